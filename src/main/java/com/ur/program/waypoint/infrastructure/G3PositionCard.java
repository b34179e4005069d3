/*
 * Shows one waypoint of a robot program as a Swing card: a name heading with a rename button, a
 * small 3D robot view or a large question mark, a picture of the waypoint's slot in a pattern, and
 * buttons that move the robot there or set its position. The constructor builds the widgets
 * through initComponents and then loads the icons. enter and exit show and hide the 3D canvas
 * around the base card's handling. updateCard reads the current node through getNode and picks the
 * picture from the parent's pattern type and the node's index among its siblings. It then swaps
 * the canvas and question mark, and moves the "move" button in or out, depending on whether the
 * position is undefined.
 */
package com.ur.program.waypoint.infrastructure;

import com.ur.move.MoveTab;
import com.ur.move.automove.AutoMoveTab;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.viewfacade.naming.NamingService;
import com.ur.polyscope.visualizer.RobotCanvas3D;
import com.ur.polyscope.visualizer.RobotCanvas3DFactory;
import com.ur.program.internal.TextResource;
import com.ur.resources.IllustrationImageResource;
import com.ur.swing.TextProvider;
import com.ur.swing.ViewContext;
import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.text.TextHolder;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.util.logging.Log;

import gui.commandpanels.PositionCard;
import gui.program.PatternNode;
import gui.program.StackNode;
import gui.program.position.PositionNode;
import gui.program.position.WaypointNode;
import gui.tools.LanguagePack;
import gui.tools.dialogs.input.NameValidationFactory;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class G3PositionCard extends PositionCard {

    /**
     * Resolves to "specifyCornerPosition.G3PositionCard". It becomes the give-position button's
     * component name only after initComponents has cleared that name, because the constructor sets
     * it last.
     */
    public static final String SPECIFY_CORNER_POSITION = "specifyCornerPosition." + G3PositionCard.class.getSimpleName();
    private final ViewContext viewContext;
    private final NamingService namingService;
    private final RobotCanvas3DFactory robotCanvas3DFactory;
    private final JLabel questionMarkLabel;
    /**
     * Not final because initComponents assigns it, and that method runs from the constructor
     * rather than through a field initializer.
     */
    private RobotCanvas3D robotCanvas3D;

    /**
     * Each field gridNdposK holds IllustrationImageResource.gridKposNd(), so the dimension and
     * slot numbers appear in swapped order in the resource method names.
     */
    private Icon grid1dpos1icon;
    private Icon grid1dpos2icon;

    private Icon grid2dpos1icon;
    private Icon grid2dpos2icon;
    private Icon grid2dpos3icon;
    private Icon grid2dpos4icon;

    /**
     * Only the BOX type uses all eight 3D icons; BOX_OBSOLETE uses slots 1, 2, 3 and 7.
     */
    private Icon grid3dpos1icon;
    private Icon grid3dpos2icon;
    private Icon grid3dpos3icon;
    private Icon grid3dpos4icon;
    private Icon grid3dpos5icon;
    private Icon grid3dpos6icon;
    private Icon grid3dpos7icon;
    private Icon grid3dpos8icon;

    private JPanel eastPanel;
    private JButton givePositionButton;
    private JLabel illustrationLabel;
    private JButton moveRobotButton;
    private JPanel robotPanel;
    private JLabel waypointNameLabel;

    @Inject
    G3PositionCard(ViewContext viewContext, NamingService namingService, RobotCanvas3DFactory robotCanvas3DFactory) {
        this.viewContext = viewContext;
        this.namingService = namingService;
        this.robotCanvas3DFactory = robotCanvas3DFactory;
        // Must come before the lines below, since it creates robotPanel, givePositionButton and
        // robotCanvas3D; without it those fields are null and the constructor fails.
        initComponents();

        grid1dpos1icon = IllustrationImageResource.grid1pos1d();
        grid1dpos2icon = IllustrationImageResource.grid2pos1d();

        grid2dpos1icon = IllustrationImageResource.grid1pos2d();
        grid2dpos2icon = IllustrationImageResource.grid2pos2d();
        grid2dpos3icon = IllustrationImageResource.grid3pos2d();
        grid2dpos4icon = IllustrationImageResource.grid4pos2d();

        grid3dpos1icon = IllustrationImageResource.grid1pos3d();
        grid3dpos2icon = IllustrationImageResource.grid2pos3d();
        grid3dpos3icon = IllustrationImageResource.grid3pos3d();
        grid3dpos4icon = IllustrationImageResource.grid4pos3d();
        grid3dpos5icon = IllustrationImageResource.grid5pos3d();
        grid3dpos6icon = IllustrationImageResource.grid6pos3d();
        grid3dpos7icon = IllustrationImageResource.grid7pos3d();
        grid3dpos8icon = IllustrationImageResource.grid8pos3d();

        // Shown in robotPanel in place of the 3D canvas whenever the waypoint has no defined
        // position.
        questionMarkLabel = new JLabel();
        questionMarkLabel.setFont(new Font("Dialog", Font.BOLD, 48));
        questionMarkLabel.setHorizontalAlignment(SwingConstants.CENTER);
        questionMarkLabel.setText("?");

        // initComponents added the canvas while robotPanel still had its default layout and
        // switched to BorderLayout afterwards. Adding the same component again removes it and
        // re-inserts it, so the BorderLayout now places it as the center component.
        robotPanel.add(robotCanvas3D.getComponent());

        givePositionButton.setName(SPECIFY_CORNER_POSITION);
    }

    @Override
    public void enter(Object data) {
        // The canvas is shown before the base class takes over, and exit hides it again, so the
        // canvas stays hidden while this card is not the active one.
        robotCanvas3D.setVisible(true);
        super.enter(data);
    }

    @Override
    public Object exit() {
        robotCanvas3D.setVisible(false);
        return super.exit();
    }

    /**
     * Checks proposed names against the naming service for WaypointNode names, with the provider
     * below supplying the waypoint's current name.
     */
    private ValidationStrategy createWaypointNameValidator(final NamingService namingService) {
        TextProvider waypointNameProvider = createWaypointNameProvider();
        return NameValidationFactory.getVariableNameValidator(waypointNameProvider, namingService, WaypointNode.class);
    }

    /**
     * Reads the name from getNode on every call rather than caching it, so it follows whichever
     * node the card currently shows. The node must be a WaypointNode or the cast throws.
     */
    private TextProvider createWaypointNameProvider() {
        return new TextProvider() {
            public String getText() {
                return ((WaypointNode) getNode()).getName();
            }

        };
    }

    /**
     * Called again after every rename, so each step checks the current state before adding or
     * removing components rather than assuming what is already there.
     */
    protected void updateCard() {
        PositionNode node = (PositionNode) getNode();
        // The html wrapper makes the JLabel draw the name as a large h1 heading.
        waypointNameLabel.setText("<html><h1>" + node.getName() + "</h1></html>");
        try {
            // A parent that is not an AbstractProgramNode throws ClassCastException here, which
            // the catch below turns into a logged error and an empty picture.
            AbstractProgramNode parent = (AbstractProgramNode) node.getParent();
            if (parent != null) {
                if (parent instanceof PatternNode) {
                    // Zero-based position among siblings. For example, the third corner of a BOX
                    // pattern has index 2 and shows grid3dpos3icon.
                    int childIndex = parent.getIndex(node);
                    PatternNode.Type dim = ((PatternNode) parent).getDimensionality();
                    switch (dim) {
                        // A plain list of points has no layout picture.
                        case LIST:
                            illustrationLabel.setIcon(null);
                            break;

                        case LINE: {
                            // A line has two end points, indices 0 and 1; any later child gets no
                            // icon.
                            switch (childIndex) {
                                case 0:
                                    illustrationLabel.setIcon(grid1dpos1icon);
                                    break;
                                case 1:
                                    illustrationLabel.setIcon(grid1dpos2icon);
                                    break;
                                default:
                                    illustrationLabel.setIcon(null);
                            }
                            break;
                        }
                        // The old square type maps only three corners, indices 0 to 2, to icons; a
                        // fourth child gets none.
                        case SQUARE_OBSOLETE: {
                            switch (childIndex) {
                                case 0:
                                    illustrationLabel.setIcon(grid2dpos1icon);
                                    break;
                                case 1:
                                    illustrationLabel.setIcon(grid2dpos2icon);
                                    break;
                                case 2:
                                    illustrationLabel.setIcon(grid2dpos3icon);
                                    break;
                                default:
                                    illustrationLabel.setIcon(null);
                            }
                            break;
                        }
                        // The old box type has four defined corners. Index 3 shows the seventh box
                        // icon rather than the fourth, so a fourth child at index 3 gets
                        // grid3dpos7icon.
                        case BOX_OBSOLETE: {
                            switch (childIndex) {
                                case 0:
                                    illustrationLabel.setIcon(grid3dpos1icon);
                                    break;
                                case 1:
                                    illustrationLabel.setIcon(grid3dpos2icon);
                                    break;
                                case 2:
                                    illustrationLabel.setIcon(grid3dpos3icon);
                                    break;
                                case 3:
                                    illustrationLabel.setIcon(grid3dpos7icon);
                                    break;
                                default:
                                    illustrationLabel.setIcon(null);
                            }
                            break;
                        }
                        // The current square maps four corners, indices 0 to 3; index 4 or above
                        // clears the icon.
                        case SQUARE: {
                            switch (childIndex) {
                                case 0:
                                    illustrationLabel.setIcon(grid2dpos1icon);
                                    break;
                                case 1:
                                    illustrationLabel.setIcon(grid2dpos2icon);
                                    break;
                                case 2:
                                    illustrationLabel.setIcon(grid2dpos3icon);
                                    break;
                                case 3:
                                    illustrationLabel.setIcon(grid2dpos4icon);
                                    break;
                                default:
                                    illustrationLabel.setIcon(null);
                            }
                            break;
                        }
                        // The current box maps eight corners one to one. For example, index 5
                        // shows grid3dpos6icon, while index 8 or more shows nothing.
                        case BOX: {
                            switch (childIndex) {
                                case 0:
                                    illustrationLabel.setIcon(grid3dpos1icon);
                                    break;
                                case 1:
                                    illustrationLabel.setIcon(grid3dpos2icon);
                                    break;
                                case 2:
                                    illustrationLabel.setIcon(grid3dpos3icon);
                                    break;
                                case 3:
                                    illustrationLabel.setIcon(grid3dpos4icon);
                                    break;
                                case 4:
                                    illustrationLabel.setIcon(grid3dpos5icon);
                                    break;
                                case 5:
                                    illustrationLabel.setIcon(grid3dpos6icon);
                                    break;
                                case 6:
                                    illustrationLabel.setIcon(grid3dpos7icon);
                                    break;
                                case 7:
                                    illustrationLabel.setIcon(grid3dpos8icon);
                                    break;
                                default:
                                    illustrationLabel.setIcon(null);
                            }
                            break;
                        }
                        default: {
                            illustrationLabel.setIcon(null);
                            break;
                        }
                    }
                } else if (parent instanceof StackNode) {
                    // A stack parent gets no picture; neither does any other parent type, nor a
                    // node with no parent.
                    illustrationLabel.setIcon(null);
                } else {
                    illustrationLabel.setIcon(null);
                }
            } else {
                illustrationLabel.setIcon(null);
            }
        } catch (Exception e) {
            // Any failure while working out the picture is logged and leaves the label empty, so
            // the canvas and button handling below still runs.
            Log.error("Could not set illustration, Exception ", e);
            illustrationLabel.setIcon(null);
        }

        // For an undefined position the 3D view is replaced by the question mark, the move button
        // is taken away because there is nowhere to move to, and the give button is relabelled to
        // ask for a position.
        if (node.isUndefined()) {
            // The parent checks keep repeated calls from adding the question mark twice or
            // removing a canvas that is not there.
            if (robotCanvas3D.getComponent().getParent() == robotPanel) {
                robotPanel.remove(robotCanvas3D.getComponent());
            }
            if (questionMarkLabel.getParent() != robotPanel) {
                robotPanel.add(questionMarkLabel);
            }

            // Paints the panel straight away through its current Graphics rather than waiting for
            // a queued repaint.
            robotPanel.update(robotPanel.getGraphics());
            // The move button's parent is either eastPanel or null, so a non-null parent means it
            // is still in eastPanel.
            if (moveRobotButton.getParent() != null) {
                eastPanel.remove(moveRobotButton);
            }
            givePositionButton.setText(viewContext.getTextResource(TextResource.class).specifyThePosition());
        } else {
            if (questionMarkLabel.getParent() == robotPanel) {
                robotPanel.remove(questionMarkLabel);
            }
            if (robotCanvas3D.getComponent().getParent() != robotPanel) {
                robotPanel.add(robotCanvas3D.getComponent());
            }

            // Re-add the canvas when its screen position no longer lines up with the panel
            if (robotCanvas3D.getComponent().isShowing() && robotPanel.isShowing() && robotCanvas3D.getComponent().getLocationOnScreen().x != robotPanel.getLocationOnScreen().x + 2) {
                // Adding a component that robotPanel already holds removes it and inserts it
                // again, which invalidates the panel so its layout places the canvas afresh.
                robotPanel.add(robotCanvas3D.getComponent());
            }

            if (moveRobotButton.getParent() == null) {
                // Index 0 puts the move button back in the top cell of the two-row grid, above the
                // give button.
                eastPanel.add(moveRobotButton, 0);
            }
            // With a defined position the button offers to change it rather than specify it.
            givePositionButton.setText(viewContext.getTextResource(TextResource.class).changeThisPosition());

            // The joint angles are applied by the canvas when it runs its queue, and the runnable
            // reads the node at that time, not now.
            robotCanvas3D.addQueue(new UpdateJointPositionRunnable());
        }

    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        JPanel northPanel = new JPanel();
        JPanel namePanel = new JPanel();
        waypointNameLabel = new JLabel();
        JButton renameButton = new JButton();
        JPanel westPanel = new JPanel();
        JPanel robotHolderPanel = new JPanel();
        robotPanel = new JPanel();
        illustrationLabel = new JLabel();
        JPanel centerPanel = new JPanel();
        JPanel centerNorthPanel = new JPanel();
        eastPanel = new JPanel();
        moveRobotButton = new JButton();
        givePositionButton = new JButton();

        setName("PositionCard");
        setLayout(new BorderLayout());

        northPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

        waypointNameLabel.setText("<html><h1>" + LanguagePack.getCommandName("Waypoint") + "</h1></html>");
        namePanel.add(waypointNameLabel);

        renameButton.setText(LanguagePack.getText("Rename"));

        // setText renames the node and then refreshes the card, so the heading shows the new name
        // at once.
        TextHolder provider = new TextHolder() {
            public String getText() {
                return ((WaypointNode) getNode()).getName();
            }

            public void setText(String text) {
                ((WaypointNode) getNode()).setName(text);
                updateCard();
            }
        };
        ValidationStrategy variableNameValidator = createWaypointNameValidator(namingService);
        // Ties the rename button to the holder, so a picked name passes through the validator
        // before it is written.
        TextFieldUtils.bindTextPicker(renameButton, provider, variableNameValidator);

        namePanel.add(renameButton);

        northPanel.add(namePanel);

        add(northPanel, BorderLayout.NORTH);

        westPanel.setLayout(new BorderLayout());

        robotHolderPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        robotPanel.setBorder(BorderFactory.createEtchedBorder());
        // Keeps the robot view at a fixed 170 by 170 pixel square.
        robotPanel.setMinimumSize(new Dimension(170, 170));
        robotPanel.setPreferredSize(new Dimension(170, 170));

        // Created here so it exists before the constructor adds it to robotPanel again and before
        // any updateCard call uses it.
        robotCanvas3D = robotCanvas3DFactory.buildPositionRobot();
        robotCanvas3D.setDebugName("G3 Position Card Canvas3D");
        robotPanel.add(robotCanvas3D.getComponent());
        robotPanel.setLayout(new BorderLayout());

        robotHolderPanel.add(robotPanel);

        westPanel.add(robotHolderPanel, BorderLayout.NORTH);

        westPanel.add(illustrationLabel, BorderLayout.CENTER);

        add(westPanel, BorderLayout.WEST);

        centerPanel.setLayout(new BorderLayout());

        centerNorthPanel.setMinimumSize(new Dimension(260, 170));
        centerNorthPanel.setPreferredSize(new Dimension(260, 170));
        centerNorthPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));

        // Two rows, one column and a 20 pixel vertical gap: the move button on top and the give
        // button below.
        eastPanel.setLayout(new GridLayout(2, 1, 0, 20));

        moveRobotButton.setText(LanguagePack.getText("Move_robot_here"));
        moveRobotButton.setMargin(new Insets(2, 2, 2, 2));
        moveRobotButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                moveRobotButtonActionPerformed();
            }
        });

        eastPanel.add(moveRobotButton);

        givePositionButton.setText(LanguagePack.getText("Change_this_waypoint"));
        // The constructor overwrites this empty name with SPECIFY_CORNER_POSITION once
        // initComponents returns.
        givePositionButton.setName(""); // NOI18N
        givePositionButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                givePositionButtonActionPerformed();
            }
        });

        eastPanel.add(givePositionButton);

        centerNorthPanel.add(eastPanel);

        centerPanel.add(centerNorthPanel, BorderLayout.NORTH);

        add(centerPanel, BorderLayout.CENTER);

    }

    /**
     * Keeps this card on the stack and opens the auto-move tab with the waypoint's joint positions
     * as the target.
     */
    private void moveRobotButtonActionPerformed() {
        stackCurrentCardAndSwitchTo(AutoMoveTab.class, ((WaypointNode) getNode()).getJointPositionVector());
    }

    private void givePositionButtonActionPerformed() {
        // Passes the node itself, not its joint vector, so the move tab works on the waypoint
        // being shown.
        stackCurrentCardAndSwitchTo(MoveTab.class, getNode());
    }

    /**
     * Queued on the canvas by updateCard, it copies the waypoint's joint position vector into the
     * robot model.
     */
    private class UpdateJointPositionRunnable implements Runnable {

        public void run() {
            robotCanvas3D.setJointAngleVector(((WaypointNode) getNode()).getJointPositionVector());
        }
    }

}
