/*
 * Builds the scrollable accordion of buttons for adding program nodes, with basic, advanced,
 * templates and IMMI sections, plus a URCaps section created on demand. The constructor creates
 * one panel per section and fills the fixed sections from the action factory. It then hands a
 * NodeFactorySite to the contribution provider so contributed node factories become buttons, while
 * addMenuItem places menu-extension buttons by category. A program-mode listener disables every
 * button in Calibration mode. A safety-checksum listener re-reads the IMMI installation state and
 * adds or removes the IMMI section through updateImmiSection.
 */
package com.ur.program.edit.infrastructure;

import com.ur.polyscope.immi.Immi;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.program.ProgramModeHolder;
import com.ur.polyscope.safety.checksum.ActiveSafetyChecksumEvent;
import com.ur.polyscope.safety.checksum.ActiveSafetyChecksumListener;
import com.ur.polyscope.urcaps.extensions.programnodecontribution.menu.ProgramMenuCategory;
import com.ur.program.internal.TextResource;
import com.ur.swing.ViewContext;
import com.ur.swing.extensible.Extension;
import com.ur.swing.extensible.ExtensionPoint;
import com.ur.swing.extensible.LeftOfExtension;
import com.ur.swing.extensible.Menu;
import com.ur.swing.extensible.MenuExtension;
import com.ur.swing.g5.G5LookAndFeel;
import com.ur.util.Optional;
import com.ur.util.event.EventManager;
import com.ur.util.event.EventNotificationService;
import com.ur.view.actions.AddNodeActionFactory;
import com.ur.view.gui.treeview.BaseAccordionView;
import com.ur.view.polyscope.module.programs.ProgramContributionProvider;
import com.ur.view.polyscope.module.programs.ProgramModule;

import gui.polyscope.ProgramTab;
import gui.polyscope.contribution.Contribution;
import gui.polyscope.program.ProgramFactorySite;
import gui.program.ContributableProgramNode;

import java.awt.Component;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;

/**
 * One instance holds the panels that the constructor, the mode listener, addMenuItem and both
 * inner classes all add to or toggle.
 */
@Extension("EditProgramTree")
@ExtensionPoint( "AddNodeStructure")
@Singleton
public class AddNodeStructureView extends BaseAccordionView implements Menu, LeftOfExtension {
    private final JPanel basicPanel;
    private final JPanel advancedPanel;
    private final JPanel templatesPanel;
    private final JPanel urcapPanel;
    /**
     * immiSection is set to null whenever the IMMI section is removed; updateImmiSection uses that
     * null to tell whether the section is currently shown.
     */
    private JPanel immiPanel;
    private AbstractButton basicSection;
    private AbstractButton immiSection;
    private final AddNodeActionFactory actionFactory;
    private JScrollPane thisScroll;
    /**
     * Set once here from the installation and again on each safety-checksum change;
     * updateImmiSection reads it to decide whether the IMMI section should exist.
     */
    private boolean immiPresentAndEnabled = false;

