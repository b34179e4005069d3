/*
 * Shows the program root card, with three checkboxes for a BeforeStart sequence, an
 * initial-variables node, and whether the main program loops forever. enter swaps a
 * ProgramRootNode for its MainProgram, so the casts to MainProgram elsewhere hold when the root is
 * entered. updateCard copies the tree's state onto the checkboxes. Their item listeners then
 * change the tree, inserting nodes through an after-placement insert strategy or removing them
 * through the delete action and reselecting the main program. The two node handlers return early
 * when the tree already matches, so updateCard's own setSelected calls add or remove nothing.
 */
package com.ur.program.nodes.infrastructure;

import static com.ur.swing.FormBuilder.PanelConstraints.INDENT;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_12_ROWS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_14_ROWS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_3_ROWS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_4_COLUMNS;

import com.ur.i18n.CommandNamesResource;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramSelectionModel;
import com.ur.program.internal.ImageResource;
import com.ur.program.internal.TextResource;
import com.ur.swing.FormBuilder;
import com.ur.swing.LanguageConfiguration;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.g5.G5LookAndFeel;
import com.ur.util.swing.HTML;
import com.ur.view.Settings;
import com.ur.view.action.DeleteNodeAction;

import gui.commandpanels.ProgramCard;
import gui.polyscope.program.InsertNodeStrategy;
import gui.program.EntityFactory;
import gui.program.MainProgram;
import gui.program.ProgramRootNode;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.tree.TreeNode;

public class G5ProgramCard extends ProgramCard {
    /**
     * The component name, built from the class's simple name, is given to the initial-variables
     * checkbox in the constructor.
     */
    public static final String INITIAL_VARS_CHECKBOX = "initialVarsCheckbox." + G5ProgramCard.class.getSimpleName();
    public static final String PROGRAM_ROOT_CARD = "ProgramRootCard";

    private final EntityFactory entityFactory;
    private final ImageResource images;
    private final DeleteNodeAction deleteNodeAction;

    private final InsertNodeStrategy insertNodeStrategy;
    private JCheckBox addBeforeStartSequenceCheckBox;
    private JCheckBox loopForeverCheckbox;
    private JCheckBox setInitialVariableValuesCheckBox;

    @Inject
    G5ProgramCard(ViewContext view, ImageResource images, EntityFactory entityFactory,
                  DeleteNodeAction deleteNodeAction) {
        super(entityFactory, deleteNodeAction);
        this.images = images;
        this.entityFactory = entityFactory;
        this.deleteNodeAction = deleteNodeAction;

        // One strategy instance is used for both the initial-variables and BeforeStart inserts.
        insertNodeStrategy = new InsertNodeStrategy.AfterPlacementStrategy(entityFactory);

        initComponents(view);

        // This must come after initComponents, which is where the checkbox is created.
        setInitialVariableValuesCheckBox.setName(INITIAL_VARS_CHECKBOX);

        setName(PROGRAM_ROOT_CARD);
    }

    @Override
    public void enter(Object node) {
        // The root is replaced by its main program, which is also marked selected, before the
        // superclass stores the node.
        if (node instanceof ProgramRootNode) {
            ProgramRootNode rootNode = (ProgramRootNode) node;
            MainProgram mainProgram = rootNode.getMainProgram();
            mainProgram.setSelected();
            node = mainProgram;
        }

        super.enter(node);
    }

    protected void updateCard() {
        // The checkbox is the inverse of run-only-once: a program that runs once shows it
        // unchecked.
        loopForeverCheckbox.setSelected(!((MainProgram) getNode()).isRunOnlyOnce());

        // The other two checkboxes take their state from the root found from the current node, not
        // from MainProgram.
        ProgramRootNode programRoot = ProgramRootNode.get((AbstractProgramNode) getNode());
        setInitialVariableValuesCheckBox.setSelected(programRoot.hasInitVariables());
        addBeforeStartSequenceCheckBox.setSelected(programRoot.hasBeforeStart());
    }

