/*
 * Shows and edits whether the current waypoint shares its name with other waypoints of the same
 * position type, which is how linking works here: waypoints with equal names and type count as
 * linked. update stores the node and flips a card panel between a combobox card (linked) and a
 * name-label card (unlinked). Choosing another name from the combobox renames the current node to
 * that name, and the unlink button hands off to NameableActiveNode. After every link attempt,
 * unlink, undo or redo the view calls update again, so the buttons, model and card follow the new
 * names.
 */
package com.ur.program.waypoint.infrastructure;

import com.ur.polyscope.platform.api.GenerationService;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.polyscope.viewfacade.naming.NamedEntityCollection;
import com.ur.polyscope.viewfacade.naming.NamingService;
import com.ur.program.Activator;
import com.ur.program.internal.ImageResource;
import com.ur.program.internal.TextResource;
import com.ur.reversible.Reversible;
import com.ur.reversible.ReversibleAction;
import com.ur.reversible.UndoRedoListener;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;
import com.ur.swing.DisplayMessageFactory;
import com.ur.swing.FormBuilder;
import com.ur.swing.SwingUtil;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;

import gui.installation.services.ProgramLookupService;
import gui.program.ProgramRootNode;
import gui.program.ProgramUndoRedoService;
import gui.program.position.WaypointNode;
import gui.program.validation.WaypointNodeValidationStrategyProvider;
import gui.tools.dialogs.CardLayoutUtil;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.metal.MetalBorders;

public class LinkWaypointView extends JPanel implements Provider<WaypointNode>
{
    /**
     * Card keys for waypointNamePanel; update and LinkingAction choose between these two cards.
     */
    private static final String UNLINKED = "unlinked label";

    private static final String LINKED = "linking combobox";
    private final transient NamingService namingService;
    private ProgramLookupService programLookupService;
    private final JComboBox selectedWaypoint;
    private final JLabel waypointName;
    private final JPanel waypointNamePanel;
    private final JButton makeLink;
    private final JButton unlink;
    /**
     * Null until the first update call; get() returns null before then, and the undo/redo listener
     * skips refreshing while it is null.
     */
    private WaypointNode currentNode;

