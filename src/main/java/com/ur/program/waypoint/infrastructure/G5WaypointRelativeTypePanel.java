/*
 * Shows and edits a relative waypoint on a MeasuredWaypointNode: the distance and angle between
 * its "from" and "to" joint positions, with buttons to teach either position or drive the robot to
 * it. The constructor builds the labels and four action buttons once. enter must then be called
 * with the node before any button is used, because every action reads the waypointNode field that
 * enter sets. The set actions mark on the node which end is being taught and pass the node to the
 * move tab. The move actions stop the program, run the requirement check, and switch to the
 * auto-move tab unless the robot is already within tolerance of the target.
 */
package com.ur.program.waypoint.infrastructure;

import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.move.MoveTab;
import com.ur.move.automove.AutoMoveTab;
import com.ur.polyscope.viewfacade.monitor.AbstractRobotRequirement;
import com.ur.polyscope.viewfacade.monitor.PoweredOnRobotRequirement;
import com.ur.program.internal.TextResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.CardPanel;
import com.ur.swing.FormBuilder.PanelConstraints;
import com.ur.swing.URFontFactory;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.units.Units;
import com.ur.util.swing.HTML;

import gui.polyscope.DashBoard;
import gui.program.position.MeasuredWaypointNode;
import gui.tools.URDialogCreator;

