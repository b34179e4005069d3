// Stand-in for PolyScope's ViewComponent (the host, not part of this project): a widget that shows a DomainComponent and tells its listener when the user changes it.
package com.ur.polyscope.application;

import javax.swing.JComponent;

public interface ViewComponent
{
  interface ModifyListener
  {
    void onModified(DomainComponent domainComponent);
  }

  void setModifyListener(ModifyListener listener);

  void setDomain(DomainComponent domain);

  JComponent asComponent();
}
