/*
 * Shows a suppressed program node on a card: a header, the node's line text in quotes, an
 * explanation with the suppress icon, and a text field for the node's comment. The constructor
 * builds the form, assigns its help id, then binds the comment field to the node through a text
 * holder, whose setter writes the comment back and calls updateCard so that the field and label
 * follow the node. Each node access casts getNode() to SuppressedNode, so the card expects to be
 * shown only for such nodes.
 */
package com.ur.program.edit.infrastructure;

import com.ur.program.internal.TextResource;
import com.ur.resources.ImageResource;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.text.TextHolder;
import com.ur.util.swing.HTML;

import gui.commandpanels.SuppressedCard;
import gui.program.SuppressedNode;

import java.awt.BorderLayout;

import javax.inject.Inject;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class G5SuppressedCard extends SuppressedCard {

	/**
	 * Pixel width used both to shorten long words and as the label's HTML max width.
	 */
	private static final int MAX_TEXT_WIDTH_IN_PIXELS = 500;

	private final ViewContext viewContext;
	private final TextResource textResource;

	private JTextField commentField;
	private JLabel suppressedLineLabel;

	@Inject
	G5SuppressedCard(ViewContext viewContext) {
		this.viewContext = viewContext;
		this.textResource = viewContext.getTextResource(TextResource.class);
		initComponents();
		assignHelpIds();
		// Bound only after initComponents, since commentField must exist by then.
		TextFieldUtils.bindTextPicker(commentField, new TextHolder() {

			public String getText() {
				return ((SuppressedNode) getNode()).getCommentString();
			}

			public void setText(String text) {
				((SuppressedNode) getNode()).setCommentString(text);
				updateCard();
			}

		});
	}

	private void assignHelpIds() {
		viewContext.getHelpIdAssigner().assignHelpId(this, "gui:command_suppress");
	}

	protected void updateCard() {
		commentField.setText(((SuppressedNode) getNode()).getCommentString());

		String line = ((SuppressedNode) getNode()).toString();
		// Drops the first character and everything from the last apostrophe on, so a toString of
		// 'Wait: 2.0' becomes Wait: 2.0; the quotes are added back around the truncated text
		// below.
		line = line.substring(1, line.lastIndexOf("'"));
		String nodeText = HTML.truncateLongWordsWithDots(MAX_TEXT_WIDTH_IN_PIXELS, line);
		String labelText = HTML.truncateTextWithDots(1000, nodeText);
		suppressedLineLabel.setText(HTML.html(HTML.maxWidth(MAX_TEXT_WIDTH_IN_PIXELS, "'"+labelText+"'")));
	}

	private void initComponents() {
		setLayout(new BorderLayout(10, 10));
		suppressedLineLabel = new JLabel();
		String image = HTML.image(HTML.Align.middle, ImageResource.asResource(ImageResource.suppress()));
		String description = HTML.html(textResource.suppressExplanation(image));
		String comment = HTML.html(textResource.commentOnThisSuppressedNode());
		commentField = new JTextField();
		add(viewContext.createFormBuilder()
			.headerLabel(textResource.Suppress()).end()
			.label(suppressedLineLabel, FormBuilder.PanelConstraints.SPAN_2_ROWS).end()
			.spacer().end()
			.spacer().end()
			.description(description, FormBuilder.PanelConstraints.SPAN_3_ROWS).end()
			.spacer().end()
			.label(comment).end()
			.component(commentField).end()
			.getPanel());
	}
}
