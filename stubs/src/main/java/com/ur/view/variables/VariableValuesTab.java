// Stand-in for PolyScope's Variables tab (the host, not part of this project): a panel listing the program's variables, refreshed when it is shown.
package com.ur.view.variables;

import com.ur.swing.CardPanel;
import com.ur.view.variables.core.Variable;
import com.ur.view.variables.domain.VariableLookupService;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;

class VariableValuesTab extends CardPanel {
  private final VariableLookupService lookupService;
  private final DefaultListModel<String> names = new DefaultListModel<String>();

  VariableValuesTab(VariableLookupService lookupService) {
    this.lookupService = lookupService;
    setLayout(new BorderLayout());
    add(new JScrollPane(new JList<String>(names)), BorderLayout.CENTER);
  }

  @Override
  public void enter(Object node) {
    super.enter(node);
    names.clear();
    for (Variable each : lookupService.getAllProgramAndInstallationVariables()) {
      names.addElement(each.getName());
    }
  }
}