    @Inject
    public AddNodeStructureView(ViewContext viewContext, AddNodeActionFactory actionFactory, ProgramContributionProvider provider, EventManager eventManager, InstallationComponentLookup installationLookupService) {
        super(viewContext);

        this.actionFactory = actionFactory;
        TextResource text = viewContext.getTextResource(TextResource.class);

        // The IMMI section counts as wanted only when the component is both present and enabled;
        // an empty Optional leaves the flag false.
        Optional<Immi> immiOptional = installationLookupService.get(Immi.class);
        if (immiOptional.isPresent() && immiOptional.get().isEnabled()) {
            immiPresentAndEnabled = true;
        }

        this.basicPanel = this.factory.verticalPanel();
        this.advancedPanel = this.factory.verticalPanel();
        this.templatesPanel = this.factory.verticalPanel();
        this.urcapPanel = this.factory.verticalPanel();
        // The IMMI panel is created even when IMMI is off, so addMenuItem can still put "immi"
        // buttons into it and a later re-enable can show it again.
        this.immiPanel = this.factory.verticalPanel();

        // basicSection is kept in a field because updateImmiSection clicks it after removing the
        // IMMI section, so it must be assigned before that method first runs.
        this.basicSection = this.addSection(text.basicTab(), this.basicPanel);
        this.basicSection.setName(ProgramTab.BASIC_NODES_SECTION);

        this.addSection(text.advancedTab(), this.advancedPanel).setName(ProgramTab.ADVANCED_NODES_SECTION);
        this.addSection(text.templatesTab(), this.templatesPanel).setName(ProgramTab.WIZARD_NODES_SECTION);
        // The IMMI section is first added unconditionally, which puts immiSection in the non-null
        // state that updateImmiSection expects before it decides whether to keep it.
        this.immiSection = this.addSection("IMMI", this.immiPanel);
        this.immiSection.setName("immmiNodesSection");

        this.basicPanel.setBackground(G5LookAndFeel.ADD_NODE_STRUCTURE);
        this.initBasicButtons();
        this.advancedPanel.setBackground(G5LookAndFeel.ADD_NODE_STRUCTURE);
        this.initAdvancedButtons();
        this.templatesPanel.setBackground(G5LookAndFeel.ADD_NODE_STRUCTURE);
        this.initTemplatesButtons();

        this.immiPanel.setBackground(G5LookAndFeel.ADD_NODE_STRUCTURE);
        // removes the IMMI section again when IMMI is absent or disabled
        updateImmiSection();

        // NodeFactorySite adds buttons straight into the section panels, so all panels must exist
        // before the provider receives the site.
        provider.contributeToProgramFactory(new NodeFactorySite());

        this.urcapPanel.setBackground(G5LookAndFeel.ADD_NODE_STRUCTURE);

        this.setBackground(G5LookAndFeel.ADD_NODE_STRUCTURE);

        // Calibration disables the buttons and any other mode re-enables them; disabling triggers
        // the recolouring listener that setupButton attaches to each button.
        eventManager.addStrongListener(ProgramModeHolder.ProgramModeListener.class, new ProgramModeHolder.ProgramModeListener() {

            @Override
            public void changedMode(ProgramModeHolder.ProgramMode newMode) {

                if (newMode == ProgramModeHolder.ProgramMode.Calibration) {
                    setAccordianEnabled(false);
                } else {
                    setAccordianEnabled(true);
                }

            }

            private void setAccordianEnabled(boolean enabled) {
                setAllSubcomponentsEnabled(basicPanel, enabled);
                setAllSubcomponentsEnabled(advancedPanel, enabled);
                setAllSubcomponentsEnabled(templatesPanel, enabled);
                setAllSubcomponentsEnabled(urcapPanel, enabled);
                setAllSubcomponentsEnabled(immiPanel, enabled);

            }

            // Only the panel and its direct children are changed, which covers the buttons because
            // each one is added directly to a section panel.
            private void setAllSubcomponentsEnabled(JPanel panel, boolean enabled) {
                panel.setEnabled(enabled);
                for (Component c : panel.getComponents()) {
                    c.setEnabled(enabled);
                }
            }
        });

        // create() hands out this scroll pane rather than the view itself, so the accordion can
        // scroll when its sections outgrow the space.
        thisScroll = new JScrollPane(this);
        thisScroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        thisScroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // Each scrollbar gets a 28-pixel thickness; the 0 in the other dimension leaves its length
        // to the layout.
        thisScroll.getVerticalScrollBar().setPreferredSize(new Dimension(28, 0));
        thisScroll.getHorizontalScrollBar().setPreferredSize(new Dimension(0, 28));
        thisScroll.setWheelScrollingEnabled(true);

        // The listener re-checks IMMI each time the active safety checksum changes, which is when
        // the installation state may have moved.
        EventNotificationService.register(this, ActiveSafetyChecksumListener.class, new UpdateImmiChecksumListener(installationLookupService));


    }