import java.awt.event.ActionEvent;
import java.text.DecimalFormat;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class G5WaypointRelativeTypePanel extends CardPanel {
    private final LinkWaypointView linkWaypointView;
    private final ViewContext viewContext;
    /**
     * One decimal place with at least one integer digit, so an angle of 0.5236 rad becomes 0.5236
     * * 180 / π ≈ 30.0 and is shown as "30.0".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("###0.0");
    /**
     * Stays null until enter runs; all four actions dereference it, so they must not fire before
     * the first enter.
     */
    private MeasuredWaypointNode waypointNode = null;
    private JLabel distanceLabel;
    private JLabel angleLabel;
    private JButton moveToFromPosButton;
    private JButton moveToToPosButton;

    @Inject
    public G5WaypointRelativeTypePanel(ViewContext viewContext, LinkWaypointView linkWaypointView, PoweredOnRobotRequirement requirement) {
        this.linkWaypointView = linkWaypointView;
        this.viewContext = viewContext;
        TextResource text = viewContext.getTextResource(TextResource.class);
        WidgetFactory factory = viewContext.createWidgetFactory();
        // enter overwrites the text of both labels on every call.
        this.distanceLabel = new JLabel(HTML.html(HTML.h1("100 mm")));
        this.angleLabel = new JLabel(HTML.html(HTML.h1("60 deg")));
        final JPanel distanceVec = factory.createTitleValuePair(text.distance(), this.distanceLabel);
        final JPanel angleVec = factory.createTitleValuePair(text.angle(), this.angleLabel);
        distanceVec.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
        angleVec.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
        JLabel motionLabel = new JLabel(text.relativeMotionGivenByTheDifferenceBetweenFromAndToPositions());
        motionLabel.setFont(viewContext.getFontFactory().getRelativeFont(URFontFactory.Size.SMALL));
        // All four actions share one requirement instance. The two set buttons are not kept in
        // fields because nothing changes their enabled state later.
        JButton setOrigin = factory.createButton(new SetFromPositionAction(text, requirement));
        JButton setVector = factory.createButton(new SetToPositionAction(text, requirement));
        this.moveToFromPosButton = factory.createButton(new MoveTo_FromPositionAction(text, requirement));
        this.moveToToPosButton = factory.createButton(new MoveTo_ToPositionAction(text, requirement));
        // Each end() closes a row, building from top to bottom: the link view, the motion hint
        // beside the distance value, the from/to captions, the set buttons, the angle value, and
        // the move buttons. Each from/to pair sits on the left and right of one spacer column.
        viewContext.createFormBuilder().spacer().component(linkWaypointView, new PanelConstraints[]{PanelConstraints.SPAN_3_COLUMNS}).spacer(2).end().end().component(motionLabel, new PanelConstraints[]{PanelConstraints.SPAN_5_COLUMNS}).component(distanceVec, new PanelConstraints[]{PanelConstraints.SPAN_2_ROWS}).end().label(text.fromPointDot(), new PanelConstraints[]{PanelConstraints.SPAN_2_COLUMNS}).spacer().label(text.toPointDot(), new PanelConstraints[]{PanelConstraints.SPAN_2_COLUMNS}).end().component(setOrigin, new PanelConstraints[]{PanelConstraints.SPAN_2_COLUMNS}).spacer().component(setVector, new PanelConstraints[]{PanelConstraints.SPAN_2_COLUMNS}).end().spacer(5).component(angleVec, new PanelConstraints[]{PanelConstraints.SPAN_2_ROWS}).end().component(this.moveToFromPosButton, new PanelConstraints[]{PanelConstraints.SPAN_2_COLUMNS}).spacer().component(this.moveToToPosButton, new PanelConstraints[]{PanelConstraints.SPAN_2_COLUMNS}).end().groupColumns(new int[]{1, 3, 5}).setOnPanel(this);
        viewContext.getHelpIdAssigner().assignHelpId(this, "gui:command_waypoint_relative");
    }

    @Override
    public void enter(Object parameter) {
        TextResource text = viewContext.getTextResource(TextResource.class);
        this.waypointNode = (MeasuredWaypointNode)parameter;
        this.linkWaypointView.update(this.waypointNode);
        // The move-to-from button is enabled only when a from vector exists and is defined. A null
        // vector and an undefined vector both disable it, and the to button below follows the same
        // rule.
        if (this.waypointNode.getRelativeFromJointPositionVector() != null && !this.waypointNode.getRelativeFromJointPositionVector().isUndefined()) {
            this.moveToFromPosButton.setEnabled(true);
        } else {
            this.moveToFromPosButton.setEnabled(false);
        }
        if (this.waypointNode.getJointPositionVector() != null && !this.waypointNode.getJointPositionVector().isUndefined()) {
            this.moveToToPosButton.setEnabled(true);
        } else {
            this.moveToToPosButton.setEnabled(false);
        }
        // A NaN distance puts both labels into the undefined text, and the angle is not read.
        // Otherwise the distance is converted from metres with Units and shown as is. The angle is
        // turned from radians into degrees and passed through decimalFormat.
        double d = this.waypointNode.getDistanceBetweenPoints();
        if (Double.isNaN(d)) {
            this.distanceLabel.setText(text.distanceIsUndefined());
            this.angleLabel.setText(text.angleIsUndefined());
        } else {
            // Example: getAngleBetweenPoints() returning π/2 gives 1.5708 * 180 / π = 90.0, so the
            // label reads "90.0" followed by the degree unit.
            String angle = this.decimalFormat.format(this.waypointNode.getAngleBetweenPoints() * 180.0D / Math.PI);
            this.distanceLabel.setText(HTML.html(HTML.h1((Units.convert_from_m(d) + " " + Units.getText().unitMm()))));
            this.angleLabel.setText(HTML.html(HTML.h1((angle + " " + Units.getText().unitDegrees()))));
        }
    }

    private class MoveTo_ToPositionAction extends AbstractActionDefinition {
        private final PoweredOnRobotRequirement robotRequirement;

        MoveTo_ToPositionAction(TextResource text, PoweredOnRobotRequirement requirement) {
            this.robotRequirement = requirement;
            putValue(NAME, text.moveRobotHere());
        }

        public void actionPerformed(ActionEvent e) {
            // Runs before the requirement check, so the program is stopped even if the check fails
            // and no move follows.
            DashBoard.stopProgram();
            if (this.robotRequirement.checkAndNotify()) {
                JointPositionVector jointPositionVector = RobotState.getLatestRobotState().jointPosition;
                // Compares the live joint positions with the node's actual "to" vector using a
                // tolerance of 0.005. Here the move uses getActualJointPositionVector, while enter
                // enabled this button from getJointPositionVector.
                if (!jointPositionVector.epsilonEquals(G5WaypointRelativeTypePanel.this.waypointNode.getActualJointPositionVector(), 0.005D)) {
                    // The target vector becomes the parameter of the auto-move card. The current
                    // card is stacked before the switch.
                    G5WaypointRelativeTypePanel.this.stackCurrentCardAndSwitchTo(AutoMoveTab.class, G5WaypointRelativeTypePanel.this.waypointNode.getActualJointPositionVector());
                } else {
                    // Reached when every joint is within tolerance, so the robot is not moved and
                    // only a message appears.
                    URDialogCreator.showMessageDialog(G5WaypointRelativeTypePanel.this.viewContext.getTextResource(TextResource.class).robotIsAlreadAtThisPosition());
                }
            }
        }
    }

    private class MoveTo_FromPositionAction extends AbstractActionDefinition {
        private final PoweredOnRobotRequirement robotRequirement;

        MoveTo_FromPositionAction(TextResource text, PoweredOnRobotRequirement requirement) {
            this.robotRequirement = requirement;
            putValue(NAME, text.moveRobotHere());
        }

        public void actionPerformed(ActionEvent e) {
            DashBoard.stopProgram();
            if (this.robotRequirement.checkAndNotify()) {
                JointPositionVector jointPositionVector = RobotState.getLatestRobotState().jointPosition;
                // Same as the "to" action, except that the comparison and the auto-move target
                // both use the node's actual "from" vector.
                if (!jointPositionVector.epsilonEquals(G5WaypointRelativeTypePanel.this.waypointNode.getActualFromJointPositionVector(), 0.005D)) {
                    G5WaypointRelativeTypePanel.this.stackCurrentCardAndSwitchTo(AutoMoveTab.class, G5WaypointRelativeTypePanel.this.waypointNode.getActualFromJointPositionVector());
                } else {
                    URDialogCreator.showMessageDialog(G5WaypointRelativeTypePanel.this.viewContext.getTextResource(TextResource.class).robotIsAlreadAtThisPosition());
                }
            }
        }
    }

    private class SetFromPositionAction extends AbstractActionDefinition {
        private final AbstractRobotRequirement robotRequirement;

        SetFromPositionAction(TextResource text, AbstractRobotRequirement requirement) {
            this.robotRequirement = requirement;
            putValue(NAME, text.setThisPoint());
        }

        public void actionPerformed(ActionEvent e) {
            if (this.robotRequirement.checkAndNotify()) {
                // true marks the from-position as the end the move tab will teach on this node.
                // The node itself is the move tab's parameter.
                G5WaypointRelativeTypePanel.this.waypointNode.setGettingFromPosition(true);
                G5WaypointRelativeTypePanel.this.stackCurrentCardAndSwitchTo(MoveTab.class, G5WaypointRelativeTypePanel.this.waypointNode);
            }
        }
    }

    private class SetToPositionAction extends AbstractActionDefinition {
        private final AbstractRobotRequirement robotRequirement;

        SetToPositionAction(TextResource text, AbstractRobotRequirement requirement) {
            this.robotRequirement = requirement;
            putValue(NAME, text.setThisPoint());
        }

        public void actionPerformed(ActionEvent e) {
            if (this.robotRequirement.checkAndNotify()) {
                // false marks the to-position, so the same move tab flow stores into the
                // waypoint's own joint vector instead.
                G5WaypointRelativeTypePanel.this.waypointNode.setGettingFromPosition(false);
                G5WaypointRelativeTypePanel.this.stackCurrentCardAndSwitchTo(MoveTab.class, G5WaypointRelativeTypePanel.this.waypointNode);
            }
        }
    }
}
