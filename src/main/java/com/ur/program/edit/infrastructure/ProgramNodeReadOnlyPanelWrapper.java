/*
 * Wraps a program node's card panel and disables its controls while the program is read-only. On
 * enter, it forwards the message to the wrapped card and re-enables the components it disabled
 * earlier once the program is no longer read-only. Next it lets an UpdateCard refresh itself, and
 * if the program is read-only it disables the whole component tree, recording each component it
 * switched off. On exit, the wrapped card exits first. A JComponent whose "ignore-read-only"
 * client property is Boolean.TRUE keeps its own enabled state.
 */
package com.ur.program.edit.infrastructure;

import com.ur.lang.Defense;
import com.ur.polyscope.program.commandview.UpdateCard;
import com.ur.polyscope.viewfacade.program.ProgramReadonlyService;
import com.ur.swing.CardPanel;
import com.ur.swing.FlipManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

public class ProgramNodeReadOnlyPanelWrapper extends CardPanel {

	private static final String IGNORE_READ_ONLY = "ignore-read-only";
	/**
	 * Holds only the components this wrapper disabled, so that restoring re-enables those and
	 * leaves alone any component the card disabled itself.
	 */
	private List<Component> componentsDisabled = new ArrayList<Component>();
	private final ProgramReadonlyService programReadonlyService;
	private final CardPanel cardPanel;

	protected ProgramNodeReadOnlyPanelWrapper(ProgramReadonlyService programReadonlyService, CardPanel cardPanel) {
		this.programReadonlyService = programReadonlyService;
		this.cardPanel = cardPanel;

		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder());
		add(cardPanel, BorderLayout.CENTER);
	}

	@Override
	public void setFlipManager(FlipManager flipManager) {
		cardPanel.setFlipManager(flipManager);
	}

	@Override
	public void enter(Object msg) {
		Defense.notNull(msg, this.getClass().getName() + " entered with: null");
		
		super.enter(msg);
		cardPanel.enter(msg);

		// Restoring happens only when the program has stopped being read-only; while it stays
		// read-only the list is kept and extended by the pass below.
		if(!componentsDisabled.isEmpty() && !programReadonlyService.isReadonly()) {
			setEnabledComponents(componentsDisabled, true);
			componentsDisabled.clear();
		}

		// The card is updated before the read-only pass, so the disabling sees the card's state
		// after the update.
		if (cardPanel instanceof UpdateCard) {
			((UpdateCard) cardPanel).updateCard(msg);
		}

		if(programReadonlyService.isReadonly()) {
			// The walk starts at the wrapper itself; the wrapped card is reached as its child.
			setEnabledRecursive(this, false, componentsDisabled);
		}

	}

	@Override
	public Object exit() {
		// The wrapped card's exit value is returned, and the wrapper's own super.exit result is
		// discarded.
		Object o = cardPanel.exit();
		super.exit();
		return o;
	}

	public Class<?> unwrapCardClass() {
		return this.cardPanel.getClass();
	}

	private static void setEnabledComponents(List<Component> components, boolean flag) {
		for(Component each : components)
			each.setEnabled(flag);
	}	
	
	private static void setEnabledRecursive(Container container, boolean flag, List<Component> componentsTurnedOff) {

		toggleComponent(container, flag, componentsTurnedOff);

		setEnabledChildren(container, flag, componentsTurnedOff);
	}

	/**
	 * A component changes only when its state differs from flag and it is a JComponent not marked
	 * to be ignored; the contains check keeps repeated enter calls from listing the same component
	 * twice.
	 */
	private static void toggleComponent(final Component component, final boolean flag, final List<Component> componentsTurnedOff) {
		if(component.isEnabled() != flag && hasReadonlyProperty(component)) {
			component.setEnabled(flag);
			if(!componentsTurnedOff.contains(component))
				componentsTurnedOff.add(component);
		}
	}

	private static boolean hasReadonlyProperty(Component component) {
		if(component instanceof JComponent && !Boolean.TRUE.equals(((JComponent) component).getClientProperty(IGNORE_READ_ONLY))) {
			return true;
		}
		return false;
	}
	
	/**
	 * This runs depth-first through every nested container; a container marked ignore-read-only is
	 * itself skipped, but its children are still visited.
	 */
	private static void setEnabledChildren(final Container container, final boolean flag, final List<Component> componentsTurnedOff) {
		Component[] components = container.getComponents();

		for(int i = 0; i < components.length; i++) {
			Component component = components[i];

			toggleComponent(component, flag, componentsTurnedOff);

			if(component instanceof Container)
				setEnabledChildren((Container) component, flag, componentsTurnedOff);
		}
	}
}
