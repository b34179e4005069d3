// Stand-in for PolyScope's EventCard (the host, not part of this project): the host's plain "Event" card.
package gui.commandpanels;

public class EventCard extends HostNodeCard {
  public EventCard() {
    super("Event");
  }
}
