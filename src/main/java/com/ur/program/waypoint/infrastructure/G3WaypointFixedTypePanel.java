/*
 * Shows a fixed waypoint as a card: a 3D robot view or a question-mark placeholder, a link view,
 * and buttons to set, edit or move to the pose. enter binds the WaypointNode, enables moving only
 * for a defined waypoint, flips the robot panel card and queues a graphics update; exit hides the
 * canvas and drops the node. Set and edit both require a powered-on robot, then hand the node to
 * the move tab or the pose editor. The node field is shared by every listener, so each acts on
 * whatever node enter last set.
 */
package com.ur.program.waypoint.infrastructure;

import com.ur.monitor.model.JointPositionVector;
import com.ur.move.MoveTab;
import com.ur.move.poseeditor.PoseEditorPanel;
import com.ur.polyscope.move.AutoMoveCallback;
import com.ur.polyscope.move.MoveRequest;
import com.ur.polyscope.move.MoveRequestFactory;
import com.ur.polyscope.move.RobotMovement;
import com.ur.polyscope.valueobjects.value.JointConfiguration;
import com.ur.polyscope.viewfacade.monitor.PoweredOnRobotRequirement;
import com.ur.polyscope.visualizer.ProgramVisualization;
import com.ur.polyscope.visualizer.RobotCanvas3D;
import com.ur.polyscope.visualizer.RobotCanvas3DFactory;
import com.ur.program.internal.TextResource;
import com.ur.swing.CardPanel;
import com.ur.swing.FormBuilder.PanelConstraints;
import com.ur.swing.URFontFactory;
import com.ur.swing.ViewContext;

import gui.commandpanels.IEditPoseListener;
import gui.commandpanels.WaypointCard;
import gui.program.position.WaypointNode;
import gui.tools.dialogs.CardLayoutUtil;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

class G3WaypointFixedTypePanel extends CardPanel implements IEditPoseListener {
   /**
    * Card keys for robotPanel; enter picks one by whether the node is a valid waypoint.
    */
   private static final String DEFINED = "defined";
   private static final String UNDEFINED = "undefined";
   private final ViewContext viewContext;
   private final RobotMovement robotMovement;
   private final MoveRequestFactory moveRequestFactory;
   private PoseEditorPanel poseEditorPanel;
   private final LinkWaypointView linkWaypointView;
   private final RobotCanvas3DFactory robotCanvas3DFactory;
   private final PoweredOnRobotRequirement poweredOnRobotRequirement;
   private RobotCanvas3D robotCanvas3D;
   private ProgramVisualization programVisualizer;
   /**
    * Node currently shown: set by enter, null after exit, and read by every button listener and
    * the queued graphics task.
    */
   private WaypointNode waypointNode;
   private JButton moveRobotHereButton;
   private JPanel robotPanel;

   @Deprecated
   @Inject
   G3WaypointFixedTypePanel(ViewContext viewContext, PoseEditorPanel poseEditorPanel, LinkWaypointView linkWaypointView, RobotCanvas3DFactory robotCanvas3DFactory, PoweredOnRobotRequirement poweredOnRobotRequirement, RobotMovement robotMovement, MoveRequestFactory moveRequestFactory) {
      this.viewContext = viewContext;
      this.poseEditorPanel = poseEditorPanel;
      this.linkWaypointView = linkWaypointView;
      this.robotCanvas3DFactory = robotCanvas3DFactory;
      this.poweredOnRobotRequirement = poweredOnRobotRequirement;
      this.robotMovement = robotMovement;
      this.moveRequestFactory = moveRequestFactory;
      // Must run before the next two lines, because initComponents is what creates
      // moveRobotHereButton.
      this.initComponents(viewContext, linkWaypointView);
      this.moveRobotHereButton.setName(WaypointCard.MOVE_ROBOT_HERE);
      this.moveRobotHereButton.putClientProperty("ignore-read-only", true);
   }

   @Override
   public void enter(Object o) {
      // The cast assumes the card is always entered with a WaypointNode; any other argument throws
      // ClassCastException.
      this.waypointNode = (WaypointNode)o;
      this.linkWaypointView.update(this.waypointNode);
      this.waypointNode.getPositionReference();
      // For example, a valid waypoint enables the move button, shows the DEFINED card and makes
      // the canvas visible; an invalid one disables the button and shows the placeholder.
      boolean isWaypointDefined = !this.waypointNode.isInvalidWaypoint();
      this.moveRobotHereButton.setEnabled(isWaypointDefined);
      CardLayoutUtil.flipToCard(this.robotPanel, isWaypointDefined ? DEFINED : UNDEFINED);
      this.robotCanvas3D.setVisible(isWaypointDefined);
      // Graphics go through the canvas queue rather than being set directly; the task reads the
      // node only when it runs.
      this.robotCanvas3D.addQueue(this.new UpdateGraphicsRunnable());
   }

   @Override
   public Object exit() {
      // Hides the canvas while the card is not shown; enter makes it visible again for a defined
      // waypoint.
      this.robotCanvas3D.setVisible(false);
      // With the node cleared, any UpdateGraphicsRunnable still queued skips its work.
      this.waypointNode = null;
      return super.exit();
   }

