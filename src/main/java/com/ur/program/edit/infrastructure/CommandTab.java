/*
 * Shows, in a flippable card panel, the command card that matches the currently selected program
 * node, and keeps that card in step with tree selection and undo/redo. At construction, every
 * panel that the injected view resolvers offer is registered, each wrapped in a read-only wrapper,
 * and an undo/redo listener is hooked up. Entering the tab starts listening to the program tree.
 * Exiting stops listening and exits the active card. Selection changes and undo/redo events queue
 * work on the Swing event thread. There, showCardFor either re-enters the current card or switches
 * to the card class named by the first matching resolver.
 */
package com.ur.program.edit.infrastructure;

import com.ur.polyscope.program.commandview.ResolveView;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramSelectionModel;
import com.ur.polyscope.program.undoredo.IgnoreProgramChanges;
import com.ur.polyscope.viewfacade.program.ProgramReadonlyService;
import com.ur.reversible.Reversible;
import com.ur.reversible.ReversibleAction;
import com.ur.reversible.ReversibleSequence;
import com.ur.reversible.UndoRedoListener;
import com.ur.swing.CardPanel;
import com.ur.swing.flippable.FlippablePanel;
import com.ur.util.logging.Log;
import com.ur.util.logging.LogTime;

import gui.polyscope.DashBoard;
import gui.polyscope.program.ProgramPanel;
import gui.program.ContributableProgramNode;
import gui.program.ProgramUndoRedoService;

import java.awt.BorderLayout;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

@Singleton
public class CommandTab extends CardPanel implements TreeSelectionListener {

    /**
     * Key that starts and stops the timing log around each card flip.
     */
    public static final String FLIP_COMMAND_CARD = "Flip command card:";
    /**
     * Resolvers are searched in this set's iteration order. A HashSet gives no fixed order, so
     * when several resolvers claim one node, which of them wins is not defined.
     */
    private final transient Set<ResolveView> commandPanelLookup = new HashSet<ResolveView>();
    private final FlippablePanel commandPanel;
    private final transient Provider<ProgramPanel> programPanelProvider;
    /**
     * True while an update runnable is queued. Repeated selection events before it runs collapse
     * into a single card flip.
     */
    private boolean pendingUpdateRequestPresent = false;

    @Inject
    CommandTab(Set<ResolveView> viewLookup, Provider<ProgramPanel> programPanelProvider,
               ProgramReadonlyService readonlyService, ProgramUndoRedoService undoRedoService) {

        this.programPanelProvider = programPanelProvider;

        this.commandPanelLookup.addAll(viewLookup);
        commandPanel = new FlippablePanel();

        // Every supported panel is registered up front, so switchTo later only picks among
        // existing cards.
        addCardPanels(viewLookup, readonlyService);

        setLayout(new BorderLayout());
        this.add(commandPanel, BorderLayout.CENTER);
        this.commandPanel.setCardParent(this);

        undoRedoService.addListener(createUIUpdateListener());

        // The newest instance always replaces the static reference, after logging an error if one
        // was already set.
        if (commandTabInstance != null) {
            Log.error("Warning, commandTab was instantiated more than once!!!");
        }
        commandTabInstance = this;
    }

    private UndoRedoListener<AbstractProgramNode> createUIUpdateListener() {
        return new UndoRedoListener<AbstractProgramNode>() {
            @Override
            public void perform(ReversibleAction action, Reversible<AbstractProgramNode> reversible) {
                // selected stays null when no program is loaded.
                AbstractProgramNode selected = (DashBoard.getProgram() == null) ? null : DashBoard.getProgram().getComponent(ProgramSelectionModel.class).getCurrentNode();
                // Reacts only while the tab is visible and the change touched the selected node,
                // either directly or through a step of a sequence.
                if (isShowing() && reversibleHasSelectedAsTarget(reversible, selected)) {
                    // Plain nodes refresh when an action is consumed. ContributableProgramNode
                    // nodes refresh only after an undo or redo. For example, PostUndo on a plain
                    // node does nothing here.
                    if ((selected instanceof ContributableProgramNode == false
                            && (action == ReversibleAction.Consume || action == ReversibleAction.ConsumeNew))
                            || (selected instanceof ContributableProgramNode && (action == ReversibleAction.PostUndo || action == ReversibleAction.PostRedo))) {

                        // Deferred so the card refreshes after the current undo/redo handling has
                        // finished.
                        showCardLater(selected);
                    }
                }
            }
        };
    }


    /**
     * Compares targets by identity. Every step of a sequence is checked, then the reversible's own
     * target.
     */
    private boolean reversibleHasSelectedAsTarget(Reversible<AbstractProgramNode> reversible, AbstractProgramNode selected) {
        if (reversible instanceof ReversibleSequence) {
            ReversibleSequence reversibleSequence = (ReversibleSequence) reversible;
            for (Reversible<AbstractProgramNode> revStep : reversibleSequence) {
                if (revStep.getTarget() == selected) {
                    return true;
                }
            }
        }
        if (reversible.getTarget() == selected) {
            return true;
        }
        return false;
    }

    private static CommandTab commandTabInstance = null;

    public static CommandTab getInstance() {
        return commandTabInstance;
    }

