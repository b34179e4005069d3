// Stand-in for PolyScope's NewPatternCard (the host, not part of this project): base of the card that picks a pattern's kind, and its button names.
package gui.commandpanels.wizards;

import gui.commandpanels.NodeCard;

public abstract class NewPatternCard extends NodeCard {
  public static final String LINE_BUTTON = "line.NewPatternCard";
  public static final String SQUARE_BUTTON = "square.NewPatternCard";
  public static final String BOX_BUTTON = "box.NewPatternCard";
  public static final String LIST_BUTTON = "list.NewPatternCard";
}
