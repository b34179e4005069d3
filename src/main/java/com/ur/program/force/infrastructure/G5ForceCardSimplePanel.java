/*
 * Offers a single force field, in the user's force unit, for the node's default compliant axis.
 * enter binds the node, shows that axis's wrench value and rebinds the error validator. When
 * editing completes, requestApply writes the parsed value back to the node and redisplays the
 * node's value. enter must run before the field is applied, since requestApply reads the node.
 */
package com.ur.program.force.infrastructure;

import com.ur.program.internal.TextResource;
import com.ur.swing.BindingRegistration;
import com.ur.swing.CardPanel;
import com.ur.swing.CompletedListener;
import com.ur.swing.ViewContext;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberFieldUtils;
import com.ur.swing.units.Units;

import gui.program.ForceNode;
import gui.program.validation.ForceNodeValidationStrategyProvider;

import java.awt.Component;
import java.awt.FlowLayout;
import java.util.Objects;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class G5ForceCardSimplePanel extends CardPanel {

   /**
    * Name given to the text field through setName, built from the class name so the field can be
    * found by name.
    */
   public static final String FORCE_TEXT_FIELD = "forceTextField." + G5ForceCardSimplePanel.class.getName();
   protected JTextField simpleForceTextField;

   private ForceNode node;
   private ViewContext viewContext;
   private final ForceNodeValidationStrategyProvider validationStrategyProvider;

   private BindingRegistration bindingRegistration;

   public G5ForceCardSimplePanel(ViewContext viewContext, ForceNodeValidationStrategyProvider validationStrategyProvider) {
      this.viewContext = viewContext;
      this.validationStrategyProvider = validationStrategyProvider;
      initComponents();
      bindComponents();
   }

   private void initComponents() {
      setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
      
      add(Box.createVerticalStrut(50));
      JLabel forceValueLabel = new JLabel();
      forceValueLabel.setText(viewContext.getTextResource(TextResource.class).Force());
      forceValueLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
      add(forceValueLabel);
      
      JPanel simpleForcePanel = new JPanel();
      simpleForcePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
      simpleForcePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
      simpleForceTextField = new JTextField();
      simpleForceTextField.setHorizontalAlignment(SwingConstants.RIGHT);
      simpleForceTextField.setColumns(5);
      simpleForceTextField.setName(FORCE_TEXT_FIELD);
      simpleForcePanel.add(simpleForceTextField);
      
      JLabel forceUnitLabel = new JLabel();
      forceUnitLabel.setText(Units.getText().unitN());
      simpleForcePanel.add(forceUnitLabel);      
      
      add(simpleForcePanel);
      add(Box.createVerticalGlue());
   }

   private void bindComponents() {
      NumberFieldUtils.bindNumberPicker(simpleForceTextField, new CompletedListener.Template() {
         @Override
         public void requestApply() {
            // The axis is read at apply time, so the value goes to whichever axis is the node's
            // default compliant axis at that moment.
            int indexOfEditingForce = node.getDefaultCompliantAxis();
            try {
               node.setWrench(indexOfEditingForce, Units.convert_to_N(simpleForceTextField.getText()));
            }
            catch (NumberFormatException e) {
            }
            // Redisplays the node's stored value, so unparsable input is replaced by the current
            // force.
            updateTextFieldValue();
         }
      }, Mode.Standard);
      updateBinder();
   }
   
   
   private void updateTextFieldValue() {
      double wrench = node.getWrench(node.getDefaultCompliantAxis());
      simpleForceTextField.setText(Units.convert_from_N(wrench));
   }

   @Override
   public void enter(Object object) {
      node = (ForceNode)object;
      updateTextFieldValue();
      updateBinder();
   }

   /**
    * Removes any earlier registration before binding, so the field keeps only the latest validator
    * from the provider; runs at construction and on each enter.
    */
   private void updateBinder() {
      if (!Objects.isNull(bindingRegistration)) {
         bindingRegistration.removeRegistration();
      }
      bindingRegistration = NumberFieldUtils.bindErrorValidator(simpleForceTextField, validationStrategyProvider.getForceValidator());
   }
}
