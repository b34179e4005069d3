/*
 * Maps program nodes to card panels from the injected set of contributions. A node has a view only
 * if it implements CommandPanelProvider, and its view class is whatever card class the node itself
 * names. getSupportedPanels builds a new map on each call, keyed by each contribution's card
 * class.
 */
package com.ur.program.edit.infrastructure;

import com.ur.polyscope.program.commandview.ResolveView;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.swing.CardPanel;
import com.ur.view.program.CommandPanelContribution;
import com.ur.view.program.CommandPanelProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

/**
 * A ResolveView for Program Screens. Project specific screens should implement {@link com.ur.view.program.CommandPanelContribution}
 */
public class ProgramScreensResolveView implements ResolveView {

	private final Set<CommandPanelContribution> programScreens;

	@Inject
	public ProgramScreensResolveView(Set<CommandPanelContribution> programScreens) {
		this.programScreens = programScreens;
	}

	@Override
	public boolean hasView(AbstractProgramNode abstractProgramNode) {
		return abstractProgramNode instanceof CommandPanelProvider;
	}

	@Override
	public Class<? extends CardPanel> getViewClass(AbstractProgramNode node) {
		if(node instanceof CommandPanelProvider) {
			CommandPanelProvider provider = (CommandPanelProvider) node;
			return provider.getCardClass();
		}
		// Returns null for exactly the nodes that hasView rejects.
		return null;
	}

	@Override
	public Map<Class<? extends CardPanel>, CardPanel> getSupportedPanels() {
		Map<Class<? extends CardPanel>, CardPanel> result = new HashMap<Class<? extends CardPanel>, CardPanel>();
		for(CommandPanelContribution each : programScreens) {
			// If two contributions share a card class, the later one in the set's iteration order
			// overwrites the earlier one.
			result.put(each.getCardPanelClass(), each.getCardPanel());
		}
		return result;
	}

}
