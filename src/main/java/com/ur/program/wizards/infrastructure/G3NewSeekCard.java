/*
 * Shows a wizard card where the user picks whether a stack node stacks or destacks. The
 * constructor builds the Swing layout, assigns help ids and names the destack button. Each button
 * asks the entity factory to set the node's type and adjust its nodes. It then moves the wizard to
 * the card class the node reports and reveals the node's first child in the program tree. The node
 * from getNode() is cast to StackNode on each click, so the card must only be given StackNode
 * instances.
 */
package com.ur.program.wizards.infrastructure;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.program.internal.TextResource;
import com.ur.resources.IllustrationImageResource;
import com.ur.swing.ViewContext;
import com.ur.swing.help.HelpIdAssigner;
import com.ur.util.swing.HTML;

import gui.commandpanels.ControlProgramTreeStructure;
import gui.commandpanels.wizards.NewSeekCard;
import gui.program.EntityFactory;
import gui.program.ProgramRootNode;
import gui.program.StackNode;

import java.awt.Dimension;

import javax.inject.Inject;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

public class G3NewSeekCard extends NewSeekCard {

    /**
     * Component name given to the destack button, both inside initComponents and again by the
     * constructor.
     */
    public static final String SEEK_DESTACK = "seek_destack.NewSeekCard";
    
    private final EntityFactory entityFactory;
    private final ControlProgramTreeStructure controlProgramTreeStructure;
    private final ViewContext viewContext;
    
    // UI Members
    private JButton destackButton;
    private JButton stackButton;

    @Inject
    G3NewSeekCard(
            ViewContext viewContext, 
            EntityFactory entityFactory, 
            ControlProgramTreeStructure controlProgramTreeStructure) {
        this.entityFactory = entityFactory;
        this.controlProgramTreeStructure = controlProgramTreeStructure;
        this.viewContext = viewContext;
        // Must run before assignHelpIds and setName, because those use the buttons that
        // initComponents creates; called earlier, they would hit null fields.
        initComponents();
        
        assignHelpIds();
        destackButton.setName(SEEK_DESTACK);
    }
    
    /**
     * Binds help topics to the whole card and to each button separately, so help can differ per
     * button.
     */
    private void assignHelpIds() {
        HelpIdAssigner assigner = viewContext.getHelpIdAssigner();
        assigner.assignHelpId(this, "gui:command_seek");
        assigner.assignHelpId(stackButton, "gui:command_stack");
        assigner.assignHelpId(destackButton, "gui:command_destack");
    }

    /**
     * Left empty because the card's content never depends on the node; the refresh after a choice
     * happens in updateCardAndShowNewChildren instead.
     */
    @Override
    protected void updateCard() {}

    /**
     * The cast sits outside the try, so a node that is not a StackNode throws ClassCastException
     * before any switching. A failure inside switchTo is only printed, and the tree step still
     * runs.
     */
    private void updateCardAndShowNewChildren() {
        StackNode stackNode = (StackNode) getNode();
        try {
            switchTo(stackNode.getCardClass(), stackNode);
        } catch (Exception ex) {
            System.err.println("Switching to something that was not a stacknode.");
        }

        // Make the first of the newly created child nodes visible in the program tree
        if (stackNode.getChildCount() != 0) {
            // The child is revealed only when the node hangs under a ProgramRootNode and its first
            // child is an AbstractProgramNode; otherwise nothing is made visible.
            Object root = stackNode.getRoot();
            Object child = stackNode.getFirstChild();
            if (root instanceof ProgramRootNode && child instanceof AbstractProgramNode) {
                AbstractProgramNode node = (AbstractProgramNode) child;
                controlProgramTreeStructure.makeVisible(node);
            }
        }
    }
    
    private void initComponents() {

        // Supplies the localized strings for the title, the buttons and the instruction text.
        TextResource resources = viewContext.getTextResource(TextResource.class);

        JLabel titleLabel = new JLabel();
        stackButton = new JButton();
        destackButton = new JButton();
        JLabel instructionLabel = new JLabel();
        JLabel stackIconLabel = new JLabel();
        JLabel destackIconLabel = new JLabel();

        titleLabel.setText(resources.commandStackTypeSelect());

        stackButton.setText(resources.Stacking());
        stackButton.setHorizontalTextPosition(SwingConstants.LEADING);
        // This preferred size does not decide the final size. The layout pins the button's width
        // to 200 and gives it a preferred height of 70.
        stackButton.setPreferredSize(new Dimension(130, 60));
        stackButton.setVerticalTextPosition(SwingConstants.TOP);
        stackButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stackButtonActionPerformed();
            }
        });

        destackButton.setText(resources.Destacking());
        destackButton.setName(SEEK_DESTACK);
        destackButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                destackButtonActionPerformed();
            }
        });

        instructionLabel.setText(HTML.html(resources.pleaseSelectBetweenStackingAndDestacking()));

        stackIconLabel.setIcon(IllustrationImageResource.stack());

        destackIconLabel.setIcon(IllustrationImageResource.destack());

        // Horizontally there are two columns under a full-width title and instruction. The stack
        // button is fixed at 200 wide, with its icon indented 34. The destack column starts 49 to
        // the right, with its button also 200 wide and its icon 82 in. The trailing gap is at
        // least 95 and absorbs extra width.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(stackButton, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                .addGroup(layout.createSequentialGroup()
                .addGap(34, 34, 34)
                .addComponent(stackIconLabel)))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(49, 49, 49)
                .addComponent(destackButton, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createSequentialGroup()
                .addGap(82, 82, 82)
                .addComponent(destackIconLabel))))
                .addComponent(instructionLabel)
                .addComponent(titleLabel))
                .addContainerGap(95, Short.MAX_VALUE))
                );
        // The button row is a non-resizable parallel group, so its height is the larger preferred
        // height. That is at least 70 from the stack button, and both buttons stretch to fill it.
        // The bottom gap of at least 13 takes any extra height.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(titleLabel)
                .addGap(42, 42, 42)
                .addComponent(instructionLabel)
                .addGap(42, 42, 42)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(destackButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(stackButton, GroupLayout.DEFAULT_SIZE, 70, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(stackIconLabel)
                .addComponent(destackIconLabel))
                .addContainerGap(13, Short.MAX_VALUE))
                );
    }

    private void stackButtonActionPerformed() {
        // Sets the type to STACK, letting the entity factory rebuild the node's children, before
        // the card is switched and the first child shown.
        entityFactory.setTypeAndAdjustNodes((StackNode) getNode(), StackNode.Type.STACK);
        updateCardAndShowNewChildren();
    }

    private void destackButtonActionPerformed() {
        // Same sequence as for stacking, but with DESTACK.
        entityFactory.setTypeAndAdjustNodes((StackNode) getNode(), StackNode.Type.DESTACK);
        updateCardAndShowNewChildren();
    }
}
