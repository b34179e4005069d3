/*
 * Card for a relative waypoint, which is given by the difference between a from position and a to
 * position. enter binds the WaypointNode, refreshes the link view, enables each "move here" button
 * only when its joint vector exists and is defined, and shows the distance and angle or texts
 * saying they are undefined. The "set" buttons record which point is being taught and switch to
 * the move tab. The "move" buttons stop the program and switch to the auto-move tab unless the
 * robot already stands at the target. Both kinds require the powered-on check to pass.
 */
package com.ur.program.waypoint.infrastructure;

import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.move.MoveTab;
import com.ur.move.automove.AutoMoveTab;
import com.ur.polyscope.viewfacade.monitor.PoweredOnRobotRequirement;
import com.ur.program.internal.TextResource;
import com.ur.swing.CardPanel;
import com.ur.swing.FormBuilder.PanelConstraints;
import com.ur.swing.URFontFactory;
import com.ur.swing.ViewContext;
import com.ur.swing.units.Units;

import gui.polyscope.DashBoard;
import gui.program.position.WaypointNode;
import gui.tools.URDialogCreator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import javax.inject.Inject;
import javax.swing.JButton;
import javax.swing.JLabel;

public class G3WaypointRelativeTypePanel extends CardPanel {
   private final ViewContext viewContext;
   private final LinkWaypointView linkWaypointView;
   private final PoweredOnRobotRequirement poweredOnRobotRequirement;
   /**
    * Formats the angle with at least one integer digit and one decimal, e.g. 12.345 becomes
    * "12.3".
    */
   private DecimalFormat decimalFormat = new DecimalFormat("###0.0");
   /**
    * Set in enter and cleared in exit. The button listeners dereference it, so they rely on the
    * card being entered.
    */
   private WaypointNode waypointNode;
   private JLabel distanceLabel;
   private JLabel angleLabel;
   private JButton moveToFromPosButton;
   private JButton moveToToPosButton;

   @Inject
   public G3WaypointRelativeTypePanel(ViewContext viewContext, LinkWaypointView linkWaypointView, PoweredOnRobotRequirement poweredOnRobotRequirement) {
      this.viewContext = viewContext;
      this.linkWaypointView = linkWaypointView;
      this.poweredOnRobotRequirement = poweredOnRobotRequirement;
      this.initComponents(viewContext, linkWaypointView);
      viewContext.getHelpIdAssigner().assignHelpId(this, "gui:command_waypoint_relative");
   }

   @Override
   public void enter(Object o) {
      TextResource text = (TextResource)this.viewContext.getTextResource(TextResource.class);
      this.waypointNode = (WaypointNode)o;
      this.linkWaypointView.update(this.waypointNode);
      // The null test comes before isUndefined, so a missing vector disables the button instead of
      // failing.
      this.moveToFromPosButton.setEnabled(this.waypointNode.getRelativeFromJointPositionVector() != null
            && !this.waypointNode.getRelativeFromJointPositionVector().isUndefined());
      this.moveToToPosButton.setEnabled(this.waypointNode.getJointPositionVector() != null
            && !this.waypointNode.getJointPositionVector().isUndefined());
      // A NaN distance means the points are undefined, so both labels fall back to their undefined
      // texts.
      double d = this.waypointNode.getDistanceBetweenPoints();
      if (Double.isNaN(d)) {
         this.distanceLabel.setText(text.distanceIsUndefined());
         this.angleLabel.setText(text.angleIsUndefined());
      } else {
         // Converts radians to degrees, e.g. an angle of π/2 gives 90 and is shown as "90.0".
         String angle = this.decimalFormat.format(this.waypointNode.getAngleBetweenPoints() * 180.0D / Math.PI);
         // The converted distance is joined as a raw number, without the decimal format used for
         // the angle.
         this.distanceLabel.setText(text.measuredDistance("" + Units.convert_from_m(d), Units.getText().unitMm()));
         this.angleLabel.setText(text.measuredAngle(angle, Units.getText().unitDegrees()));
      }
   }

   @Override
   public Object exit() {
      // Dropping the node on exit keeps a left card from holding or editing it.
      this.waypointNode = null;
      return super.exit();
   }

