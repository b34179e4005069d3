/*
 * Swing card panel for a fixed-type waypoint. It shows the link view and the set and edit buttons
 * on the left, and on the right an image area that switches between a 3D robot canvas, an
 * "undefined" placeholder and an "unreachable" placeholder, with a move-here button and a
 * question-mark helper below and beside it. The constructor builds every component once. Each
 * enter() casts its context to a WaypointNode and, when the node has changed, derives whether it
 * is defined and reachable; that pair drives the shown card, the button states and a queued canvas
 * redraw. exit() resets the image area and clears the stored node, so the next enter() always
 * re-evaluates.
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
import com.ur.program.internal.ImageResource;
import com.ur.program.internal.TextResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;
import com.ur.swing.CardPanel;
import com.ur.swing.DisplayMessageFactory;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.g5.G5LookAndFeel;

import gui.commandpanels.IEditPoseListener;
import gui.commandpanels.WaypointCard;
import gui.program.position.ImagePlaceHolder;
import gui.program.position.WaypointNode;
import gui.tools.dialogs.CardLayoutUtil;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.inject.Inject;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import net.java.balloontip.BalloonTip;

public class G5WaypointFixedTypePanel extends CardPanel implements IEditPoseListener {
    
    /**
     * Card keys under which the three image views are added to imagePlaceholder and later chosen
     * by CardLayoutUtil.flipToCard.
     */
    private final static String SHOW_POSE = "DEFINED";
    private final static String UNDEFINED_POSE = "UNDEFINED";
    private final static String UNREACHABLE_POSE = "UNREACHABLE";

    private final MoveRequestFactory moveRequestFactory;
    private final RobotMovement robotMovement;

    /**
     * The node being shown. It is null before the first enter() and after exit(), and enter()
     * compares it by identity with the incoming context.
     */
    private WaypointNode waypointNode;

    private final WidgetFactory widgetFactory;
    private final PoweredOnRobotRequirement poweredOnRobotRequirement;
    private final LinkWaypointView linkWaypointView;
    private final PoseEditorPanel poseEditorPanel;
    private final RobotCanvas3DFactory robotCanvas3DFactory;
    private final ViewContext viewContext;

    private RobotCanvas3D robotCanvas3D;
    private ProgramVisualization programVisualizer;
    private JPanel imagePlaceholder;
    private JButton moveRobotHereButton, editPoseButton;
    private JLabel unreachableWaypointHelper;

    private final ImageResource imageResource;

    /**
     * All fields must be assigned before initComponents() runs, because it reads widgetFactory,
     * viewContext, imageResource, robotCanvas3DFactory and the other injected collaborators.
     */
    @Deprecated
    @Inject
    G5WaypointFixedTypePanel(ViewContext viewContext, PoweredOnRobotRequirement poweredOnRobotRequirement,
                             LinkWaypointView linkWaypointView, PoseEditorPanel poseEditorPanel,
                             RobotCanvas3DFactory robotCanvas3DFactory, ImageResource imageResource, MoveRequestFactory moveRequestFactory, RobotMovement robotMovement) {
        this.viewContext = viewContext;
        this.widgetFactory = viewContext.createWidgetFactory();
        this.poweredOnRobotRequirement = poweredOnRobotRequirement;
        this.linkWaypointView = linkWaypointView;
        this.poseEditorPanel = poseEditorPanel;
        this.robotCanvas3DFactory = robotCanvas3DFactory;
        this.imageResource = imageResource;
        this.moveRequestFactory = moveRequestFactory;
        this.robotMovement = robotMovement;

        initComponents();
    }

    @Override
    public void enter(Object entryContext) {
        super.enter(entryContext);

        // The entry context must be a WaypointNode; any other non-null type fails here with a
        // ClassCastException.
        WaypointNode entryWaypointNode = (WaypointNode) entryContext;

        // The link view is refreshed on every entry, even when the same node comes back and the
        // rest of the method is skipped.
        linkWaypointView.update(entryWaypointNode);

        // Re-entering with the same node instance, without an exit() in between, keeps the current
        // card, button states and canvas contents.
        if (waypointNode == entryContext){
            return;
        }

        waypointNode = entryWaypointNode;

        boolean waypointDefined = waypointIsDefined();
        boolean waypointReachable = waypointIsReachable();

        setupComponents(waypointDefined, waypointReachable);

        // The canvas is shown only for a defined waypoint, and the graphics update is queued only
        // when the canvas component actually ended up visible.
        robotCanvas3D.setVisible(waypointDefined);
        if (robotCanvas3D.getComponent().isVisible()) {
            robotCanvas3D.addQueue(new UpdateGraphicsRunnable());
        }
    }

    /**
     * Maps the two flags to the view. Defined and reachable shows the 3D pose, enables both
     * buttons and hides the helper. Defined but unreachable shows the unreachable card, disables
     * both buttons and shows the helper. An undefined waypoint shows the undefined card and
     * enables only edit, whatever the reachable flag is.
     */
    private void setupComponents(boolean waypointDefined, boolean waypointReachable) {
        String show = SHOW_POSE;
        if(!waypointDefined) {
            show = UNDEFINED_POSE;
        }
        else if (!waypointReachable) {
            show = UNREACHABLE_POSE;
        }
        CardLayoutUtil.flipToCard(imagePlaceholder, show);

        moveRobotHereButton.setEnabled(waypointDefined && waypointReachable);
        // Editing is blocked only in the defined-but-unreachable case; an undefined waypoint can
        // still be edited.
        editPoseButton.setEnabled(waypointReachable || !waypointDefined);
        unreachableWaypointHelper.setVisible(waypointDefined && !waypointReachable);
        imagePlaceholder.setBorder(BorderFactory.createLineBorder(G5LookAndFeel.BETWEEN_CARD_COLOR, 3));
    }

    /**
     * A waypoint counts as defined unless the node reports itself invalid.
     */
    private boolean waypointIsDefined() {
        if(waypointNode.isInvalidWaypoint()) {
            return false;
        }
        return true;
    }

    /**
     * Reachability is judged only by whether the node's actual joint position vector is defined.
     */
    private boolean waypointIsReachable() {
        if(waypointNode.getActualJointPositionVector().isUndefined()) {
            return false;
        }
        return true;
    }

    @Override
    public Object exit() {
        // Flipping to the undefined card and hiding the canvas keeps a stale pose from showing
        // before the next node is evaluated.
        CardLayoutUtil.flipToCard(imagePlaceholder, UNDEFINED_POSE);
        robotCanvas3D.setVisible(false);
        // Clearing the node makes the identity check in enter() fail next time, so the state is
        // always recomputed after an exit.
        waypointNode = null;

        return super.exit();
    }

    private void initComponents(){
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        TextResource textResource = viewContext.getTextResource(TextResource.class);

        JButton setPositionButton = widgetFactory.createButton(new SetPositionAction(textResource));
        setPositionButton.putClientProperty("ignore-read-only", true);
        editPoseButton = widgetFactory.createButton(new EditPoseAction(textResource, this, poweredOnRobotRequirement));

        FormBuilder formBuilder = viewContext.createFormBuilder();

        JPanel buttonsPanel = formBuilder
                .component(linkWaypointView).end().end()
                .component(setPositionButton, FormBuilder.PanelConstraints.BUTTON_ROW).end().end()
                .component(editPoseButton, FormBuilder.PanelConstraints.BUTTON_ROW).end()
                .getPanel();

        Icon unreachableWaypointIcon = imageResource.questionMark();
        int spacer = 2;
        // The width of the helper column, icon plus gap. With a 24-pixel icon and a spacer of 2 it
        // is 26.
        int iconSpacerWidth = unreachableWaypointIcon.getIconWidth() + spacer;

        Dimension buttonPanelSize = new Dimension(G5WaypointCard.ROBOT_3D_IMAGE_SIZE.width, 40);

        moveRobotHereButton = widgetFactory.createButton(new MoveRobotToWaypoint(textResource));
        moveRobotHereButton.putClientProperty("ignore-read-only", true);
        moveRobotHereButton.setMaximumSize(buttonPanelSize);
        moveRobotHereButton.setMinimumSize(buttonPanelSize);
        moveRobotHereButton.setPreferredSize(buttonPanelSize);

        // The right column is the 3D image width plus the helper column, so the question mark fits
        // beside the image without shrinking it.
        int buttonRobotWidth = G5WaypointCard.ROBOT_3D_IMAGE_SIZE.width + iconSpacerWidth;
        JPanel moveRobotPanel = new JPanel();
        moveRobotPanel.setLayout(new BorderLayout());
        moveRobotPanel.add(moveRobotHereButton, BorderLayout.WEST);
        moveRobotPanel.setMaximumSize(new Dimension(buttonRobotWidth, 40));
        moveRobotPanel.setMinimumSize(new Dimension(buttonRobotWidth, 40));
        moveRobotPanel.setPreferredSize(new Dimension(buttonRobotWidth, 40));

        JPanel spacerPanel = new JPanel();
        spacerPanel.setSize(iconSpacerWidth, buttonPanelSize.height);
        moveRobotPanel.add(spacerPanel, BorderLayout.EAST);

        // A single canvas serves every waypoint. It stays hidden until enter() receives a defined
        // waypoint.
        robotCanvas3D = robotCanvas3DFactory.buildPositionRobot();
        robotCanvas3D.setDebugName("G5 Waypoint Fixed Type 3D Canvas");
        programVisualizer = new ProgramVisualization(robotCanvas3D);
        programVisualizer.clearVisualization();
        robotCanvas3D.setVisible(false);
        robotCanvas3D.getComponent().setPreferredSize(G5WaypointCard.ROBOT_3D_IMAGE_SIZE);
        robotCanvas3D.getComponent().setMaximumSize(G5WaypointCard.ROBOT_3D_IMAGE_SIZE);

        imagePlaceholder = new JPanel(new CardLayout());
        imagePlaceholder.setBorder(BorderFactory.createLineBorder(G5LookAndFeel.BETWEEN_CARD_COLOR, 3));
        imagePlaceholder.setPreferredSize(G5WaypointCard.ROBOT_3D_IMAGE_SIZE);
        imagePlaceholder.setMaximumSize(G5WaypointCard.ROBOT_3D_IMAGE_SIZE);
        imagePlaceholder.add(new ImagePlaceHolder(true, false, viewContext, G5WaypointCard.ROBOT_3D_IMAGE_SIZE), UNDEFINED_POSE);
        imagePlaceholder.add(new ImagePlaceHolder(false, true, viewContext, G5WaypointCard.ROBOT_3D_IMAGE_SIZE), UNREACHABLE_POSE);
        // The canvas component itself is the SHOW_POSE card, so flipping to that card exposes the
        // live 3D view.
        imagePlaceholder.add(robotCanvas3D.getComponent(), SHOW_POSE);

        Dimension iconPanelSize = new Dimension(iconSpacerWidth, unreachableWaypointIcon.getIconHeight());

        unreachableWaypointHelper = new JLabel();
        unreachableWaypointHelper.setIcon(unreachableWaypointIcon);
        unreachableWaypointHelper.setMaximumSize(iconPanelSize);
        unreachableWaypointHelper.setMinimumSize(iconPanelSize);
        unreachableWaypointHelper.setPreferredSize(iconPanelSize);
        // Clicking the question mark opens a balloon with the unreachable-waypoint text, anchored
        // to the icon.
        unreachableWaypointHelper.addMouseListener(createMouseListener());

        JPanel helperPanel = new JPanel();
        helperPanel.setLayout(new BorderLayout());
        helperPanel.setBorder(new EmptyBorder(0, spacer, 0, 0));
        helperPanel.setPreferredSize(iconPanelSize);
        helperPanel.setMaximumSize(iconPanelSize);
        helperPanel.setMinimumSize(iconPanelSize);
        helperPanel.add(unreachableWaypointHelper, BorderLayout.SOUTH);

        JPanel robotImages = new JPanel();
        robotImages.setLayout(new BorderLayout());
        robotImages.add(imagePlaceholder, BorderLayout.CENTER);
        robotImages.add(helperPanel, BorderLayout.EAST);

        JPanel rightPanel = new JPanel(new BorderLayout(10, 10));
        rightPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 0));
        rightPanel.setMaximumSize(new Dimension(buttonRobotWidth, 250));
        rightPanel.setMinimumSize(new Dimension(buttonRobotWidth, 250));
        rightPanel.setPreferredSize(new Dimension(buttonRobotWidth, 250));
        rightPanel.add(robotImages, BorderLayout.CENTER);
        rightPanel.add(moveRobotPanel, BorderLayout.SOUTH);

        add(Box.createHorizontalStrut(75));
        add(buttonsPanel);
        add(Box.createHorizontalStrut(30));
        add(rightPanel);
        // The trailing strut is reduced by the helper column width to offset the wider right
        // panel. With the 26-pixel example above it becomes 49 instead of 75.
        add(Box.createHorizontalStrut(75 - iconSpacerWidth));
    }

    /**
     * The canvas is hidden before the pose editor is shown. Only enter() makes it visible again,
     * and only past its identity check. The editor listener is bound to the node current at this
     * call.
     */
    @Override
    public void handlePoseEdit() {
        robotCanvas3D.setVisible(false);
        poseEditorPanel.show(waypointNode, new WaypointPoseEditorListener(waypointNode), this);
    }
    
    /**
     * Primary action that sends the user to the move tab with the current waypoint, so its
     * position can be set there.
     */
    private class SetPositionAction extends AbstractActionDefinition {
        SetPositionAction(TextResource textResource) {
            putValue(Action.NAME, textResource.setThisWaypoint());
            putValue("Function", ActionDefinition.Function.PRIMARY);
            putValue("InternalName", WaypointCard.SET_WAYPOINT);
        }

        @Override
        public void actionPerformed(ActionEvent evt) {
            // The switch happens only when the powered-on requirement check returns true;
            // otherwise nothing else is done here.
            if (poweredOnRobotRequirement.checkAndNotify()) {
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        // waypointNode is read when the deferred runnable runs, not when the
                        // button was clicked, and the current card is stacked so it can be
                        // returned to.
                        stackCurrentCardAndSwitchTo(MoveTab.class, waypointNode);
                    }
                });
            }
        }
    }

    private MouseAdapter createMouseListener() {
        return new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                DisplayMessageFactory.informCloseAnyClick(unreachableWaypointHelper,
                        viewContext.getTextResource(TextResource.class).unreachableWaypointReset(),
                        BalloonTip.AttachLocation.NORTHWEST, new Dimension(100, 100), null);
            }
        };
    }

    /**
     * Secondary action that moves the robot to the waypoint's stored joint positions. Its button
     * is enabled only for a defined and reachable waypoint, so the joint vector is defined
     * whenever it can be clicked.
     */
    private class MoveRobotToWaypoint extends AbstractActionDefinition {

        MoveRobotToWaypoint(TextResource textResource) {
            putValue(Action.NAME, textResource.moveRobotHere());
            putValue("Function", ActionDefinition.Function.SECONDARY);
            putValue("InternalName", WaypointCard.MOVE_ROBOT_HERE);
        }

        @Override
        public void actionPerformed(ActionEvent evt) {
            // The joints of the actual joint position vector become a JointConfiguration, which
            // the factory wraps in a move request with a default AutoMoveCallback template before
            // it is handed to robotMovement.
            MoveRequest moveRequest = moveRequestFactory.createMoveRequest(new JointConfiguration(waypointNode.getActualJointPositionVector().getJoints()), new AutoMoveCallback.Template());
            robotMovement.moveTo(moveRequest);
        }
    }

    /**
     * Redraws the canvas for one node. It is queued on the canvas rather than run inline from
     * enter().
     */
    private class UpdateGraphicsRunnable implements Runnable {
        /**
         * The node is captured when the runnable is created in enter(), so a later exit() that
         * nulls waypointNode does not affect a run that is already queued.
         */
        private final WaypointNode node = waypointNode;

        @Override
        public void run() {
            JointPositionVector jointPositionVector = node.getActualJointPositionVector();
            // The robot model is attached only when the joint vector is defined, and the vector is
            // then passed to the canvas as its joint angles.
            robotCanvas3D.setRobotAttached(!jointPositionVector.isUndefined());
            robotCanvas3D.setJointAngleVector(jointPositionVector);
            // Any program visualization is cleared so that only the waypoint pose is drawn.
            programVisualizer.clearVisualization();
        }
    }
}