   private void initComponents(ViewContext viewContext, LinkWaypointView linkWaypointView) {
      TextResource resource = viewContext.getTextResource(TextResource.class);
      this.moveRobotHereButton = new JButton(resource.moveRobotHere());
      this.moveRobotHereButton.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent evt) {
            G3WaypointFixedTypePanel.this.moveRobotHereButtonActionPerformed();
         }
      });
      JButton setWaypoint = new JButton(resource.setThisWaypoint());
      setWaypoint.setName(WaypointCard.SET_WAYPOINT);
      setWaypoint.putClientProperty("ignore-read-only", true);
      setWaypoint.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent evt) {
            // Only with a powered-on robot is the current card stacked and the MoveTab opened on
            // this node; otherwise nothing happens here.
            if (G3WaypointFixedTypePanel.this.poweredOnRobotRequirement.checkAndNotify()) {
               G3WaypointFixedTypePanel.this.stackCurrentCardAndSwitchTo(MoveTab.class, G3WaypointFixedTypePanel.this.waypointNode);
            }

         }
      });
      JButton editPose = new JButton(resource.editPose());
      editPose.setName("changeThisWaypointButton");
      editPose.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent evt) {
            if (G3WaypointFixedTypePanel.this.poweredOnRobotRequirement.checkAndNotify()) {
               // Opens the pose editor on the node with a fresh WaypointPoseEditorListener for it,
               // passing this panel as the edit-pose listener.
               G3WaypointFixedTypePanel.this.poseEditorPanel.show(G3WaypointFixedTypePanel.this.waypointNode, new WaypointPoseEditorListener(G3WaypointFixedTypePanel.this.waypointNode), G3WaypointFixedTypePanel.this);
            }

         }
      });
      this.robotCanvas3D = this.robotCanvas3DFactory.buildPositionRobot();
      this.robotCanvas3D.setDebugName("G3 Waypoint Fixed Type 3D Canvas");
      this.programVisualizer = new ProgramVisualization(this.robotCanvas3D);
      JPanel robotCanvasPanel = new JPanel(new BorderLayout());
      robotCanvasPanel.add(this.robotCanvas3D.getComponent(), BorderLayout.CENTER);
      // Two stacked cards share one area: the canvas panel under DEFINED and the question-mark
      // placeholder under UNDEFINED.
      this.robotPanel = new JPanel(new CardLayout());
      this.robotPanel.setBorder(BorderFactory.createEtchedBorder());
      this.robotPanel.add(robotCanvasPanel, DEFINED);
      this.robotPanel.add(new UndefinedImagePlaceHolder(), UNDEFINED);
      PanelConstraints robotPanelColumns = PanelConstraints.SPAN_2_COLUMNS;
      PanelConstraints robotPanelRows = PanelConstraints.SPAN_5_ROWS;
      PanelConstraints linkViewColumns = PanelConstraints.SPAN_3_COLUMNS;
      PanelConstraints indent = PanelConstraints.INDENT;
      PanelConstraints editPoseButtonRow = PanelConstraints.BUTTON_ROW;
      PanelConstraints buttonColumns = PanelConstraints.SPAN_3_COLUMNS;
      PanelConstraints setWaypointButtonRow = PanelConstraints.BUTTON_ROW;
      PanelConstraints moveButtonColumns = PanelConstraints.SPAN_2_COLUMNS;
      // Lays out the robot panel over two columns and five rows with the link view beside it, then
      // the set, edit-pose and move-robot buttons in that order.
      viewContext.createFormBuilder().component(this.robotPanel, new PanelConstraints[]{robotPanelColumns, robotPanelRows}).component(linkWaypointView, new PanelConstraints[]{linkViewColumns, indent}).spacer().end().end().spacer(2).component(setWaypoint, new PanelConstraints[]{buttonColumns, PanelConstraints.INDENT, setWaypointButtonRow}).end().end().spacer(2).component(editPose, new PanelConstraints[]{buttonColumns, indent, editPoseButtonRow}).end(2).component(this.moveRobotHereButton, new PanelConstraints[]{moveButtonColumns}).end().setOnPanel(this);
   }

   private void moveRobotHereButtonActionPerformed() {
      // Targets the node's actual joint positions as a JointConfiguration with a default
      // AutoMoveCallback template; enter enables this button only for a defined waypoint.
      MoveRequest moveRequest = this.moveRequestFactory.createMoveRequest(new JointConfiguration(this.waypointNode.getActualJointPositionVector().getJoints()), new AutoMoveCallback.Template());
      this.robotMovement.moveTo(moveRequest);
   }

   @Override
   public void handlePoseEdit() {
      // Hides the canvas before reopening the pose editor on the same node with a new listener.
      this.robotCanvas3D.setVisible(false);
      this.poseEditorPanel.show(this.waypointNode, new WaypointPoseEditorListener(this.waypointNode), this);
   }

   private class UpdateGraphicsRunnable implements Runnable {
      private UpdateGraphicsRunnable() {
      }

      @Override
      public void run() {
         // Skips the update when exit has already cleared the node.
         if (G3WaypointFixedTypePanel.this.waypointNode != null) {
            JointPositionVector jp = G3WaypointFixedTypePanel.this.waypointNode.getActualJointPositionVector();
            // Poses the 3D robot at the node's joints, then clears any program visualization drawn
            // on the canvas.
            G3WaypointFixedTypePanel.this.robotCanvas3D.setJointAngleVector(jp);
            G3WaypointFixedTypePanel.this.programVisualizer.clearVisualization();
         }

      }
   }

   private class UndefinedImagePlaceHolder extends JLabel {
      public UndefinedImagePlaceHolder() {
         // Placeholder shown under UNDEFINED: a large bold centred question mark in the view
         // context's relative font.
         super("?");
         this.setFont(G3WaypointFixedTypePanel.this.viewContext.getFontFactory().getRelativeFont(URFontFactory.Style.BOLD, URFontFactory.Size.HUGE));
         this.setHorizontalAlignment(SwingConstants.CENTER);
         this.setAlignmentX(Component.LEFT_ALIGNMENT);
      }
   }
}