   private void initComponents(ViewContext viewContext, LinkWaypointView linkWaypointView) {
      TextResource resource = (TextResource)viewContext.getTextResource(TextResource.class);
      JLabel motionLabel = new JLabel(resource.relativeMotionGivenByTheDifferenceBetweenFromAndToPositions());
      motionLabel.setFont(viewContext.getFontFactory().getRelativeFont(URFontFactory.Size.SMALL));
      this.distanceLabel = new JLabel(resource.distanceIsUndefined());
      this.angleLabel = new JLabel(resource.angleIsUndefined());
      JButton setFromPoint = new JButton(resource.setThisPoint());
      setFromPoint.setName("setFromPoint.G3WaypointRelativeTypePanel");
      setFromPoint.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent evt) {
            // true marks the from point; the to button passes false.
            G3WaypointRelativeTypePanel.this.setPoint(true);
         }
      });
      JButton setToPoint = new JButton(resource.setThisPoint());
      setToPoint.setName("setToPoint.G3WaypointRelativeTypePanel");
      setToPoint.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent evt) {
            G3WaypointRelativeTypePanel.this.setPoint(false);
         }
      });
      this.moveToFromPosButton = new JButton(resource.moveRobotHere());
      this.moveToFromPosButton.setName("moveToFromPoint.G3WaypointRelativeTypePanel");
      this.moveToFromPosButton.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent evt) {
            // The move target is the node's actual from vector.
            G3WaypointRelativeTypePanel.this.moveTo(G3WaypointRelativeTypePanel.this.waypointNode.getActualFromJointPositionVector());
         }
      });
      this.moveToToPosButton = new JButton(resource.moveRobotHere());
      this.moveToToPosButton.setName("moveToToPoint.G3WaypointRelativeTypePanel");
      this.moveToToPosButton.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent evt) {
            G3WaypointRelativeTypePanel.this.moveTo(G3WaypointRelativeTypePanel.this.waypointNode.getActualJointPositionVector());
         }
      });
      PanelConstraints linkViewColumns = PanelConstraints.SPAN_3_COLUMNS;
      PanelConstraints pointColumns = PanelConstraints.SPAN_2_COLUMNS;
      // Rows top to bottom: link view, description, distance, angle, then three rows with the from
      // column and the to column separated by a spacer.
      viewContext.createFormBuilder().component(linkWaypointView, new PanelConstraints[]{linkViewColumns}).end()
            .component(motionLabel, new PanelConstraints[]{PanelConstraints.SPAN_5_COLUMNS}).end()
            .component(this.distanceLabel, new PanelConstraints[]{PanelConstraints.SPAN_5_COLUMNS}).end()
            .component(this.angleLabel, new PanelConstraints[]{PanelConstraints.SPAN_5_COLUMNS}).end()
            .label(resource.fromPoint(), new PanelConstraints[]{pointColumns}).spacer().label(resource.toPoint(), new PanelConstraints[]{pointColumns}).end()
            .component(setFromPoint, new PanelConstraints[]{pointColumns}).spacer().component(setToPoint, new PanelConstraints[]{pointColumns}).end()
            .component(this.moveToFromPosButton, new PanelConstraints[]{pointColumns}).spacer().component(this.moveToToPosButton, new PanelConstraints[]{pointColumns}).end()
            .setOnPanel(this);
   }

   private void setPoint(boolean fromPoint) {
      // Nothing happens unless the powered-on check passes.
      if (this.poweredOnRobotRequirement.checkAndNotify()) {
         // Records on the node whether the from point (true) or the to point (false) is being set,
         // before the move tab opens with that node.
         this.waypointNode.setGettingFromPosition(fromPoint);
         this.stackCurrentCardAndSwitchTo(MoveTab.class, this.waypointNode);
      }
   }

   private void moveTo(JointPositionVector target) {
      // The program is stopped before the power check, so it stops even when the check then fails.
      DashBoard.stopProgram();
      if (this.poweredOnRobotRequirement.checkAndNotify()) {
         // Compares against the joint positions in the latest robot state.
         JointPositionVector jointPositionVector = RobotState.getLatestRobotState().jointPosition;
         // If the current joints equal the target within 0.005 by epsilonEquals, a message is
         // shown instead of opening the auto-move tab.
         if (!jointPositionVector.epsilonEquals(target, 0.005D)) {
            this.stackCurrentCardAndSwitchTo(AutoMoveTab.class, target);
         } else {
            URDialogCreator.showMessageDialog(((TextResource)this.viewContext.getTextResource(TextResource.class)).robotIsAlreadAtThisPosition());
         }
      }
   }
}
