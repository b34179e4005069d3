// Stand-in for PolyScope's VariableComboBoxModel (the host, not part of this project): a combo box model of variables (and placeholder texts).
package gui.swing.renderers;

import com.ur.view.variables.core.Variable;

import java.util.Collection;

import javax.swing.DefaultComboBoxModel;

public class VariableComboBoxModel extends DefaultComboBoxModel<Object> {
  public void addVariables(Collection<?> variables) {
    for (Object variable : variables) {
      addElement(variable);
    }
  }

  public void selectVariable(Variable variable) {
    if (getIndexOf(variable) < 0) {
      addElement(variable);
    }
    setSelectedItem(variable);
  }
}