    /**
     * Acts only when the flag and the section disagree, so repeated calls with the same state
     * change nothing. Flag true with section null adds the section. Flag false with the section
     * shown removes it, clears the field, clicks the basic section button and repaints.
     */
    private void updateImmiSection() {
        if (immiPresentAndEnabled && immiSection == null) {
            this.immiSection = this.addSection("IMMI", this.immiPanel);
            this.immiSection.setName("immmiNodesSection");
        } else if (!immiPresentAndEnabled && immiSection != null) {
            this.removeSection(immiSection);
            immiSection = null;
            this.basicSection.doClick();
            this.repaint();
        }
    }


    private void initBasicButtons() {
        basicPanel.add(setupButton(this.actionFactory.createAddMoveNodeAction()));
        basicPanel.add(setupButton(this.actionFactory.createAddWaypointNodeAction()));
        basicPanel.add(setupButton(this.actionFactory.createAddMoveDirectionNodeAction()));
        basicPanel.add(setupButton(this.actionFactory.createAddWaitNodeAction()));
        basicPanel.add(setupButton(this.actionFactory.createAddSetNodeAction()));
        basicPanel.add(setupButton(this.actionFactory.createAddPopupNodeAction()));
        basicPanel.add(setupButton(this.actionFactory.createAddHaltNodeAction()));
        basicPanel.add(setupButton(this.actionFactory.createAddCommentNodeAction()));
        basicPanel.add(setupButton(this.actionFactory.createAddFolderNodeAction()));
    }

    private void initAdvancedButtons() {
        advancedPanel.add(setupButton(this.actionFactory.createAddLoopNodeAction()));
        advancedPanel.add(setupButton(this.actionFactory.createAddSubProgramNodeAction()));
        advancedPanel.add(setupButton(this.actionFactory.createAddAssignmentNodeAction()));
        advancedPanel.add(setupButton(this.actionFactory.createAddIfNodeAction()));
        advancedPanel.add(setupButton(this.actionFactory.createAddScriptNodeAction()));
        advancedPanel.add(setupButton(this.actionFactory.createAddEventNodeAction()));
        advancedPanel.add(setupButton(this.actionFactory.createAddThreadNodeAction()));
        advancedPanel.add(setupButton(this.actionFactory.createAddSwitchNodeAction()));
        advancedPanel.add(setupButton(this.actionFactory.createAddTimerNodeAction()));
    }

    private void initTemplatesButtons() {
        templatesPanel.add(setupButton(this.actionFactory.createAddSeekNodeAction()));
        templatesPanel.add(setupButton(this.actionFactory.createAddForceNodeAction()));
    }

    public JComponent create() {
        return this.thisScroll;
    }

    /**
     * Every node button goes through here, so all of them share the decoration and the
     * enabled-colour listener.
     */
    private AbstractButton setupButton(Action action) {
        JButton button = (JButton) this.decorateButton(this.factory.createButton(action));
        setEnabledListenerForHtmlButton(button);
        return button;
    }

