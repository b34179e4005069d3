// Stand-in for PolyScope's ThreadCard (the host, not part of this project): the host's plain "Thread" card.
package gui.commandpanels;

public class ThreadCard extends HostNodeCard {
  public ThreadCard() {
    super("Thread");
  }
}