    private void initComponents(ViewContext view) {
        TextResource text = view.getTextResource(TextResource.class);
        WidgetFactory factory = view.createWidgetFactory();

        addBeforeStartSequenceCheckBox = factory.createCheckBox(text.addBeforeStart());
        setInitialVariableValuesCheckBox = factory.createCheckBox(text.setInitialVariable());
        loopForeverCheckbox = factory.createCheckBox(text.programLoopsForever());

        JPanel options = view.createFormBuilder()
                .component(addBeforeStartSequenceCheckBox, INDENT).end()
                .component(setInitialVariableValuesCheckBox, INDENT).end()
                .component(loopForeverCheckbox, INDENT).end()
                .getPanel();
        options.setBorder(new CompoundBorder(
                BorderFactory.createLineBorder(G5LookAndFeel.BETWEEN_CARD_COLOR),
                BorderFactory.createEmptyBorder(5, 0, 0, 0)));

        CommandNamesResource commandText = view.getTextResource(CommandNamesResource.class);

        // Russian uses a taller row span for the images
        FormBuilder.PanelConstraints spanForImages = Settings.getLanguage() == LanguageConfiguration.SupportedLanguage.ru ?
                SPAN_14_ROWS : SPAN_12_ROWS;

        // The header and description sit above two illustrated labels placed side by side, and the
        // options panel with the checkboxes spans four columns at the bottom.
        view.createFormBuilder()
                .headerLabel(commandText.Program(), SPAN_4_COLUMNS).end()
                .description(text.programRootNodeDescription(), SPAN_3_ROWS, SPAN_4_COLUMNS).end(3)
                .end(1)
                .label(imageBelow(text.nodeList(), images.nodeList()), spanForImages)
                .label(imageBelow(text.programTree(), images.programTree()), spanForImages)
                .end(12)
                .end(3)
                .component(options, SPAN_4_COLUMNS, SPAN_3_ROWS).end(3)
                .groupColumns(1, 3, 4)
                .setOnPanel(this);

        addBeforeStartSequenceCheckBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                addBeforeStartSequence();
            }
        });

        setInitialVariableValuesCheckBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                setInitialVariableValues();
            }
        });

        // Writes the inverted checkbox state straight to the main program, with no tree change and
        // no early return.
        loopForeverCheckbox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                ((MainProgram) getNode()).setRunOnlyOnce(!loopForeverCheckbox.isSelected());
            }
        });
    }

    /**
     * The label text is bold HTML, placed above the icon and centred over it, with an empty
     * border.
     */
    private JLabel imageBelow(String label, Icon icon) {
        JLabel result = new JLabel(HTML.html(HTML.fontBold(label)), icon, SwingConstants.CENTER);
        result.setVerticalTextPosition(SwingConstants.TOP);
        result.setHorizontalTextPosition(SwingConstants.CENTER);
        result.setBorder(BorderFactory.createEmptyBorder());
        return result;
    }

    /**
     * The init-variables flag on MainProgram is set before the early return, so it follows the
     * checkbox even when the tree already matches it.
     */
    private void setInitialVariableValues() {
        ProgramRootNode programRootNode = ProgramRootNode.get((AbstractProgramNode) getNode());
        boolean selected = setInitialVariableValuesCheckBox.isSelected();
        ((MainProgram) getNode()).setInitVarsEnabled(selected);

        // For example, when updateCard checks the box for a root that already has initial
        // variables, the method stops here and no second node is inserted.
        if (selected == programRootNode.hasInitVariables()) {
            return;
        }
        if (selected) {
            // The new node is passed with the root's first child and index 0 to the
            // after-placement strategy.
            insertNodeStrategy.insertChild(
                    entityFactory.createInitVariablesNode(programRootNode),
                    (AbstractProgramNode) programRootNode.getFirstChild(),
                    0);
        } else {
            // Removal deletes the root's first child, so it depends on the initial-variables node
            // being there; selection then moves to the main program.
            deleteNodeAction.execute((AbstractProgramNode) programRootNode.getFirstChild());
            programRootNode.getComponent(ProgramSelectionModel.class).setSelected(
                programRootNode.getMainProgram());
        }
    }

    private void addBeforeStartSequence() {
        ProgramRootNode programRootNode = ProgramRootNode.get((AbstractProgramNode) getNode());
        boolean selected = addBeforeStartSequenceCheckBox.isSelected();
        if (selected == programRootNode.hasBeforeStart()) {
            return;
        }
        if (selected) {
            // The BeforeStart node is passed with the current node and its index within the root
            // to the after-placement strategy.
            insertNodeStrategy.insertChild(entityFactory.createBeforeStartNode(), (AbstractProgramNode) getNode(),
                    programRootNode.getIndex((TreeNode) getNode()));
        } else {
            // Unlike the initial-variables case, the node to delete is looked up directly on the
            // root rather than found by its position.
            deleteNodeAction.execute(programRootNode.getBeforeStart());
            programRootNode.getComponent(ProgramSelectionModel.class).setSelected(
                programRootNode.getMainProgram());
        }
    }
}