    /**
     * On each "enabled" change the button's text colour is set from the look-and-feel defaults,
     * using "Button.foreground" when enabled and "Button.disabledText" when disabled.
     */
    private void setEnabledListenerForHtmlButton(JButton btn) {
        btn.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // don't care about anything but the enabled propertyKey change.
                if (!(evt.getSource() instanceof AbstractButton) || !"enabled".equals(evt.getPropertyName())) {
                    return;
                }
                AbstractButton target = (AbstractButton) evt.getSource();
                target.setForeground(target.isEnabled() ? UIManager.getColor("Button.foreground") : UIManager.getColor("Button.disabledText"));
            }
        });
    }

    /**
     * Categories are compared case-insensitively, so "Basic" goes to the basic panel. Any other
     * value, including null, falls through to templates; for example "urcap" lands in templates.
     * An "immi" button is added to immiPanel even while the IMMI section is removed.
     */
    @Override
    public void addMenuItem(MenuExtension.MenuContribution contribution) {
        AbstractButton newButton = setupButton(contribution.contribution);
        String category = contribution.getCategory();
        if ("advanced".equalsIgnoreCase(category)) {
            advancedPanel.add(newButton);

        } else if ("basic".equalsIgnoreCase(category)) {
            basicPanel.add(newButton);
        } else if ("immi".equalsIgnoreCase(category)) {
            immiPanel.add(newButton);
        } else {
            templatesPanel.add(newButton);
        }
    }

    /**
     * Receives node factories from the contribution provider and turns each insertable one into a
     * button in the right section.
     */
    private class NodeFactorySite implements ProgramFactorySite {

        public void addProgramNodeFactory(ProgramModule.ContributableProgramNodeFactory factory) {
            if (factory.isDeprecated() || factory.isNonUserInsertable()) {
                //don't put in the add node structure tree if it is deprecated or not user insertable
                return;
            }

            // The button is built before choosing a section, so both branches only name it and
            // place it.
            Action contributedAction = actionFactory.createAddContributedProgramNodeFactoryAction(factory);
            AbstractButton button = setupButton(contributedAction);

            if (factory.isThirdParty()) {
                addThirdPartyNode(factory, button);
            } else {
                addInternalNode(factory, button);
            }

        }

        private void addThirdPartyNode(ProgramModule.ContributableProgramNodeFactory factory, AbstractButton button) {
            // Button names take the form section name, a dot, then the factory title, matching the
            // names given to the internal-node buttons.
            button.setName(ProgramTab.URCAPS_NODES_SECTION + "." + factory.getTitle());
            // The URCaps section is added only while urcapPanel has no parent, that is, until it
            // has been placed in a section; this creates it for the first third-party node and
            // reuses it afterwards.
            if(urcapPanel.getParent() == null)
                addSection("URCaps", urcapPanel).setName(ProgramTab.URCAPS_NODES_SECTION);
            urcapPanel.add(button);
        }

        private void addInternalNode(ProgramModule.ContributableProgramNodeFactory factory, AbstractButton button) {
            // A node instance is created only to read the menu category from its contribution.
            ContributableProgramNode node = factory.createNode();
            Contribution contribution = node.getContribution();
            Optional<ProgramMenuCategory> programMenuCategory = contribution.getContributionAs(ProgramMenuCategory.class);

            if (programMenuCategory.isPresent()) {
                ProgramMenuCategory category = programMenuCategory.get();
                // A menu value other than BASIC, ADVANCED or TEMPLATES reaches the default branch,
                // and the button is then added to no panel.
                switch (category.getProgramMenu()) {
                    case BASIC:
                        button.setName(ProgramTab.BASIC_NODES_SECTION + "." + factory.getTitle());
                        basicPanel.add(button);
                        break;
                    case ADVANCED:
                        button.setName(ProgramTab.ADVANCED_NODES_SECTION + "." + factory.getTitle());
                        advancedPanel.add(button);
                        break;
                    case TEMPLATES:
                        button.setName(ProgramTab.WIZARD_NODES_SECTION + "." + factory.getTitle());
                        templatesPanel.add(button);
                        break;
                    default:
                        break;

                }
            } else {
                // Internal nodes that declare no menu category are filed under templates.
                button.setName(ProgramTab.WIZARD_NODES_SECTION + "." + factory.getTitle());
                templatesPanel.add(button);
            }
        }

    }

    /**
     * Keeps its own reference to the lookup so it can query the installation again on every
     * checksum event.
     */
    private class UpdateImmiChecksumListener implements ActiveSafetyChecksumListener {
        private final InstallationComponentLookup installationLookupService;

        public UpdateImmiChecksumListener(InstallationComponentLookup installationLookupService) {
            this.installationLookupService = installationLookupService;
        }

        @Override
        public void activeSafetyChecksumChanged(ActiveSafetyChecksumEvent e) {
            // Unlike the constructor's Optional lookup, a null result here means absent; null or a
            // disabled IMMI both set the flag to false.
            Immi immi = installationLookupService.getComponent(Immi.class);
            immiPresentAndEnabled = immi != null && immi.isEnabled();
            updateImmiSection();
        }
    }
}
