// Stand-in for PolyScope's FooterExtension (the host, not part of this project): contributes the component shown below a view.
package com.ur.swing.extensible;

import javax.swing.JComponent;

public interface FooterExtension {
  JComponent createFooter();
}
