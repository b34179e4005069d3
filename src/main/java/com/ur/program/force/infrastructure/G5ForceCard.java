/*
 * Swing editor card for a force program node: the user picks a force type and a reference feature,
 * sees a matching illustration, and edits values on a simple or an advanced panel. It also runs a
 * test of the force settings while a freedrive button is held. enter builds the feature model and
 * subscribes to robot state updates, and exit unsubscribes, stops any test run and re-enables the
 * physical teach button. Both combo handlers write to the node and then redraw through
 * updateForceCard. The updating flag keeps the card's own redraws from writing back to the node,
 * and isExecutingForceTestProgram pairs each start of the test program with a single stop.
 */
package com.ur.program.force.infrastructure;

import com.ur.i18n.CommandNamesResource;
import com.ur.monitor.RobotState;
import com.ur.monitor.RobotStateListener;
import com.ur.move.internal.ControllerTeachButton;
import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.polyscope.geomfeature.ProgramFeatureService;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.visualizer.viewfacade.FeaturesLookup;
import com.ur.program.internal.ImageResource;
import com.ur.program.internal.TextResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;
import com.ur.swing.ComboBoxRenderer;
import com.ur.swing.EnumComboBoxModel;
import com.ur.swing.FormBuilder;
import com.ur.swing.URFontFactory;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.dialog.ConfirmationMessage;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.flippable.FlippablePanel;
import com.ur.swing.g5.DefaultComboBoxRenderer;
import com.ur.swing.g5.G5LookAndFeel;
import com.ur.swing.help.HelpIdAssigner;
import com.ur.swing.renderers.contributed.ContributedComboBoxRenderer;
import com.ur.util.event.EventNotificationService;
import com.ur.util.logging.Log;
import com.ur.util.swing.HTML;
import com.ur.view.hmc.ControllerSocketSender;
import com.ur.view.polyscope.program.ForceType;

import gui.commandpanels.ForceCard;
import gui.program.ForceNode;
import gui.program.services.GeomFeatureReference;
import gui.program.services.ProgramReferenceService;
import gui.program.validation.ForceNodeValidationStrategyProvider;
import gui.swing.renderers.FeatureComboBoxModel;
import gui.swing.renderers.TopLevelFeatureRenderingStrategy;
import gui.tools.URDialogCreator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * Extends ForceCard and also acts as the RobotStateListener that enter registers, so robot state
 * changes reach updateRobotState only between enter and exit.
 */
public class G5ForceCard extends ForceCard {
    
    private final ImageResource images;
    private final ViewContext viewContext;
    private final InstallationComponentLookup installationLookup;
    private final ProgramReferenceService programReferenceService;
    private final FeaturesLookup featuresLookup;
    
    /**
     * Used to send the node's force test script to the controller before the run command is sent.
     */
    private ControllerInterface controllerInterface;
    private ProgramFeatureService programFeatureService;
    
    /**
     * True only inside updateCard, so that the action event raised by setSelectedItem there is
     * ignored by forceTypeComboBoxActionPerformed.
     */
    private boolean updating = false;
    /**
     * Set once the test script has been sent and the run command issued. It blocks a restart on
     * every later state update and lets stopForceTestProgram send a stop only when this card
     * started a run.
     */
    private boolean isExecutingForceTestProgram = false;
    
    private JComboBox featureSelectionComboBox;
    private JComboBox<ForceType> forceTypeComboBox;
    private FlippablePanel valuesCardPanel;
    /**
     * Selected means the freedrive test is off: shouldStartTestForceProgram returns false, and the
     * physical teach button is re-enabled when the user selects it.
     */
    private JToggleButton disablePhysicalTeachButton;
    /**
     * Its icon depends on the force type. It is set in updateForceCard, and FRAME reuses the
     * SIMPLE image.
     */
    private JLabel forceIllustration;
    
