// Stand-in for PolyScope's LeftOfExtension (the host, not part of this project): marks a component the host shows to the left of a view.
package com.ur.swing.extensible;

import javax.swing.JComponent;

public interface LeftOfExtension {
  JComponent create();
}
