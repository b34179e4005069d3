// Stand-in for PolyScope's AbstractActionDefinition (the host, not part of this project): a Swing action that binds nothing more to its widget unless a subclass does.
package com.ur.swing;

import javax.swing.AbstractAction;
import javax.swing.JComponent;

public abstract class AbstractActionDefinition extends AbstractAction implements ActionDefinition {
  @Override
  public void bind(JComponent component) {
  }
}