    @Inject
    G5ForceCard(ViewContext viewContext, ImageResource images,
            InstallationComponentLookup installationLookup,
            ProgramReferenceService programReferenceService,
            ForceNodeValidationStrategyProvider validationStrategyProvider,
            FeaturesLookup featuresLookup, ControllerInterface controllerInterface,
            ProgramFeatureService programFeatureService) {
        this.viewContext = viewContext;
        this.images = images;
        this.installationLookup = installationLookup;
        this.programReferenceService = programReferenceService;        
        this.featuresLookup = featuresLookup;
        this.controllerInterface = controllerInterface;
        this.programFeatureService = programFeatureService;
        
        // Must run first, because it creates valuesCardPanel and the combo boxes that the
        // following lines and bindComponents use.
        initComponents();
        // Two panels are registered here, and updateForceCard picks one by class: the simple panel
        // for SIMPLE, the advanced panel for every other type.
        valuesCardPanel.addCardPanel(new G5ForceCardSimplePanel(viewContext, validationStrategyProvider));
        valuesCardPanel.addCardPanel(new G5ForceCardAdvancedPanel(viewContext, validationStrategyProvider));
        valuesCardPanel.setCardParent(this);
        
        bindComponents();
        assignHelpIds();
    }

    private void bindComponents() {
        // Maps each ForceType to localized text. POINT takes its label from CommandNamesResource
        // and the other types from TextResource.
        forceTypeComboBox.setRenderer(new DefaultComboBoxRenderer() {
            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

                ForceType type = (ForceType) value;
                switch (type) {
                    case SIMPLE: {
                        setText(viewContext.getTextResource(TextResource.class).Simple());
                        break;
                    }
                    case FRAME: {
                        setText(viewContext.getTextResource(TextResource.class).Frame());
                        break;
                    }
                    case POINT: {
                        setText(viewContext.getTextResource(CommandNamesResource.class).geomPoint());
                        break;
                    }
                    case MOTION: {
                        setText(viewContext.getTextResource(TextResource.class).Motion());
                        break;
                    }
                    // An enum constant with no label fails at render time rather than showing an
                    // empty entry.
                    default:
                        throw new RuntimeException("Unknown type: " + type);
                }

                return this;
            }
        });
        
        // One strategy object is shared by the closed combo display and the popup list, so both
        // render features the same way.
        TopLevelFeatureRenderingStrategy renderingStrategy = new TopLevelFeatureRenderingStrategy(featuresLookup);

