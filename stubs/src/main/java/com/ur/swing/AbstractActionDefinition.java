// Stand-in for PolyScope's AbstractActionDefinition (the host, not part of this project): a Swing action that names its role.
package com.ur.swing;

import javax.swing.AbstractAction;

public abstract class AbstractActionDefinition extends AbstractAction implements ActionDefinition {
}
