/*
 * Builds and wires the Swing form for a timer program node: a variable drop-down with a rename
 * button, and a radio group that chooses start, stop or reset. The constructor first runs the
 * superclass, then creates the widgets and lays them out, then binds the renderer, the rename
 * picker and the help id. Widget actions go to handlers inherited from the superclass. The rename
 * binding reads and writes the variable name on the card's current node and refreshes the card
 * after each write.
 */
package com.ur.program.nodes.infrastructure;

import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_2_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_3_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_4_COLUMNS;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.resources.ImageResource;
import com.ur.swing.ComboBoxRenderer;
import com.ur.swing.EnumButtonGroup;
import com.ur.swing.FormBuilder;
import com.ur.swing.TextProvider;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.text.TextHolder;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.view.help.HelpLoader;
import com.ur.view.variables.core.Variable;
import com.ur.view.variables.domain.VariableLookupService;

import gui.commandpanels.TimerCard;
import gui.program.EntityFactory;
import gui.program.TimerNode;
import gui.program.TimerNode.TimerAction;
import gui.program.validation.TimerNodeValidationStrategyProvider;
import gui.swing.renderers.VariableRenderingStrategy;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.inject.Inject;
import javax.swing.AbstractAction;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class G3TimerCard extends TimerCard {

	@Inject
	public G3TimerCard(TimerNodeValidationStrategyProvider timerNodeValidationStrategyProvider, EntityFactory entityFactory, VariableLookupService lookupService, ViewContext viewContext) {
		super(timerNodeValidationStrategyProvider, entityFactory, lookupService, viewContext);
		initCardComponents();
		// Binding dereferences variableDropDown and renameVariableButton, which only
		// initCardComponents assigns, so this call must come second.
		bindCardComponents(timerNodeValidationStrategyProvider);
	}

	private void initCardComponents() {
		WidgetFactory widgetFactory = viewContext.createWidgetFactory();
		variableDropDown = widgetFactory.createComboBox();
		// Both a combo-box selection and the rename button's own action call the same inherited
		// handler.
		variableDropDown.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				variableSelectorComboBoxActionPerformed();
			}
		});
		renameVariableButton = widgetFactory.createButton(new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				variableSelectorComboBoxActionPerformed();
			}
		});
		radioButtons = new EnumButtonGroup<>(TimerAction.class);

		// Add default no-timer selected button
		noneSelectedInvisibleRadioButton = new JRadioButton();
		noneSelectedInvisibleRadioButton.setText("iAmInvisible");
		radioButtons.add(TimerAction.UNDEFINED, noneSelectedInvisibleRadioButton);

		// Start option
		startButton = widgetFactory.createRadioButton(new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				timerActionSelectedActionPerformed(TimerAction.START);
			}
		});
		TextResource textResource = viewContext.getTextResource(TextResource.class);
		startButton.setText(textResource.StartTimer());
		startButton.setName(START_TIMER);
		radioButtons.add(TimerAction.START, startButton);
		// Stop option
		stopButton = widgetFactory.createRadioButton(new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				timerActionSelectedActionPerformed(TimerAction.STOP);
			}
		});
		stopButton.setText(textResource.StopTimer());
		stopButton.setName(STOP_TIMER);
		radioButtons.add(TimerAction.STOP, stopButton);
		// Reset option
		resetButton = widgetFactory.createRadioButton(new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				timerActionSelectedActionPerformed(TimerAction.RESET);
			}
		});
		resetButton.setText(textResource.ResetTimer());
		resetButton.setName(RESET_TIMER);
		radioButtons.add(TimerAction.RESET, resetButton);
		// Layout runs last because it places every widget created above.
		buildPanels();
	}

	private void bindCardComponents(TimerNodeValidationStrategyProvider timerNodeValidationStrategyProvider) {
		ComboBoxRenderer.bindRenderer(variableDropDown, new VariableRenderingStrategy());
		// getText casts getNode() without a null check, unlike the provider below. setText stores
		// the name on the node and then calls updateCard so the card shows the new name.
		TextHolder provider = new TextHolder() {
			public String getText() {
				return ((TimerNode) getNode()).getVariableName();
			}

			public void setText(String text) {
				((TimerNode) getNode()).setVariableName(text);
				updateCard();
			}
		};
		// The validator receives the null-tolerant provider rather than the holder above.
		TextProvider variableNameProvider = createCardVariableNameProvider();
		ValidationStrategy variableNameValidator = timerNodeValidationStrategyProvider.getVariableNameValidator(variableNameProvider, Variable.class);
		TextFieldUtils.bindTextPicker(renameVariableButton, provider, variableNameValidator);
		variableDropDown.setName(VARIABLE_SELECTOR);
		renameVariableButton.setName(RENAME_VARIABLE);
		HelpLoader.assignHelpId(this, "gui:command_timer");
	}


	private TextProvider createCardVariableNameProvider() {
		return new TextProvider() {
			public String getText() {
				// Returns an empty string while no node is attached, so validation never
				// dereferences a missing node.
				if( getNode() != null ) return ((TimerNode) getNode()).getVariableName();
				else return "";
			}
		};
	}

	private void buildPanels() {
		setLayout(new BorderLayout());
		renameVariableButton.setIcon(ImageResource.rename());
		// In the row panel below, WEST keeps the button at its 64-pixel preferred width while
		// CENTER stretches the 190-pixel drop-down into the remaining space, with a 7-pixel gap
		// between them.
		renameVariableButton.setPreferredSize(new Dimension(64, 32));
		variableDropDown.setPreferredSize(new Dimension(190, 32));
		FormBuilder formBuilder = viewContext.createFormBuilder();
		JPanel variableRenameSelectPanel = new JPanel();
		BorderLayout borderLayout = new BorderLayout();
		borderLayout.setHgap(7);
		variableRenameSelectPanel.setLayout(borderLayout);
		variableRenameSelectPanel.add(renameVariableButton, BorderLayout.WEST);
		variableRenameSelectPanel.add(variableDropDown, BorderLayout.CENTER);
		// The chain lays out, top to bottom: the title and description spanning four columns; the
		// selector panel spanning two columns, followed by spacers; a blank row; and then the
		// start, stop and reset buttons, each on its own row spanning three columns.
		JPanel header = formBuilder.headerLabel(viewContext.getTextResource(CommandNamesResource.class).Timer(), SPAN_4_COLUMNS).end().description(viewContext.getTextResource(TextResource.class).timerDescription(), SPAN_4_COLUMNS).spacer().end().
				component(variableRenameSelectPanel, SPAN_2_COLUMNS).spacer(2).end().spacer().end().
				component(startButton, SPAN_3_COLUMNS).end().
				component(stopButton, SPAN_3_COLUMNS).end().
				component(resetButton, SPAN_3_COLUMNS).end().getPanel();
		// The finished form fills the centre of the card's BorderLayout, which is set at the start
		// of this method.
		add(header, BorderLayout.CENTER);
	}

}
