/*
 * Supplies the program editor's view wiring to the injection framework: `bind` registers a
 * resolver for command views and a fixed list of tree-node renderer classes as extensions.
 * `DefaultResolver` decides whether a program node gets a command view by checking whether it
 * implements `CommandPanelProvider`, and asks the node which card class to show. It also builds a
 * map from each supported card class to a panel instance taken from the injected `Builder`. A node
 * whose card class is not one of the map's keys has no panel in that map.
 */
package com.ur.program.edit.infrastructure;

import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.polyscope.program.commandview.ProgramTreeNodeRenderer;
import com.ur.polyscope.program.commandview.ResolveView;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.program.edit.infrastructure.rendering.AssignmentNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.CallSubProgramNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.CaseNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.CommentNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.DirectionNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.EventNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.FolderNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.ForceNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.HaltNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.IfNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.LoopNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.MainNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.MoveNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.PalletNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.PlaceholderNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.PopupNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.SafeHomeNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.ScriptNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.SetNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.StackNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.SubProgramNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.SuppressedNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.SwitchNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.ThreadNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.TimerNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.WaitNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.WaypointNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.WizardNodeRenderer;
import com.ur.swing.CardPanel;
import com.ur.view.program.CommandPanelProvider;

import gui.commandpanels.AssignmentCard;
import gui.commandpanels.CallSubProgramCard;
import gui.commandpanels.CaseCard;
import gui.commandpanels.CircleMoveCard;
import gui.commandpanels.CommentCard;
import gui.commandpanels.ElseCard;
import gui.commandpanels.ElseIfCard;
import gui.commandpanels.EmptyCard;
import gui.commandpanels.EventCard;
import gui.commandpanels.FolderCard;
import gui.commandpanels.ForceCard;
import gui.commandpanels.HaltCard;
import gui.commandpanels.IfCard;
import gui.commandpanels.InitVariablesCard;
import gui.commandpanels.LoopCard;
import gui.commandpanels.MoveCard;
import gui.commandpanels.MoveDirectionCard;
import gui.commandpanels.PopupCard;
import gui.commandpanels.PositionCard;
import gui.commandpanels.ProgramCard;
import gui.commandpanels.ProgramCorrection;
import gui.commandpanels.ScriptCard;
import gui.commandpanels.SetCard;
import gui.commandpanels.SubProgramCard;
import gui.commandpanels.SuppressedCard;
import gui.commandpanels.SwitchCard;
import gui.commandpanels.ThreadCard;
import gui.commandpanels.TimerCard;
import gui.commandpanels.WaitCard;
import gui.commandpanels.WaypointCard;
import gui.commandpanels.wizards.DirectionCard;
import gui.commandpanels.wizards.NewPatternCard;
import gui.commandpanels.wizards.NewSeekCard;
import gui.commandpanels.wizards.PalletCard;
import gui.commandpanels.wizards.PatternCard;
import gui.commandpanels.wizards.PatternSequenceCard;
import gui.commandpanels.wizards.SeekCard;
import gui.commandpanels.wizards.SpecialSequenceCard;
import gui.program.until.UntilCard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class EditServiceBinder implements ServicesBinder {

    /**
     * Intentionally empty: this binder builds nothing up front, and all of its contributions are
     * made as class bindings in `bind`.
     */
    @Override
    public void load(Builder factory)
    {
    }

    @Override
    public void bind(Binder binder) {
        // Makes `DefaultResolver` the implementation of the `ResolveView` extension point, so the
        // framework constructs it and injects its `Builder`.
        binder.bindToExtensionPoint(ResolveView.class, DefaultResolver.class);

        // The list only collects renderer classes so they can be bound in one loop; its order is
        // the order in which the bind calls below are made.
        List<Class<? extends ProgramTreeNodeRenderer>> renderersList = new ArrayList<Class<? extends ProgramTreeNodeRenderer>>();
        renderersList.add(AssignmentNodeRenderer.class);
        renderersList.add(CallSubProgramNodeRenderer.class);
        renderersList.add(CaseNodeRenderer.class);
        renderersList.add(CommentNodeRenderer.class);

        renderersList.add(DirectionNodeRenderer.class);
        renderersList.add(EventNodeRenderer.class);
        renderersList.add(FolderNodeRenderer.class);
        renderersList.add(ForceNodeRenderer.class);
        renderersList.add(HaltNodeRenderer.class);
        renderersList.add(IfNodeRenderer.class);
        renderersList.add(LoopNodeRenderer.class);
        renderersList.add(MainNodeRenderer.class);
        renderersList.add(MoveNodeRenderer.class);
        renderersList.add(PalletNodeRenderer.class);
        renderersList.add(PlaceholderNodeRenderer.class);
        renderersList.add(PopupNodeRenderer.class);
        renderersList.add(SafeHomeNodeRenderer.class);
        renderersList.add(ScriptNodeRenderer.class);
        renderersList.add(SetNodeRenderer.class);
        renderersList.add(StackNodeRenderer.class);
        renderersList.add(SubProgramNodeRenderer.class);
        renderersList.add(SuppressedNodeRenderer.class);
        renderersList.add(SwitchNodeRenderer.class);
        renderersList.add(ThreadNodeRenderer.class);
        renderersList.add(TimerNodeRenderer.class);
        renderersList.add(WaitNodeRenderer.class);
        renderersList.add(WaypointNodeRenderer.class);
        renderersList.add(WizardNodeRenderer.class);

        // Each class is bound separately to the same `ProgramTreeNodeRenderer` extension point, so
        // supporting another node renderer only takes one more list entry above.
        for(Class<? extends ProgramTreeNodeRenderer> renderer : renderersList)
        {
            binder.bindToExtensionPoint(ProgramTreeNodeRenderer.class, renderer);
        }
    }

    /**
     * Maps program nodes to command cards; it is package-private and static, so it holds no
     * reference to the binder and is created only through the injector.
     */
    static class DefaultResolver implements ResolveView {
        private final Builder builder;

        /**
         * The builder is kept rather than used here; panels are only requested when
         * `getSupportedPanels` runs.
         */
        @Inject
        public DefaultResolver(Builder builder) {
            this.builder = builder;
        }

        /**
         * The view decision rests only on the node's type: any node implementing
         * `CommandPanelProvider` has a view, and any other node has none.
         */
        public boolean hasView(AbstractProgramNode node) {
            return node instanceof CommandPanelProvider;
        }

        /**
         * Precondition: `hasView(node)` must be true, otherwise the cast throws
         * `ClassCastException`. The returned class is the key callers can look up in the map from
         * `getSupportedPanels`.
         */
        public Class<? extends CardPanel> getViewClass(AbstractProgramNode node) {
            return ((CommandPanelProvider) node).getCardClass();
        }

        /**
         * Builds a new `HashMap` on every call, asking the builder for one instance per card class
         * and keying it by that class. If a node's card class, for example one returned by
         * `getViewClass`, is not put here, looking it up in this map yields null.
         */
        public Map<Class<? extends CardPanel>, CardPanel> getSupportedPanels() {
            Map<Class<? extends CardPanel>, CardPanel> result = new HashMap<Class<? extends CardPanel>, CardPanel>();

            // Each entry pairs a class with the object the builder returns for that same class, so
            // a key always matches the type of its value.
            result.put(PositionCard.class, builder.get(PositionCard.class));
            result.put(ProgramCard.class, builder.get(ProgramCard.class));
            result.put(ProgramCorrection.class, builder.get(ProgramCorrection.class));
            result.put(WaitCard.class, builder.get(WaitCard.class));
            result.put(SwitchCard.class, builder.get(SwitchCard.class));
            result.put(CaseCard.class, builder.get(CaseCard.class));
            result.put(MoveCard.class, builder.get(MoveCard.class));
            result.put(WaypointCard.class, builder.get(WaypointCard.class));
            result.put(SetCard.class, builder.get(SetCard.class));
            result.put(CircleMoveCard.class, builder.get(CircleMoveCard.class));

            result.put(CallSubProgramCard.class, builder.get(CallSubProgramCard.class));
            result.put(ScriptCard.class, builder.get(ScriptCard.class));
            result.put(HaltCard.class, builder.get(HaltCard.class));
            result.put(CommentCard.class, builder.get(CommentCard.class));
            result.put(IfCard.class, builder.get(IfCard.class));
            result.put(ElseIfCard.class, builder.get(ElseIfCard.class));
            result.put(ElseCard.class, builder.get(ElseCard.class));
            result.put(AssignmentCard.class, builder.get(AssignmentCard.class));
            result.put(PopupCard.class, builder.get(PopupCard.class));
            result.put(EventCard.class, builder.get(EventCard.class));
            result.put(EmptyCard.class, builder.get(EmptyCard.class));
            result.put(SuppressedCard.class, builder.get(SuppressedCard.class));
            result.put(SubProgramCard.class, builder.get(SubProgramCard.class));
            result.put(LoopCard.class, builder.get(LoopCard.class));
            result.put(FolderCard.class, builder.get(FolderCard.class));
            result.put(ThreadCard.class, builder.get(ThreadCard.class));

            // Cards from the wizards package are registered in the same map as the plain command
            // cards; nothing in this map separates the two groups.
            result.put(PatternCard.class, builder.get(PatternCard.class));
            result.put(NewPatternCard.class, builder.get(NewPatternCard.class));
            result.put(PalletCard.class, builder.get(PalletCard.class));
            result.put(PatternSequenceCard.class, builder.get(PatternSequenceCard.class));
            result.put(SpecialSequenceCard.class, builder.get(SpecialSequenceCard.class));
            result.put(SeekCard.class, builder.get(SeekCard.class));
            result.put(DirectionCard.class, builder.get(DirectionCard.class));
            result.put(NewSeekCard.class, builder.get(NewSeekCard.class));

            // The last cards come from other packages, for example `UntilCard` from
            // `gui.program.until`; they are looked up by class in the same way as the rest.
            result.put(InitVariablesCard.class, builder.get(InitVariablesCard.class));
            result.put(ForceCard.class, builder.get(ForceCard.class));
            result.put(TimerCard.class, builder.get(TimerCard.class));
            result.put(UntilCard.class, builder.get(UntilCard.class));
            result.put(MoveDirectionCard.class, builder.get(MoveDirectionCard.class));

            // The map is created fresh here, so a caller that changes it does not affect what
            // later calls return.
            return result;
        }
    }
}
