// Stand-in for PolyScope's HeaderExtension (the host, not part of this project): contributes the component shown above a view.
package com.ur.swing.extensible;

import javax.swing.JComponent;

public interface HeaderExtension {
  JComponent createHeader();
}
