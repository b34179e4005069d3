// Stand-in for PolyScope's NodeViewPart (the host, not part of this project): the part of a node card for one kind of the node (a wait kind, a set action), with its radio button in the card's group.
package gui.program;

import com.ur.swing.EnumButtonGroup;

import javax.swing.JComponent;

public interface NodeViewPart<N, T extends Enum<T>> {
  void enter(N node);

  void exit();

  void setButtonGroup(EnumButtonGroup<T> buttonGroup);

  JComponent getPanel();
}
