// Stand-in for PolyScope's AssignmentCard (the host, not part of this project): base of the Assignment node card and the names of its fields.
package gui.commandpanels;

public abstract class AssignmentCard extends NodeCard {
  public static final String EXPRESSION_FIELD = "expression.AssignmentCard";
  public static final String RENAME_VARIABLE = "renameVariable.AssignmentCard";
  public static final String VARIABLE_SELECTOR = "variableSelector.AssignmentCard";
  protected static final String CREATE_NEW_VARIABLE_STRING = "<New variable>";
}
