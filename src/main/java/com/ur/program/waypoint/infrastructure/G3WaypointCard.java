/*
 * Builds and drives the Swing editor card for a single waypoint program node. The constructor lays
 * out the form, registers the fixed, variable and relative type panels in a flippable panel, and
 * wires the listeners. After that, updateCard defers a refresh to the event thread, which copies
 * the node's position type, blend settings and naming state into the controls. User actions flow
 * the other way: the type combo box, the stop/blend radio buttons and the add/remove buttons
 * change the node or the program. Methods marked @CompoundProgramChange or @IgnoreProgramChanges
 * run their bodies as closures through ProgramUndoRedoAspect's around advice.
 */
package com.ur.program.waypoint.infrastructure;

import static com.ur.swing.FormBuilder.PanelConstraints.INDENT;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_10_ROWS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_2_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_2_ROWS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_4_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_5_ROWS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_6_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_7_COLUMNS;

import com.ur.i18n.CommandNamesResource;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.EditProgramService;
import com.ur.polyscope.program.nodes.ProgramNodeCardContribution;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.polyscope.program.undoredo.IgnoreProgramChanges;
import com.ur.polyscope.program.undoredo.ProgramUndoRedoAspect;
import com.ur.polyscope.viewfacade.naming.NamingService;
import com.ur.program.internal.TextResource;
import com.ur.resources.ImageResource;
import com.ur.swing.FlipManager;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.swing.flippable.FlippablePanel;
import com.ur.swing.g3.URRadioButton;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberField;
import com.ur.swing.units.Units;
import com.ur.util.logging.Log;