        // Set renderers for selected and popup lists.
        ComboBoxRenderer.bindRenderer(featureSelectionComboBox, renderingStrategy);
        featureSelectionComboBox.setRenderer(new ContributedComboBoxRenderer(renderingStrategy));
    }

    private void assignHelpIds() {
        HelpIdAssigner helpIdAssigner = viewContext.getHelpIdAssigner();
        
        // The card as a whole and each of its three main controls get their own help topic.
        helpIdAssigner.assignHelpId(this, "gui:force_mode_overall");
        helpIdAssigner.assignHelpId(featureSelectionComboBox, "gui:force_mode_feature");
        helpIdAssigner.assignHelpId(forceTypeComboBox, "gui:force_mode_type");
        helpIdAssigner.assignHelpId(disablePhysicalTeachButton, "gui:test_force_mode_by_freedrive_button");
    }

    @Override
    public void enter(Object data) {
        super.enter(data);
 
        // A new model is built on every entry, seeded with the node's current feature reference.
        // Installation and program features therefore reflect the current state, not the state
        // when the card was built.
        featureSelectionComboBox.setModel(new FeatureComboBoxModel(installationLookup, programReferenceService,
            ((ForceNode) getNode()).getFeatureReference(), featuresLookup, false, programFeatureService));
        
        // Must be paired with the unregister in exit. Otherwise updateRobotState could keep
        // starting test programs after the card is left.
        EventNotificationService.register(this, RobotStateListener.class, this);

        maybeDisableTestButton();
        // Every entry starts with the freedrive test off, so holding freedrive does not run the
        // test until the user deselects this toggle.
        disablePhysicalTeachButton.setSelected(true);
    }

    /**
     * Called on entry and after each force type change, so the toggle follows the node's type.
     */
    private void maybeDisableTestButton() {
        // Only enable freedrive test button for simple/point/ and frame force. Not motion.
        disablePhysicalTeachButton.setEnabled(((ForceNode) getNode()).getForceType() != ForceType.MOTION);
    }
    
    @Override
    public Object exit() {
        // Unsubscribes before stopping, so no late state update can restart the test after the
        // stop.
        EventNotificationService.unregister(this, RobotStateListener.class);

        stopForceTestProgram();
        // Leaves the controller's physical teach button enabled whatever the toggle state was when
        // the card was left.
        ControllerTeachButton.setPhysicalTeachButtonEnabled(true);

        return super.exit();
    }

    /**
     * Refreshes the type combo and the value panel from the node. It runs for every feature
     * selection change.
     */
    protected void updateCard() {
        // Prevent updating node values while node is still being created
        // (the combo box triggers event)
        updating = true;

        final ForceType forceType = ((ForceNode) getNode()).getForceType();
        // JComboBox fires an action event here, and the updating flag makes the type handler
        // ignore it.
        forceTypeComboBox.setSelectedItem(forceType);
        
        updateForceCard(forceType);
        
        // Cleared only after updateForceCard returns, so any events fired while the panel switches
        // are also ignored.
        updating = false;
    }

    private void initComponents() {
        valuesCardPanel = new FlippablePanel();
        valuesCardPanel.setBorder(BorderFactory.createEmptyBorder());

        // Initialize button
        final WidgetFactory widgetFactory = viewContext.createWidgetFactory();
        final URFontFactory fontFactory = viewContext.getFontFactory();
        final TextResource resource = viewContext.getTextResource(TextResource.class);
        final CommandNamesResource namesResource = viewContext.getTextResource(CommandNamesResource.class);
        
        forceTypeComboBox = new JComboBox<>();
        // The model holds every ForceType constant, in declaration order.
        forceTypeComboBox.setModel(new EnumComboBoxModel(ForceType.values()));
        forceTypeComboBox.setFont(fontFactory.getRelativeFont(URFontFactory.Style.DEFAULT, URFontFactory.Size.LARGE));
        forceTypeComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                forceTypeComboBoxActionPerformed();
            }
        });
        // FORCE_TYPE_SELECTION is the component name defined in ForceCard.
        forceTypeComboBox.setName(FORCE_TYPE_SELECTION);
        
        featureSelectionComboBox = new JComboBox<>();
        featureSelectionComboBox.setAlignmentX(0f);
        featureSelectionComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                featureSelectionComboBoxActionPerformed();
            }
        });
        
        // Teach test
        disablePhysicalTeachButton = widgetFactory.createToggleButton(new TeachTestActionDefinition(resource));
        // Fixed size so the toggle keeps its width whatever the length of its localized label.
        disablePhysicalTeachButton.setPreferredSize(new Dimension(200, 50));
        
        JPanel testButton = new JPanel(new FlowLayout(FlowLayout.LEFT, 20, 0));
        testButton.setBorder(new EmptyBorder(10, 0, 10, 20));
        testButton.add(disablePhysicalTeachButton);
        
        // Wrapped with HTML.html so that the long localized description can wrap inside the fixed
        // 400 by 50 label.
        JLabel testLabel = new JLabel(HTML.html(resource.forceTestButtonDescription()));
        testLabel.setPreferredSize(new Dimension(400, 50));
        testLabel.setFont(fontFactory.getRelativeFont(URFontFactory.Size.SMALL));
        
        JPanel testButtonPanel = new JPanel();
        testButtonPanel.setLayout(new BoxLayout(testButtonPanel, BoxLayout.X_AXIS));
        testButtonPanel.setBorder(BorderFactory.createEmptyBorder(10, 20, 10, 20));
        // The glue on both sides centers the description and the toggle across the width of the
        // card.
        testButtonPanel.add(Box.createHorizontalGlue());
        testButtonPanel.add(testLabel);
        testButtonPanel.add(Box.createHorizontalStrut(20));
        testButtonPanel.add(testButton);
        testButtonPanel.add(Box.createHorizontalGlue());
        
        forceIllustration = new JLabel();

        setLayout(new BorderLayout(0, 5));
        setBackground(G5LookAndFeel.BETWEEN_CARD_COLOR);
        
        final FormBuilder formBuilder = viewContext.createFormBuilder();
        // The form is laid out with FormBuilder rows: header and type combo, a three-row
        // description, the feature label and combo, then the illustration beside the value panel
        // across ten rows.
        add(formBuilder
                .headerLabel(namesResource.Force(), FormBuilder.PanelConstraints.SPAN_4_COLUMNS)
                    .spacer()
                    .component(forceTypeComboBox, FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
                .end()
                .description(resource.simpleForceDescription(),
                    FormBuilder.PanelConstraints.SPAN_7_COLUMNS,
                    FormBuilder.PanelConstraints.SPAN_3_ROWS)
                .end(3)
                .label(resource.Feature(), FormBuilder.PanelConstraints.SPAN_3_COLUMNS)
                .end()                
                .component(featureSelectionComboBox, FormBuilder.PanelConstraints.SPAN_3_COLUMNS)
                .end()
                .end()
                .component(forceIllustration, FormBuilder.PanelConstraints.CENTER,
                    FormBuilder.PanelConstraints.SPAN_2_COLUMNS,
                    FormBuilder.PanelConstraints.SPAN_10_ROWS)
                .component(valuesCardPanel, FormBuilder.PanelConstraints.SPAN_5_COLUMNS,
                    FormBuilder.PanelConstraints.SPAN_10_ROWS)
                .end(12)
                .getPanel(), BorderLayout.CENTER);

        // The test controls stay at the bottom edge, below the form.
        add(testButtonPanel, BorderLayout.SOUTH);
        
        // Keeps the illustration aligned with the bottom of its ten-row cell.
        forceIllustration.setVerticalAlignment(SwingConstants.BOTTOM);
    }

    private void featureSelectionComboBoxActionPerformed() {
        // Anything that is not a GeomFeatureReference, including a null selection, leaves the
        // node's feature unchanged but still refreshes the card below.
        if (featureSelectionComboBox.getSelectedItem() instanceof GeomFeatureReference) {
            final GeomFeatureReference selectedFeature = (GeomFeatureReference) featureSelectionComboBox.getSelectedItem();
            ((ForceNode) getNode()).setFeatureReference(selectedFeature);
        } else {
            Log.error("It was not a GeomFeature that was selected in the combobox");
        }

        // Refreshing here also sets the type combo again, with updating true, so the type handler
        // does not run.
        updateCard();
    }

    /**
     * True only when the requested type is SIMPLE and the node currently holds advanced settings.
     * For example, FRAME with advanced settings gives false, and SIMPLE with them gives true.
     */
    boolean isSimpleWithAdvancedSettings(ForceType forceType)
    {
        if (forceType == ForceType.SIMPLE
            && ((ForceNode) getNode()).hasAdvancedSettings()) {
            return  true;
        }
        return false;
    }

    private boolean confirmDeleteAdvancedSettings()
    {
        // The message is built from the shared i18n TextResource, not from this package's
        // TextResource.
        final ConfirmationMessage confirmDeleteAdvancedSettingsOnForceCard = confirmDeleteAdvancedSettingsOnForceCard(
                viewContext.getTextResource(com.ur.i18n.TextResource.class));

        // Any dialog result other than OK counts as declining, so the advanced settings are kept.
        if (URDialogCreator.confirmMessageDialog(confirmDeleteAdvancedSettingsOnForceCard) == DialogReturnValue.OK)
        {
            return true;
        }
        return  false;
    }

    private boolean canForceTypeBeUpdated(ForceType forceType){
        // The dialog is shown only in the SIMPLE-with-advanced-settings case. Any other change
        // returns true without a prompt.
        boolean isSimpleWithAdvancedSettings = isSimpleWithAdvancedSettings(forceType);
        if(isSimpleWithAdvancedSettings && !confirmDeleteAdvancedSettings()){
            return  false;
        }
        return  true;
    }

    private void forceTypeComboBoxActionPerformed() {

        // Skips events raised by updateCard's own setSelectedItem, which would otherwise write the
        // displayed type straight back to the node.
        if (updating) {
            return;
        }

        // Switching to simple clears the advanced-only settings -->
        // ask for confirmation if the node has any

        ForceType selection = (ForceType) forceTypeComboBox.getSelectedItem();
        // setForceTypeAndAdjustValues also adjusts the node's values to fit the new type, so it
        // runs only after the user has confirmed any loss of advanced settings.
        if (canForceTypeBeUpdated(selection))
        {
            ((ForceNode) getNode()).setForceTypeAndAdjustValues(selection);
        }

        // Show the node's actual type, which is unchanged if the user
        // declined the confirmation
        forceTypeComboBox.setSelectedItem(((ForceNode) getNode()).getForceType());

        // Reads the type back from the node instead of using selection, so a declined switch
        // leaves the previous panel shown.
        updateForceCard(((ForceNode) getNode()).getForceType());
        // Re-evaluated after every change, so choosing MOTION disables the freedrive test toggle
        // and leaving MOTION enables it again.
        maybeDisableTestButton();
    }
    
    /**
     * Starts the test when freedrive is pressed and the test is armed. Otherwise, once neither the
     * teach button nor freedrive I/O is pressed, it stops any test this card started. While the
     * button stays held during a test run, neither branch acts.
     */
    @Override
    public void updateRobotState(RobotState robotState) {
        if (shouldStartTestForceProgram(robotState)) {
            startForceTestProgram();
        } else if (!isFreedriveButtonPressed(robotState)) {
            stopForceTestProgram();
        }
    }
    
    private void updateForceCard(ForceType forceType) {

        // The same node is passed to both switchTo and enterActiveChild, so the chosen panel edits
        // the node that is shown.
        final ForceNode node = (ForceNode) getNode();
        
        // Find the force card to display
        switch (forceType) {
            case SIMPLE: {
                forceIllustration.setIcon(images.forceSimple());
                valuesCardPanel.switchTo(G5ForceCardSimplePanel.class, node);
                break;
            }
            case FRAME: {
                forceIllustration.setIcon(images.forceSimple());
                valuesCardPanel.switchTo(G5ForceCardAdvancedPanel.class, node);
                break;
            }
            case POINT: {
                forceIllustration.setIcon(images.forcePoint());
                valuesCardPanel.switchTo(G5ForceCardAdvancedPanel.class, node);
                break;
            }
            case MOTION: {
                forceIllustration.setIcon(images.forceMotion());
                valuesCardPanel.switchTo(G5ForceCardAdvancedPanel.class, node);
                break;
            }
            // An unmapped type keeps the previous icon and panel, but that panel is still
            // re-entered with the node below.
            default:
                Log.error("Force type returned by forceNode was not recognized: " + forceType);
                break;
        }
        
        // Needed after every switch, even when the same panel stays active, so it reloads its
        // fields from the node.
        valuesCardPanel.enterActiveChild(node);
    }
    
    private void startForceTestProgram() {
        // The node's test script is sent to the controller first, then the run command is sent, so
        // the run uses this node's force settings.
        controllerInterface.runScript(((ForceNode) getNode()).getForceTestScriptCode());
        ControllerSocketSender.sendRunProgram();
        // Set last, after both controller calls have returned.
        isExecutingForceTestProgram = true;
    }
    
    private void stopForceTestProgram() {
        // Sends a stop only when this card started a run. Exit and releases of the freedrive
        // button therefore never stop a program this card did not start.
        if (isExecutingForceTestProgram) {
            ControllerSocketSender.sendStopProgram();
            isExecutingForceTestProgram = false;
        }
    }

    private boolean shouldStartTestForceProgram(RobotState robotState) {
        // A normal program running or a test already started both block a new start. For example,
        // programRunning false and isExecutingForceTestProgram false give true.
        boolean isNoProgramRunning = !robotState.programRunning && !isExecutingForceTestProgram;
        boolean isHardwareButtonPressed = isFreedriveButtonPressed(robotState);

        // With the teach button held and the toggle deselected, the result is true. If the toggle
        // is selected, holding the button does nothing.
        if (isNoProgramRunning && isHardwareButtonPressed //User wants to teach
                && !disablePhysicalTeachButton.isSelected()) //skip if <<disable physical teach button>> toggle is on
        {

            return true;
        }
        return false;
    }
    
    private boolean isFreedriveButtonPressed(RobotState robotState) {
        // Either the teach pendant's teach button or the freedrive digital input counts as
        // pressed.
        return (robotState.isTeachButtonPressed() || robotState.freedriveIOPressed);
    }
    
    /**
     * Action behind the toggle. The toggle's selected state decides both whether the physical
     * teach button is enabled and whether a running test is stopped.
     */
    private class TeachTestActionDefinition extends AbstractActionDefinition {

        TeachTestActionDefinition(TextResource resource) {
            // Marks the action as an inline action for the widget factory that builds the toggle.
            putValue("Function", ActionDefinition.Function.INLINE_ACTION);
            putValue(NAME, resource.teachTest());
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Read after the click, so it holds the toggle's new state.
            final boolean enabled = disablePhysicalTeachButton.isSelected();
            
            // Switching the toggle on stops a test run in progress right away, rather than waiting
            // for the freedrive button to be released.
            if (enabled) {
                stopForceTestProgram();
            }
            
            // Passes true when the toggle is selected and false when it is not. Only deselecting
            // the toggle disables the physical teach button while the test is armed.
            ControllerTeachButton.setPhysicalTeachButtonEnabled(enabled);
        }
    }
}
