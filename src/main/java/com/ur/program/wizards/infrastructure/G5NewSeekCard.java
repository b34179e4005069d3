/*
 * First step of the seek setup: a card with a header, a description, two images and a stack button
 * and a destack button. Pressing either button has entityFactory set the StackNode's type and
 * adjust its nodes. It then switches to the card class the node reports and makes the node's first
 * child visible in the program tree. updateCard does nothing, because nothing on this card depends
 * on the node's values.
 */
package com.ur.program.wizards.infrastructure;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.program.internal.ImageResource;
import com.ur.program.internal.TextResource;
import com.ur.swing.ViewContext;
import com.ur.swing.help.HelpIdAssigner;
import com.ur.util.logging.Log;

import gui.commandpanels.ControlProgramTreeStructure;
import gui.commandpanels.wizards.NewSeekCard;
import gui.program.EntityFactory;
import gui.program.ProgramRootNode;
import gui.program.StackNode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.inject.Inject;
import javax.swing.JButton;

import static com.ur.swing.FormBuilder.PanelConstraints.CENTER;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_12_ROWS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_2_ROWS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_4_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_5_ROWS;

public class G5NewSeekCard extends NewSeekCard {

    /**
     * Public name given to the destack button, so other code can find that component by its name.
     */
    public static final String SEEK_DESTACK = "seek_destack.NewSeekCard";

    private final ViewContext viewContext;
    private final ImageResource imageResource;

    private final EntityFactory entityFactory;
    private final ControlProgramTreeStructure controlProgramTreeStructure;

    private JButton stackButton;
    private JButton destackButton;

    /** Creates new form G5NewSeekCard */
    @Inject
    G5NewSeekCard(ViewContext viewContext, ImageResource imageResource,
                  EntityFactory entityFactory,
                  ControlProgramTreeStructure controlProgramTreeStructure) {

        this.viewContext = viewContext;
        this.imageResource = imageResource;

        // Store the parameter externally for later use
        this.entityFactory = entityFactory;
        // Used after a type is chosen to make the node's first child visible in the tree.
        this.controlProgramTreeStructure = controlProgramTreeStructure;

        // Initialize the components needed for the GUI
        initComponents();

        // Must follow initComponents, because the buttons it tags are created there.
        assignHelpIds();

        destackButton.setName(SEEK_DESTACK);
    }

    private void assignHelpIds() {
        // Assign help-IDs to the corresponding components

        HelpIdAssigner helpIdAssigner = viewContext.getHelpIdAssigner();
        
        helpIdAssigner.assignHelpId(this, "gui:command_seek");
        helpIdAssigner.assignHelpId(stackButton, "gui:command_stack");
        helpIdAssigner.assignHelpId(destackButton, "gui:command_destack");
    }

    /**
     * Empty on purpose: the card's content is fixed and reads nothing from the node.
     */
    protected void updateCard() {
        // Do nothing
    }

    private void initComponents() {
        // <editor-fold defaultstate="collapsed" desc="Init component ">
        TextResource resource =
            viewContext.getTextResource(TextResource.class);


        // Create the buttons for both cases
        stackButton = new JButton(resource.Stacking());
        destackButton = new JButton(resource.Destacking());
        // One builder chain lays out the header, the description over five rows, a prompt, the
        // stacking and destacking images, and then the two buttons in the same order. setOnPanel
        // installs the result on this card.
        viewContext.createFormBuilder().headerLabel(resource.selectSeekType(),
                                                    SPAN_4_COLUMNS).end().description(resource.seekDescription(),
                                                                                      SPAN_4_COLUMNS,
                                                                                      SPAN_5_ROWS).end(5).label(resource.pleaseSelectBetweenStackingAndDestacking(),
                                                                                                                SPAN_4_COLUMNS).end(2).label(imageResource.stacking(),
                                                                                                                                             "",
                                                                                                                                             CENTER,
                                                                                                   SPAN_12_ROWS).spacer().label(imageResource.destacking(),
                                                                                                                                                      "",
                                                                                                                                                      CENTER,
                                                                                                                                                      SPAN_12_ROWS).end(12).spacer().end().component(stackButton,
                                                                                                                                                                                                     SPAN_2_ROWS).spacer().component(destackButton,
                                                                                                                                                                                                                                     SPAN_2_ROWS).spacer().end(3).groupColumns(2).groupColumns(1,
                                                                                                                                                                                                                                                                                               3,
                                                                                                                                                                                                                                                                                               4).setOnPanel(this);

        // Adding the listeners to the buttons
        stackButton.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent evt) {
                    // Sets the node to STACK and lets the factory adjust the nodes before the card
                    // switches.
                    entityFactory.setTypeAndAdjustNodes((StackNode)getNode(),
                                                        StackNode.Type.STACK);
                    updateCardAndShowNewChildren();
                }
            });

        destackButton.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent evt) {
                    entityFactory.setTypeAndAdjustNodes((StackNode)getNode(),
                                                        StackNode.Type.DESTACK);
                    updateCardAndShowNewChildren();
                }
            });




          // </editor-fold>
    }

    /**
     * Runs after a type button. It switches to the card the node now reports, then reveals the
     * node's first child in the program tree.
     */
    private void updateCardAndShowNewChildren() {

        StackNode node = (StackNode)getNode();

        try {
            // A failure here is logged and not rethrown, so the tree step below still runs.
            switchTo(node.getCardClass(), node);
        } catch (Exception e) {
            Log.error("Switching to something that was not a stacknode.", e);
        }
        // A node with no children has nothing to reveal.
        if (node.getChildCount() != 0) {
            Object root = node.getRoot();
            Object firstChild = node.getFirstChild();
            // Only a node that sits under a ProgramRootNode and whose first child is an
            // AbstractProgramNode gets its child revealed.
            if (root instanceof ProgramRootNode &&
                firstChild instanceof AbstractProgramNode) {
                final AbstractProgramNode programNode =
                    (AbstractProgramNode)firstChild;
                // Expands the tree so that the first child created for the chosen type is visible.
                controlProgramTreeStructure.makeVisible(programNode);
            }
        }
    }
}