import gui.commandpanels.WaypointCard;
import gui.program.CircleMoveNode;
import gui.program.EntityFactory;
import gui.program.UpdateExecutionFlowComponent;
import gui.program.position.WaypointNode;
import gui.program.validation.WaypointNodeValidationStrategyProvider;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class G3WaypointCard extends gui.commandpanels.WaypointCard implements Provider<WaypointNode> {
    /** Width of a radio button icon; used to indent the blend radius field. */
    public final static int RADIO_BUTTON_ICON_WIDTH = 24;
    
    /**
     * Set in initComponents as the Swing component names of the add-after, add-before and remove
     * buttons.
     */
    public final static String ADD_WAYPOINT_AFTER = "addWaypointAfter.G3WaypointCard";
    public final static String ADD_WAYPOINT_BEFORE = "addWaypointBefore.G3WaypointCard";
    public final static String REMOVE_WAYPOINT = "removeWaypoint.G3WaypointCard";
    
    /**
     * The injected services and panels below are fixed at construction and shared by the refresh
     * path and the action handlers.
     */
    private final EntityFactory entityFactory;
    private final NamingService namingService;
    private final AdvancedPositionOptionsPanel advancedPositionOptionsPanel;
    final EditProgramService editProgramService;
    private final WaypointNodeValidationStrategyProvider validationStrategyProvider;
    /**
     * Guards the deferred refresh so that at most one updateLater is queued at a time; it is true
     * whenever no refresh is pending.
     */
    private boolean needToUpdate = true;
    private JComboBox waypointTypeComboBox;
    private FlippablePanel waypointTypePanel;
    private URRadioButton stopRadioButton;
    private URRadioButton blendRadioButton;
    private NumberField blendRadiusField;
    private JButton addWaypointAfterButton;
    private JButton addWaypointBeforeButton;
    private JButton removeWaypointButton;
    /**
     * Static join point parts for the three wrapped methods, filled once by ajc$preClinit and
     * passed to Factory.makeJP on every call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;

    static {
        // Runs before any instance exists, so the join point parts are ready before the first
        // wrapped call.
        ajc$preClinit();
    }

    @Inject
    G3WaypointCard(
            final EntityFactory entityFactory,
            final NamingService namingService,
            final ViewContext viewContext,
            final EditProgramService editProgramService,
            final AdvancedPositionOptionsPanel advancedPositionOptionsPanel,
            final G3WaypointFixedTypePanel fixedTypePanel,
            final WaypointVariableTypePanel waypointVariableTypePanel,
            final G3WaypointRelativeTypePanel waypointRelativeTypePanel,
            final WaypointNodeValidationStrategyProvider validationStrategyProvider,
            final Set<ProgramNodeCardContribution> programNodeCardContributions
            ) {
        super(viewContext, programNodeCardContributions);
        this.entityFactory = entityFactory;
        this.namingService = namingService;
        this.advancedPositionOptionsPanel = advancedPositionOptionsPanel;
        this.editProgramService = editProgramService;
        this.validationStrategyProvider = validationStrategyProvider;
        // Must come before the addCardPanel calls, because waypointTypePanel is only created
        // inside initComponents and would be null otherwise.
        initComponents();
        waypointTypePanel.addCardPanel(fixedTypePanel);
        waypointTypePanel.addCardPanel(waypointVariableTypePanel);
        waypointTypePanel.addCardPanel(waypointRelativeTypePanel);
        
        // Gives the flippable panel this card as its parent, so its sub-panels are shown within
        // this card.
        waypointTypePanel.setCardParent(this);
        
        this.waypointTypeComboBox.setModel(new PositionTypeModel());
        this.waypointTypeComboBox.setName(SELECT_WAYPOINT_TYPE);

        viewContext.getHelpIdAssigner().assignHelpId(this, "gui:command_waypoint");
    }
    
    @Override
    public void setFlipManager(FlipManager flipManager){
        super.setFlipManager(flipManager);
        // The advanced options panel is a separate injected component, so it needs the same flip
        // manager passed on explicitly.
        advancedPositionOptionsPanel.setFlipManager(flipManager);
    }
    
    /**
     * Skips the update when the node has no motion defining node,
     * since the position can't be shown then.
     */
    @Override
    protected void updateCard() {
        final WaypointNode nodeToRender = getNode();
        if(nodeToRender.getMotionDefiningNode() == null){
            return;
        }
        // Coalesces bursts of refresh requests. If updateCard is called three times before the
        // event queue drains, only the first call queues a runnable and the other two see the flag
        // false and return.
        if(needToUpdate){
            needToUpdate = false;
            SwingUtilities.invokeLater(new Runnable(){
                @Override
                public void run() {
                    // The flag is reset before updateLater runs, so a refresh request raised
                    // during the update queues a new pass instead of being lost.
                    needToUpdate = true;
                    updateLater();
                }
            });
        }
    }
    
    /**
     * Pushes the node's state into every control: the validator, the type panel, the blend fields,
     * the combo box enablement, the advanced options and the button enablement.
     */
    private void updateLater(){
        WaypointNode node = getNode();
        
        // The blend radius validator is fetched per node, so it is swapped each time the card
        // shows a different node.
        blendRadiusField.setErrorValidationStrategy(validationStrategyProvider.getBlendRadiusValidator(getNode()));
        
        updatePositionType();
        updateBlendFields();
        
        // The type can only be changed when at most one entity carries the node's name, or when
        // the node is already VARIABLE. For example, a FIXED waypoint whose name is shared by two
        // entities (size 2) gets a disabled combo box.
        waypointTypeComboBox.setEnabled((namingService.getEntitiesWithName(getNode().getName()).size() <= 1 ) || (getNode().getPositionNodeType() == PositionNodeType.VARIABLE));
    
        // Runs after updatePositionType, so the sub-panel that switchTo just selected is the one
        // entered with the node.
        waypointTypePanel.enterActiveChild(node);
        advancedPositionOptionsPanel.enter(node);
        
        boolean wpButtonsEnabled = isWaypointManipulationAllowed();
        addWaypointBeforeButton.setEnabled(wpButtonsEnabled);
        addWaypointAfterButton.setEnabled(wpButtonsEnabled);
        removeWaypointButton.setEnabled(wpButtonsEnabled);
    }
    
    /**
     * Adding or removing waypoints is blocked only when the node sits directly under a
     * CircleMoveNode. A missing node or a missing parent both allow it.
     */
    private boolean isWaypointManipulationAllowed(){
        WaypointNode node = getNode();
        if (node == null) {
            return true;
        }
        TreeNode parent = node.getParent();
        if (parent == null) {
            return true;
        }
        return (!(parent instanceof CircleMoveNode));
    }
    
    /**
     * Selects the combo box entry and the matching sub-panel for the node's position type; types
     * outside the switch are only logged.
     */
    private void updatePositionType(){

        WaypointNode node = getNode();

        PositionNodeType type = node.getPositionNodeType();

        // Leaves the current sub-panel before switching, so the old panel stops tracking the node
        // before another one is entered.
        waypointTypePanel.exitActiveChild();

        switch(type){
            // An UNDEFINED position is shown and edited through the FIXED entry and panel.
            case UNDEFINED:
            case FIXED:{
                waypointTypeComboBox.setSelectedItem(PositionNodeType.FIXED);
                waypointTypePanel.switchTo(G3WaypointFixedTypePanel.class, node);
                break;                
            }            
            case RELATIVE:{
                waypointTypeComboBox.setSelectedItem(type);
                waypointTypePanel.switchTo(G3WaypointRelativeTypePanel.class, node);                                
                break;
            }            
            case VARIABLE:{
                waypointTypeComboBox.setSelectedItem(type);
                waypointTypePanel.switchTo(WaypointVariableTypePanel.class, node);
                break;
            }
            default:
                Log.error("WaypointCard.updatePositionType() Error: Unhandled positionType: " + type);
                break;
        }
    }

    /**
     * Exactly one radio button is selected from the shared-blend flag. The radius field shows the
     * node's blend radius and is editable only in blend mode.
     */
    public void updateBlendFields(){
        WaypointNode node = getNode();        
        TextResource tr = viewContext.getTextResource(TextResource.class);

        this.stopRadioButton.setSelected(node.isUseSharedBlendParameter());
        
        this.blendRadioButton.setSelected(!node.isUseSharedBlendParameter());
        // The node's blend radius passes through Units.convert_from_m before being shown in the
        // field.
        this.blendRadiusField.setText(Units.convert_from_m(node.getBlendRadius()));
        this.blendRadiusField.setEnabled(blendRadioButton.isSelected());

        // Process move nodes label the first option as using the shared process blend radius,
        // instead of stopping at the point.
        if (node.isProcessMoveNode()) {
            this.stopRadioButton.setText(tr.useSharedProcessBlendRadius());
            this.blendRadioButton.setText(tr.blendWithRadius());
        } else {
            this.stopRadioButton.setText(tr.stopAtThisPoint());
            this.blendRadioButton.setText(tr.blendWithRadius());
        }  
        // Called last so the execution flow is refreshed after the blend choice has been shown.
        UpdateExecutionFlowComponent.updateExecutionFlow(getNode());
    }
    
    /**
     * The body lives in updateStopPointChoice_aroundBody0; this wrapper hands it to the undo/redo
     * aspect as a closure, so both node setters below form one compound change.
     */
    @CompoundProgramChange
    void updateStopPointChoice() {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(new G3WaypointCard$AjcClosure1(new Object[] {this, point}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Stop mode sets the stop point and shared blend flags both to true, and blend mode sets both
     * to false. If neither button is selected, the node is left unchanged and only logged.
     */
    static final void updateStopPointChoice_aroundBody0(G3WaypointCard card, JoinPoint point) {
        WaypointNode node = card.getNode();
        if (card.stopRadioButton.isSelected()) {
            node.setStopPoint(true);
            node.setUseSharedBlendParameter(true);
        } else {
            if (card.blendRadioButton.isSelected()) {
                node.setStopPoint(false);
                node.setUseSharedBlendParameter(false); 
            } else {
                Log.error("neither blend or stop selected");
            }
        }
        // Re-reads the node so the radius field's enablement and labels follow the new choice.
        card.updateBlendFields();
    }  
    
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        final TextResource tr = viewContext.getTextResource(TextResource.class);

        // The group makes the stop and blend buttons mutually exclusive, which
        // updateStopPointChoice relies on.
        final javax.swing.ButtonGroup stopOrBlendButtonGroup = new javax.swing.ButtonGroup();
        waypointTypeComboBox = new JComboBox();
        blendRadiusField = new NumberField();
        stopRadioButton = new URRadioButton();
        blendRadioButton = new URRadioButton();
        waypointTypePanel = new FlippablePanel();
        final Box blendBox =  Box.createHorizontalBox();
        // The strut is the width of a radio button icon, so the radius field lines up with the
        // radio button text above it.
        blendBox.add(Box.createHorizontalStrut(RADIO_BUTTON_ICON_WIDTH));
        blendBox.add(blendRadiusField);
        removeWaypointButton = new JButton();
        addWaypointBeforeButton = new JButton();
        addWaypointAfterButton = new JButton();

        this.setName("WaypointCard");
        
        JPanel waypointEditPanel = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        // GridBagLayout copies the constraints on each add, so one gbc object is reused and only
        // the changed fields are set before each add.
        gbc.insets = new Insets(2, 2, 2, 2);
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridx = 0; gbc.gridy = 0;
        gbc.gridwidth = 1;
        waypointEditPanel.add(addWaypointBeforeButton, gbc);
        gbc.gridx = 1;
        waypointEditPanel.add(addWaypointAfterButton, gbc);
        // The add label spans columns 2 and 3 of row 0, to the right of the add-before and
        // add-after buttons.
        gbc.gridx = 2; gbc.gridwidth = 2;
        waypointEditPanel.add(new JLabel(tr.addWaypoint()), gbc);
        
        gbc.gridx = 0; gbc.gridy = 1;
        waypointEditPanel.add(removeWaypointButton, gbc);
        // The gridwidth of 2 set for the add label is still in effect, so the delete label also
        // spans two columns in row 1.
        gbc.gridx = 2;
        waypointEditPanel.add(new JLabel(tr.deleteWaypoint()), gbc);
        
        final CommandNamesResource commandNamesTextResource
                = viewContext.getTextResource(CommandNamesResource.class);
        final FormBuilder formBuilder = viewContext.createFormBuilder()
                .headerLabel(commandNamesTextResource.Waypoint(), SPAN_6_COLUMNS)
                    .component(waypointTypeComboBox, SPAN_2_COLUMNS)
                    .end()

                    .component(waypointTypePanel, SPAN_7_COLUMNS, SPAN_10_ROWS)
                    .spacer()
                    .end(10)
                    .end()

                .spacer(4)
                .component(advancedPositionOptionsPanel, SPAN_4_COLUMNS, SPAN_5_ROWS, INDENT)
                    .end()

                .component(stopRadioButton, SPAN_4_COLUMNS, INDENT)
                    .end()
                .component(blendRadioButton, SPAN_4_COLUMNS, INDENT)
                    .end()
                .component(blendBox, SPAN_2_COLUMNS, INDENT)
                    .end()

                .component(waypointEditPanel, SPAN_4_COLUMNS, SPAN_2_ROWS, INDENT)
                    .end(2);

        formBuilder.spacer(4);
        // Contributions are appended below the waypoint edit panel and before the form is placed
        // on this card.
        addContributions(formBuilder);
        formBuilder.setOnPanel(this);


        advancedPositionOptionsPanel.setBorder(BorderFactory.createTitledBorder(tr.advancedOptions()));

        // The combo box action listener is registered after the model is set here, so this model
        // change fires no handler.
        waypointTypeComboBox.setModel(new PositionTypeModel());
        waypointTypeComboBox.setRenderer(new PositionTypeCellRenderer(tr));
        waypointTypeComboBox.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                waypointTypeComboBoxActionPerformed();
            }
        });

        stopRadioButton.setText(tr.stopAtThisPoint());
        blendRadioButton.setText(tr.blendWithRadius());

        blendRadiusField.setUnit(Units.getText().unitMm());
        blendRadiusField.setHorizontalAlignment(SwingConstants.TRAILING);
        // The field starts with a placeholder radius; updateBlendFields overwrites it with the
        // node's value on each refresh.
        blendRadiusField.setText("100.00");
        // Restricts the field to positive numbers.
        blendRadiusField.setMode(Mode.PositiveNumbers);
        blendRadiusField.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                parseBlendValue(blendRadiusField);
            }
        });

        stopOrBlendButtonGroup.add(stopRadioButton);
        // Both radio buttons route to the same updateStopPointChoice, which reads which button is
        // now selected.
        stopRadioButton.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                stopRadioButtonActionPerformed();
            }
        });
        stopOrBlendButtonGroup.add(blendRadioButton);
        blendRadioButton.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                blendRadioButtonActionPerformed();
            }
        });
        removeWaypointButton.setIcon(ImageResource.gtkRemove());
        removeWaypointButton.setName(REMOVE_WAYPOINT);
        removeWaypointButton.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                removeWaypointButtonActionPerformed();
            }
        });
        
        addWaypointBeforeButton.setIcon(ImageResource.gtkAddAbove());
        addWaypointBeforeButton.setName(ADD_WAYPOINT_BEFORE);
        // Uses named listener classes so their actionPerformed can be routed through the undo/redo
        // aspect as a compound change.
        addWaypointBeforeButton.addActionListener(new AddWaypointBeforeListener(this));
        
        addWaypointAfterButton.setIcon(ImageResource.gtkAddBelow());
        addWaypointAfterButton.setName(ADD_WAYPOINT_AFTER);
        addWaypointAfterButton.addActionListener(new AddWaypointAfterListener(this));

    }

    /**
     * Adds one indented row per contribution to the builder, in descending priority order.
     */
    public void addContributions(final FormBuilder formBuilder) {
        final ProgramNodeCardContribution[] contributions = programNodeCardContributions
                .toArray(new ProgramNodeCardContribution[programNodeCardContributions.size()]);
        // Highest priority first
        Arrays.sort(contributions, new Comparator<ProgramNodeCardContribution>() {
            @Override
            public int compare(ProgramNodeCardContribution a, ProgramNodeCardContribution b) {
                // Sorts in descending priority. For priorities 5 and 2, compare returns -1, so 5
                // comes first. Arrays.sort on objects is stable, so equal priorities keep the
                // order produced by toArray.
                return a.getPriority() < b.getPriority() ? 1 : (a.getPriority() > b.getPriority() ? -1 : 0);
            }
        });
        for (final ProgramNodeCardContribution contribution : contributions) {
            formBuilder.component(contribution.getContribution(), SPAN_4_COLUMNS, INDENT)
                    .end();
        }
    }
    
    /**
     * The body runs through aroundIgnoreProgramChanges, so the naming and creation steps on the
     * new node are handled as ignored by the undo/redo aspect; the caller's insertion is a
     * separate step.
     */
    @IgnoreProgramChanges
    final AbstractProgramNode createNewWaypointNode() {
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
        return (AbstractProgramNode) ProgramUndoRedoAspect.aspectOf().aroundIgnoreProgramChanges(new G3WaypointCard$AjcClosure3(new Object[] {this, point}).linkClosureAndJoinPoint(69648));
    }

    static final AbstractProgramNode createNewWaypointNode_aroundBody2(G3WaypointCard card, JoinPoint point) {
        WaypointNode newWaypointNode = card.entityFactory.createWaypointNode();
        // The node gets a unique name derived from the default name before it is inserted into the
        // program.
        newWaypointNode.setName(card.namingService.makeUniqueName(WaypointNode.class, WaypointNode.DEFAULT_NAME));
        return newWaypointNode;
    }

    /**
     * Wrapped like updateStopPointChoice; the real work is in
     * waypointTypeComboBoxActionPerformed_aroundBody4.
     */
    @CompoundProgramChange
    private void waypointTypeComboBoxActionPerformed() {
        JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this);
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(new G3WaypointCard$AjcClosure5(new Object[] {this, point}).linkClosureAndJoinPoint(69648));
    }

    static final void waypointTypeComboBoxActionPerformed_aroundBody4(G3WaypointCard card, JoinPoint point) {
        final PositionNodeType type = (PositionNodeType) card.waypointTypeComboBox.getSelectedItem();
        final WaypointNode node = card.getNode();

        // Only a different type is written, so selecting the node's current type makes no program
        // change.
        if (type != node.getPositionNodeType()) {
            node.setPositionNodeType(type);
        }
    }

    private void removeWaypointButtonActionPerformed() {
        // Deletes the node this card is showing.
        editProgramService.deleteNode(getNode());
    }

    private void stopRadioButtonActionPerformed() {
        updateStopPointChoice();
    }

    private void blendRadioButtonActionPerformed() {
        updateStopPointChoice();
    }
    
    @Override
    public WaypointNode get() {
        return getNode();
    }

    /**
     * Builds the static join point parts for the three wrapped methods, using method signatures
     * that name this class.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("G3WaypointCard.java", G3WaypointCard.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("0", "updateStopPointChoice",
                "com.ur.program.waypoint.infrastructure.G3WaypointCard", "", "", "", "void"), 226);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("10", "createNewWaypointNode",
                "com.ur.program.waypoint.infrastructure.G3WaypointCard", "", "", "",
                "com.ur.polyscope.program.nodes.AbstractProgramNode"), 387);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "waypointTypeComboBoxActionPerformed",
                "com.ur.program.waypoint.infrastructure.G3WaypointCard", "", "", "", "void"), 394);
    }

    /**
     * Holds the card so the static body can reach its current node, its node factory and its edit
     * service.
     */
    static class AddWaypointBeforeListener implements ActionListener {
        final G3WaypointCard card;
        private static JoinPoint.StaticPart ajc$tjp_0;

        static {
            ajc$preClinit();
        }

        AddWaypointBeforeListener(G3WaypointCard card) {
            this.card = card;
        }

        @Override
        @CompoundProgramChange
        public void actionPerformed(ActionEvent event) {
            // The body runs through the undo/redo aspect as one compound program change
            G3WaypointCard$7$AjcClosure1 closure = new G3WaypointCard$7$AjcClosure1(new Object[]{this, event, Factory.makeJP(ajc$tjp_0, this, this, event)});
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            aspect.aroundAnnotatedMethod(closure.linkClosureAndJoinPoint(69648));
        }

        /**
         * Creates a fresh uniquely named waypoint and inserts it directly before the card's
         * current node.
         */
        static final void actionPerformed_aroundBody0(AddWaypointBeforeListener listener, ActionEvent event, JoinPoint joinPoint) {
            AbstractProgramNode newNode = listener.card.createNewWaypointNode();
            listener.card.editProgramService.insertNodeBefore(newNode, listener.card.getNode());
        }

        /**
         * Fills this listener's own static join point part, which its actionPerformed passes to
         * Factory.makeJP.
         */
        private static void ajc$preClinit() {
            Factory factory = new Factory("G3WaypointCard.java", AddWaypointBeforeListener.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "actionPerformed", "com.ur.program.waypoint.infrastructure.G3WaypointCard$7", "java.awt.event.ActionEvent", "evt", "", "void"), 337);
        }
    }

    /**
     * Mirrors AddWaypointBeforeListener, but the new waypoint is placed after the current node.
     */
    static class AddWaypointAfterListener implements ActionListener {
        final G3WaypointCard card;
        private static JoinPoint.StaticPart ajc$tjp_0;

        static {
            ajc$preClinit();
        }

        AddWaypointAfterListener(G3WaypointCard card) {
            this.card = card;
        }

        @Override
        @CompoundProgramChange
        public void actionPerformed(ActionEvent event) {
            // The body runs through the undo/redo aspect as one compound program change
            G3WaypointCard$8$AjcClosure1 closure = new G3WaypointCard$8$AjcClosure1(new Object[]{this, event, Factory.makeJP(ajc$tjp_0, this, this, event)});
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            aspect.aroundAnnotatedMethod(closure.linkClosureAndJoinPoint(69648));
        }

        /**
         * Creates a fresh uniquely named waypoint and inserts it directly after the card's current
         * node.
         */
        static final void actionPerformed_aroundBody0(AddWaypointAfterListener listener, ActionEvent event, JoinPoint joinPoint) {
            AbstractProgramNode newNode = listener.card.createNewWaypointNode();
            listener.card.editProgramService.insertNodeAfter(newNode, listener.card.getNode());
        }

        /**
         * Fills this listener's static join point part, which actionPerformed uses for each
         * invocation.
         */
        private static void ajc$preClinit() {
            Factory factory = new Factory("G3WaypointCard.java", AddWaypointAfterListener.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "actionPerformed", "com.ur.program.waypoint.infrastructure.G3WaypointCard$8", "java.awt.event.ActionEvent", "evt", "", "void"), 348);
        }
    }
    
}