    @Inject
    public LinkWaypointView(ViewContext viewContext,
                            ImageResource imageResource,
                            NamingService namingService,
                            WaypointNodeValidationStrategyProvider validationStrategyProvider,
                            ProgramLookupService programLookupService,
                            ProgramUndoRedoService undoRedoService)
    {
        this.namingService = namingService;
        this.programLookupService = programLookupService;

        WidgetFactory factory = viewContext.createWidgetFactory();

        // Receives this view as its Provider, whose get() returns the node last passed to update
        // rather than a node fixed at construction.
        NameableActiveNode nameableActiveNode = new NameableActiveNode(this, namingService);

        RenameWaypoint renameListener;
        JButton renameWaypointButton = factory.createButton(renameListener = new RenameWaypoint(nameableActiveNode, validationStrategyProvider, viewContext));

        waypointName = new JLabel();
        renameWaypointButton.setIcon(com.ur.resources.ImageResource.rename());
        // The name label and the rename button are both bound to the same RenameWaypoint, so they
        // edit the name in the same way.
        renameListener.bind(waypointName);
        renameListener.bind(renameWaypointButton);

        selectedWaypoint = factory.createComboBox();
        // LinkPopupListener does the actual linking when the combobox popup closes.
        selectedWaypoint.addPopupMenuListener(new LinkPopupListener(viewContext));
        // Adds a 5-pixel empty margin on the right, outside the existing border, between the
        // combobox and the unlink button.
        selectedWaypoint.setBorder(new CompoundBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5), selectedWaypoint.getBorder()));

        renameWaypointButton.setName(G5WaypointCard.RENAME_WAYPOINT);

        makeLink = factory.createButton(new LinkingAction(imageResource));
        unlink = factory.createButton(new UnlinkingAction(imageResource, nameableActiveNode));

        // On G3 the three buttons get Metal look-and-feel button borders.
        if(Activator.getGeneration() == GenerationService.Generation.G3)
        {
            renameWaypointButton.setBorder(new MetalBorders.ButtonBorder());
            makeLink.setBorder(new MetalBorders.ButtonBorder());
            unlink.setBorder(new MetalBorders.ButtonBorder());
        }
        waypointNamePanel = new JPanel(new CardLayout());
        waypointNamePanel.add(viewContext.createFormBuilder()
                .component(selectedWaypoint, FormBuilder.PanelConstraints.SPAN_4_COLUMNS)
                .component(unlink)
                .getRow(), LINKED);

        waypointNamePanel.add(viewContext.createFormBuilder()
                .component(waypointName, FormBuilder.PanelConstraints.SPAN_4_COLUMNS)
                .component(makeLink)
                .getRow(), UNLINKED);

        JPanel panel = viewContext.createFormBuilder()
                .component(renameWaypointButton)
                .component(waypointNamePanel, com.ur.swing.FormBuilder.PanelConstraints.SPAN_5_COLUMNS)
                .getRow();

        setLayout(new BorderLayout());
        add(panel);

        undoRedoService.addListener(new UndoRedoListener<AbstractProgramNode>()
        {
            @Override
            public void perform(ReversibleAction action, Reversible<AbstractProgramNode> reversible)
            {
                // Undo or redo may have renamed waypoints, so the view refreshes only after the
                // change is applied and only once a node has been shown.
                if((action == ReversibleAction.PostUndo || action == ReversibleAction.PostRedo) && currentNode != null)
                {
                    update(currentNode);
                }
            }
        });
    }

    @Override
    public WaypointNode get()
    {
        return currentNode;
    }

    public void update(WaypointNode currentNode)
    {
        // Must come first: moreThanOneWaypointAvailable and isThisWaypointLinked read the position
        // type through get(), which returns this field.
        this.currentNode = currentNode;

        makeLink.setEnabled(moreThanOneWaypointAvailable());
        boolean showLinked = isThisWaypointLinked(currentNode);
        waypointName.setText(currentNode.getName());

        // The model is rebuilt on every call because other waypoints may have been renamed;
        // selecting the node's own name keeps the combobox showing it.
        selectedWaypoint.setModel(WaypointNodeModel.includeSelf(currentNode, namingService));
        selectedWaypoint.setSelectedItem(currentNode.getName());

        CardLayoutUtil.flipToCard(waypointNamePanel, showLinked ? LINKED : UNLINKED);
    }

    private boolean isThisWaypointLinked(WaypointNode currentNode)
    {
        // Counts non-suppressed waypoints of this node's type that carry this name, the node
        // itself included unless suppressed; e.g. names A, B, A give 2 for A (linked) and 1 for B
        // (unlinked).
        if(getWaypointNodesByTypeAndName(get().getPositionNodeType(), currentNode.getName()).size() > 1)
        {
            return true;
        }
        return false;
    }

    private boolean moreThanOneWaypointAvailable()
    {
        // True when more than one non-suppressed waypoint of the type exists, so there is another
        // one to link to; the same check also gates UnlinkingAction.
        if(getWaypointNodesOfType(get().getPositionNodeType()).size() > 1)
        {
            return true;
        }
        return false;
    }

    private List<WaypointNode> getWaypointNodesOfType(PositionNodeType type)
    {
        NamedEntityCollection allWaypoints = namingService.getAllEntities().filterByType(WaypointNode.class);
        ArrayList<WaypointNode> matchingType = new ArrayList<>();

        for(Object each : allWaypoints)
        {
            WaypointNode eachNode = (WaypointNode) each;
            // Types are compared by identity with ==; result order follows the iteration order of
            // the naming service's collection.
            if(eachNode.getPositionNodeType() == type && !isSuppressed(eachNode, programLookupService))
            {
                matchingType.add(eachNode);
            }
        }
        return matchingType;
    }

    private boolean isSuppressed(WaypointNode waypointNode, ProgramLookupService programLookupService)
    {
        ProgramRootNode programRootNode = programLookupService.getProgramRootNode();
        // With no program root available, no waypoint is treated as suppressed.
        if(programRootNode != null)
        {
            return programRootNode.isSuppressed(waypointNode);
        }
        return false;
    }

    private class LinkingAction extends AbstractActionDefinition
    {
        public LinkingAction(ImageResource imageResource)
        {
            putValue(SMALL_ICON, imageResource.linkIcon());
            putValue("Function", ActionDefinition.Function.INLINE_ACTION);
        }

        @Override
        public void actionPerformed(ActionEvent e)
        {
            // The card is flipped and the model rebuilt first; showPopup is queued with
            // invokeLater, so it runs after this event, once the combobox's card is current.
            CardLayoutUtil.flipToCard(waypointNamePanel, LINKED);
            selectedWaypoint.setModel(WaypointNodeModel.includeSelf(currentNode, namingService));
            SwingUtil.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    selectedWaypoint.showPopup();
                }
            });
        }
    }

    private class LinkPopupListener implements PopupMenuListener
    {

        private ViewContext viewContext;
        /**
         * Set by popupMenuCanceled and read when the popup closes; it is reset on every opening,
         * so a cancel from an earlier opening cannot block a later selection.
         */
        private boolean isCancelled = false;

        LinkPopupListener(ViewContext viewContext)
        {
            this.viewContext = viewContext;
        }

        @Override
        public void popupMenuWillBecomeVisible(PopupMenuEvent e)
        {
            isCancelled = false;
        }

        @Override
        public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
        {
            String nameOfSelectedNode = (String) selectedWaypoint.getSelectedItem();

            // A cancelled popup or a reselection of the node's own name changes nothing, but the
            // view is still refreshed to restore the correct card and model.
            if(isCancelled || isSameName(currentNode, nameOfSelectedNode))
            {
                updateLater(currentNode);
                return;
            }

            // Linking is only a rename: currentNode takes the chosen name and so matches the
            // waypoint or waypoints that already carry it.
            linkWaypoints(nameOfSelectedNode);

            showLinkStatusPopup(nameOfSelectedNode);

            // The refresh is deferred with invokeLater, so update swaps the combobox model after
            // this popup-closing notification has returned.
            updateLater(currentNode);

        }

        private boolean isSameName(WaypointNode waypointNode, String nameOfSelectedNode)
        {
            return waypointNode.getName().equals(nameOfSelectedNode);
        }

        private void showLinkStatusPopup(String nameOfSelectedNode)
        {
            // Checks the outcome after the rename: if linked, a confirmation appears at the unlink
            // button; otherwise, if either side is not linkable, a failure message appears at the
            // makeLink button.
            if(isThisWaypointLinked(currentNode))
            {
                DisplayMessageFactory.inform(unlink, viewContext.getTextResource(TextResource.class).waypointIsLinkedTo(currentNode.getName()));
            } else if(!currentNode.isLinkable() || !isNodeLinkable(nameOfSelectedNode))
            {
                //popup to inform user it cannot be linked here.
                DisplayMessageFactory.inform(makeLink, viewContext.getTextResource(TextResource.class).unableToLinkWaypoints());
            }
        }

        private void linkWaypoints(String selected)
        {
            currentNode.setName(selected);
        }

        @Override
        public void popupMenuCanceled(PopupMenuEvent e)
        {
            isCancelled = true;
        }
    }

    private void updateLater(final WaypointNode waypointNode)
    {
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                update(waypointNode);
            }
        });
    }

    private boolean isNodeLinkable(String nameOfNode)
    {
        // Starts false, so an empty match list yields false.
        boolean isLinkable = false;
        List<WaypointNode> waypointNodes = getWaypointNodesByTypeAndName(get().getPositionNodeType(), nameOfNode);

        // Stops at the first non-linkable node, so the result is true only if at least one node
        // matches and all of them are linkable; e.g. [linkable, not linkable] gives false.
        for(WaypointNode waypointNode : waypointNodes)
        {
            isLinkable = waypointNode.isLinkable();
            if(!isLinkable)
            {
                break;
            }

        }
        return isLinkable;
    }

    private List<WaypointNode> getWaypointNodesByTypeAndName(PositionNodeType type, String name)
    {
        // The name filter runs on top of the type and suppression filter, so suppressed waypoints
        // never count toward a link.
        List<WaypointNode> waypointNodesOfType = getWaypointNodesOfType(type);

        ArrayList<WaypointNode> matchingTypeAndName = new ArrayList<WaypointNode>();
        for(WaypointNode each : waypointNodesOfType)
        {
            if(name.equals(each.getName()))
            {
                matchingTypeAndName.add(each);
            }
        }
        return matchingTypeAndName;
    }

    class UnlinkingAction extends AbstractActionDefinition
    {
        private final NameableActiveNode nameableActiveNode;

        public UnlinkingAction(ImageResource imageResource, NameableActiveNode nameableActiveNode)
        {
            this.nameableActiveNode = nameableActiveNode;

            putValue(SMALL_ICON, imageResource.linkIcon());
            putValue("Function", ActionDefinition.Function.PRIMARY_INLINE_ACTION);
        }

        @CompoundProgramChange
        @Override
        public void actionPerformed(ActionEvent e)
        {
            // Does nothing when makeLink is disabled, meaning at most one waypoint of this type is
            // available; after unLink the view refreshes at once rather than later.
            if(!LinkWaypointView.this.makeLink.isEnabled())
            {
                return;
            }
            nameableActiveNode.unLink();
            LinkWaypointView.this.update(currentNode);
        }
    }
}
