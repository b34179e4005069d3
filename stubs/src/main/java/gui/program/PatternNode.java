// Stand-in for PolyScope's PatternNode (the host, not part of this project): a Pattern node (line, square, box or list of positions); new pattern card until its type is picked.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.swing.CardPanel;

import gui.commandpanels.wizards.NewPatternCard;
import gui.commandpanels.wizards.PatternCard;

public class PatternNode extends AbstractProgramNode {
  public enum Type { UNDEFINED, LIST, LINE, SQUARE_OBSOLETE, BOX_OBSOLETE, SQUARE, BOX }

  private Type dimensionality = Type.UNDEFINED;

  @Override
  public Class<? extends CardPanel> getCardClass() {
    return dimensionality == Type.UNDEFINED ? NewPatternCard.class : PatternCard.class;
  }

  public Type getDimensionality() {
    return dimensionality;
  }

  public void setDimensionality(Type dimensionality) {
    this.dimensionality = dimensionality;
    changed();
  }

  @Override
  public boolean isUndefined() {
    return dimensionality == Type.UNDEFINED || super.isUndefined();
  }

  @Override
  public String toString() {
    return "Pattern" + (dimensionality == Type.UNDEFINED ? "" : ": " + dimensionality.name().toLowerCase());
  }
}
