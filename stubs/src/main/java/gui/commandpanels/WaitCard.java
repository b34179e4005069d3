// Stand-in for PolyScope's WaitCard (the host, not part of this project): base of the Wait node card and the names of its fields.
package gui.commandpanels;

public abstract class WaitCard extends NodeCard {
  public static final String WAIT_TIME = "waitTime.WaitCard";
  public static final String INPUT_WAIT_TIME_IN_SECONDS = "inputWaitTimeInSeconds.WaitCard";
  public static final String INPUT_WAIT_EXPRESSION = "inputWaitExpression.WaitCard";
}
