/*
 * Edits a timed wait with a radio button that picks TIMER_WAIT and a positive-number field for the
 * seconds, checked by the injected wait-time validator. The three listeners are built once in the
 * constructor, but they are attached only in enter and detached in exit, so the node is touched
 * only between those calls. Committing a value in the field stores it together with the type and
 * moves the shared group to TIMER_WAIT. Losing the selection to another type resets the node's
 * time to 0.01 seconds.
 */
package com.ur.program.nodes.infrastructure.waitnode;

import com.ur.i18n.TextResource;
import com.ur.swing.EnumButtonGroup;
import com.ur.swing.ViewContext;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberField;
import com.ur.swing.units.Units;
import com.ur.swing.validation.ValidationStrategy;

import gui.commandpanels.WaitCard;
import gui.program.WaitNode;
import gui.program.WaitNode.Type;
import gui.program.validation.WaitNodeValidationStrategyProvider;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DecimalFormat;

import javax.inject.Inject;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

public class TimerWaitPanel extends JPanel implements WaitNodeViewPart {

  private final NumberField timeInSeconds;
  private final ActionListener timeInSecondsActionListener;
  private final ItemListener selectionItemListener;
  private final ActionListener selectionActionListener;
  private WaitNode waitNode;
  private JRadioButton selection;
  private EnumButtonGroup<Type> waitButtonGroup;

  @Inject
  public TimerWaitPanel(ViewContext viewContext, WaitNodeValidationStrategyProvider waitNodeValidationStrategyProvider) {
    setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));

    selection = new JRadioButton();
    selection.setText(viewContext.getTextResource(TextResource.class).waitXxx());
    selection.setName(WaitCard.WAIT_TIME);

    selectionActionListener = new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
        // A click that leaves the button selected switches the node to a timer wait; otherwise the
        // field is refreshed from the node's stored time.
        if(selection.isSelected()) {
          waitNode.setTypeAndResetOthers(Type.TIMER_WAIT);
        } else {
          timeInSeconds.setValue(waitNode.getWaitTime());
        }
      }
    };

    selectionItemListener = new ItemListener() {
      @Override
      public void itemStateChanged(ItemEvent e) {
        // Fires when another button of the shared group takes the selection, and it resets the
        // node's time to 0.01, the same value the field starts with; the guard skips this when no
        // node is held.
        if(e.getStateChange() == ItemEvent.DESELECTED && waitNode != null) {
          waitNode.setWaitTime(0.01);
        }
      }
    };

    timeInSeconds = new NumberField();
    timeInSeconds.setName(WaitCard.INPUT_WAIT_TIME_IN_SECONDS);
    timeInSeconds.setHorizontalAlignment(SwingConstants.TRAILING);
    timeInSeconds.setValue(0.010);
    timeInSeconds.setPreferredSize(new Dimension(170, 28));
    timeInSeconds.setUnit(Units.getText().unitSeconds());
    timeInSeconds.setMode(Mode.PositiveNumbers);
    // With this pattern 0.01 shows as "0.01", 2 shows as "2.0", and 1.23456 is rounded to "1.235".
    timeInSeconds.setFormat(new DecimalFormat("0.0##"));
    timeInSeconds.setUnitWidth(80);
    timeInSeconds.setErrorValidationStrategy(new ValidationStrategy[] { waitNodeValidationStrategyProvider.getWaitTimeValidator() });
    
    timeInSecondsActionListener = new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
        // Stores the seconds and the type in one call and then marks the matching button, so
        // entering a time is enough to choose a timer wait; getValue must return a Double here or
        // the cast fails.
        waitNode.setWaitTimeAndType((Double) timeInSeconds.getValue());
        waitButtonGroup.select(Type.TIMER_WAIT);
      }
    };

    add(selection);
    add(timeInSeconds);
  }

  @Override
  public void enter(WaitNode nodeToEnterWith) {
    waitNode = nodeToEnterWith;
    // The field is loaded before the listeners are attached, so any event this update raises does
    // not reach them.
    timeInSeconds.setValue(waitNode.getWaitTime());
    addListeners();
  }

  @Override
  public void exit() {
    removeListeners();
    // The node is cleared only after the listeners are removed, so no attached listener runs
    // against a null node.
    waitNode = null;
   
  }

  private void addListeners() {
    timeInSeconds.addActionListener(timeInSecondsActionListener);
    selection.addActionListener(selectionActionListener);
    selection.addItemListener(selectionItemListener);
  }

  private void removeListeners() {
    selection.removeItemListener(selectionItemListener);
    selection.removeActionListener(selectionActionListener);
    timeInSeconds.removeActionListener(timeInSecondsActionListener);

  }

  @Override
  public void setButtonGroup(EnumButtonGroup<Type> waitButtonGroup) {
    // Kept so the field's listener can mark this row's button once a time is committed.
    this.waitButtonGroup = waitButtonGroup;
    this.waitButtonGroup.add(Type.TIMER_WAIT, selection);

  }

  @Override
  public JComponent getPanel() {
    return this;
  }
}