    @Override
    public void enter(Object o) {
        super.enter(o);
        // The listener is added only while the tab is entered and is removed in exit, so a hidden
        // tab ignores selection changes.
        programPanelProvider.get().getTree().addTreeSelectionListener(this);
        showCommandPanelOfCurrentProgramNode();
    }

    @Override
    public Object exit() {
        // The active card is exited before the tree listener is detached.
        commandPanel.exitActiveChild();
        programPanelProvider.get().getTree().removeTreeSelectionListener(this);
        return super.exit();
    }

    public void showCommandPanelOfCurrentProgramNode() {
        // Only the first call queues a runnable. Later calls return at once until that runnable
        // clears the flag.
        if (!pendingUpdateRequestPresent) {
            pendingUpdateRequestPresent = true;

            Runnable runme = new Runnable() {
                @Override
                public void run() {
                    LogTime.startLog(FLIP_COMMAND_CARD);

                    if (DashBoard.getProgram() != null) {
                        AbstractProgramNode pn = DashBoard.getProgram().getComponent(ProgramSelectionModel.class).getCurrentNode();
                        // With nothing selected, getProgramNode picks a fallback node and also
                        // selects it.
                        if (pn == null) {
                            pn = getProgramNode();
                        }
                        showCardFor(pn);
                    }
                    // Cleared even when no program is loaded, so later requests can queue again.
                    pendingUpdateRequestPresent = false;
                    // The log is given the current card's simple class name, or null when no card
                    // is showing.
                    if (commandPanel.getCurrentCard() == null) {
                        LogTime.stopLog(FLIP_COMMAND_CARD, null);
                    } else {
                        LogTime.stopLog(FLIP_COMMAND_CARD, commandPanel.getCurrentCard().getClass().getSimpleName());
                    }
                }
            };
            SwingUtilities.invokeLater(runme);
        }
    }

    /**
     * Takes the program's first child if it is an AbstractProgramNode, otherwise the main program.
     * It then selects that node so the selection model agrees with the card that will be shown.
     */
    private AbstractProgramNode getProgramNode() {
        AbstractProgramNode pn = null;
        boolean castSuccess = false;

        if (DashBoard.getProgram().getChildCount() > 0) {
            Object o = DashBoard.getProgram().getFirstChild();
            if (o instanceof AbstractProgramNode) {
                pn = (AbstractProgramNode) o;
                castSuccess = true;
            }
        }
        if (!castSuccess) {
            pn = DashBoard.getProgram().getMainProgram();
        }
        DashBoard.getProgram().getComponent(ProgramSelectionModel.class).setSelected(pn);
        return pn;
    }


    // Re-enters the current card if it can show the node, otherwise flips to the matching card
    @IgnoreProgramChanges
    public void showCardFor(final AbstractProgramNode node) {
        CardPanel currentCard = commandPanel.getCurrentCard();
        Class<?> cardClass = (currentCard == null) ? null : currentCard.getClass();

        // Every card is registered inside ProgramNodeReadOnlyPanelWrapper, so the inner card's
        // class is what gets compared with the resolved class.
        cardClass = unwrapWrapperCardPanel(currentCard, cardClass);

        if (cardClass == null) {
            commandPanel.switchTo(getCardClass(node), node);
        } else if (getCardClass(node).isAssignableFrom(cardClass)) {
            currentCard.exit();
            if (node.getParent() != null) {
                currentCard.enter(node);
            }
        } else {
            commandPanel.switchTo(getCardClass(node), node);
        }
    }

    private Class<?> unwrapWrapperCardPanel(CardPanel currentCard, Class<?> cardClass) {
        if (cardClass == null) {
            return null;
        }
        // Uses equals, so only that exact wrapper class is unwrapped.
        if (cardClass.equals(ProgramNodeReadOnlyPanelWrapper.class)) {
            cardClass = ((ProgramNodeReadOnlyPanelWrapper) currentCard).unwrapCardClass();
        }
        return cardClass;
    }

    private Class<?> getCardClass(AbstractProgramNode node) {
        // The first resolver whose hasView accepts the node decides the class. The method returns
        // null if none does.
        for (ResolveView each : commandPanelLookup) {
            if (each.hasView(node)) {
                return each.getViewClass(node);
            }
        }
        return null;
    }

    public void showCardLater(final AbstractProgramNode target) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                showCardFor(target);
            }
        });
    }

    private void addCardPanels(final Set<ResolveView> viewLookup, final ProgramReadonlyService readonlyService) {
        for (ResolveView each : viewLookup) {
            for (Map.Entry<Class<? extends CardPanel>, CardPanel> eachPair : each.getSupportedPanels().entrySet()) {
                CardPanel value = eachPair.getValue();
                // The key stays the unwrapped panel class, so switchTo with the class from
                // getCardClass finds the wrapped card.
                value = new ProgramNodeReadOnlyPanelWrapper(readonlyService, value);

                commandPanel.addCardPanel(eachPair.getKey(), value);
            }
        }
    }


    @Override
    public void valueChanged(TreeSelectionEvent e) {
        // Each selection change goes through the pending-update guard, so at most one flip is
        // queued at a time.
        showCommandPanelOfCurrentProgramNode();
    }
}
