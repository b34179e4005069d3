// Stand-in for PolyScope's TimerCard (the host, not part of this project): base of the Timer node card: pick or make the timer variable, pick start/stop/reset.
package gui.commandpanels;

import com.ur.polyscope.viewfacade.naming.NamedEntity;
import com.ur.swing.EnumButtonGroup;
import com.ur.swing.ViewContext;
import com.ur.view.variables.core.Variable;
import com.ur.view.variables.domain.VariableLookupService;

import gui.program.EntityFactory;
import gui.program.TimerNode;
import gui.program.validation.TimerNodeValidationStrategyProvider;

import javax.swing.AbstractButton;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;

public abstract class TimerCard extends NodeCard {
  public static final String START_TIMER = "startTimer.TimerCard";
  public static final String STOP_TIMER = "stopTimer.TimerCard";
  public static final String RESET_TIMER = "resetTimer.TimerCard";
  public static final String VARIABLE_SELECTOR = "variableSelector.TimerCard";
  public static final String RENAME_VARIABLE = "renameVariable.TimerCard";
  private static final String CREATE_NEW_TIMER_STRING = "<New timer>";

  protected final TimerNodeValidationStrategyProvider timerNodeValidationStrategyProvider;
  protected final EntityFactory entityFactory;
  protected final VariableLookupService lookupService;
  protected final ViewContext viewContext;

  protected JComboBox variableDropDown;
  protected JButton renameVariableButton;
  protected EnumButtonGroup<TimerNode.TimerAction> radioButtons;
  protected JRadioButton noneSelectedInvisibleRadioButton;
  protected AbstractButton startButton;
  protected AbstractButton stopButton;
  protected AbstractButton resetButton;
  private boolean updating;

  protected TimerCard(TimerNodeValidationStrategyProvider timerNodeValidationStrategyProvider, EntityFactory entityFactory,
      VariableLookupService lookupService, ViewContext viewContext) {
    this.timerNodeValidationStrategyProvider = timerNodeValidationStrategyProvider;
    this.entityFactory = entityFactory;
    this.lookupService = lookupService;
    this.viewContext = viewContext;
  }

  @Override
  @SuppressWarnings("unchecked")
  protected void updateCard() {
    TimerNode node = (TimerNode) getNode();
    updating = true;
    DefaultComboBoxModel model = new DefaultComboBoxModel();
    model.addElement(CREATE_NEW_TIMER_STRING);
    for (NamedEntity each : lookupService.getAllNamedEntities()) {
      if (each instanceof Variable && model.getIndexOf(each) < 0) {
        model.addElement(each);
      }
    }
    Variable variable = node.getVariable();
    if (variable != null && model.getIndexOf(variable) < 0) {
      model.addElement(variable);
    }
    model.setSelectedItem(variable == null ? CREATE_NEW_TIMER_STRING : variable);
    variableDropDown.setModel(model);
    renameVariableButton.setEnabled(variable != null);
    radioButtons.select(node.getTimerAction());
    updating = false;
  }

  protected void variableSelectorComboBoxActionPerformed() {
    if (updating || getNode() == null) {
      return;
    }
    TimerNode node = (TimerNode) getNode();
    Object selected = variableDropDown.getSelectedItem();
    if (selected == CREATE_NEW_TIMER_STRING) {
      node.setVariable(entityFactory.createVariable());
    } else if (selected instanceof Variable && selected != node.getVariable()) {
      node.setVariable((Variable) selected);
    }
    updateCard();
  }

  protected void timerActionSelectedActionPerformed(TimerNode.TimerAction action) {
    if (!updating && getNode() != null) {
      ((TimerNode) getNode()).setTimerAction(action);
    }
  }
}
