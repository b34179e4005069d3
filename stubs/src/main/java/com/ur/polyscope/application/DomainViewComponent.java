// Stand-in for PolyScope's TCP reference views (the host, not part of this project): a plain ViewComponent, a combo box of the installation's TCPs (and of a node's TCP not among them); picking one tells the listener.
package com.ur.polyscope.application;

import com.ur.polyscope.internaltcp.domain.TCPSettings;
import com.ur.polyscope.tcp.TCP;

import gui.installation.RobotInstallationLookupService;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.inject.Inject;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;

public class DomainViewComponent implements ViewComponent
{
  private final DefaultComboBoxModel<DomainComponent> domains = new DefaultComboBoxModel<DomainComponent>();
  private final JComboBox<DomainComponent> comboBox = new JComboBox<DomainComponent>(domains);
  private ModifyListener listener;
  private boolean updating;

  @Inject
  public DomainViewComponent(RobotInstallationLookupService installationLookup)
  {
    for (TCP each : installationLookup.getComponent(TCPSettings.class).getTCPs()) {
      domains.addElement(each);
    }
    comboBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if (!updating && listener != null && comboBox.getSelectedItem() != null) {
          listener.onModified((DomainComponent) comboBox.getSelectedItem());
        }
      }
    });
  }

  public void setModifyListener(ModifyListener listener)
  {
    this.listener = listener;
  }

  public void setDomain(DomainComponent domain)
  {
    updating = true;
    if (domain != null && domains.getIndexOf(domain) < 0) {
      domains.addElement(domain);
    }
    domains.setSelectedItem(domain);
    updating = false;
  }

  public JComponent asComponent()
  {
    return comboBox;
  }
}
