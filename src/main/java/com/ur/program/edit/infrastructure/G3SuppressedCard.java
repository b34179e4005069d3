/*
 * Shows a Swing card for a suppressed program node, with a title, an unsuppress button, a label
 * holding the suppressed line's text and a text field for the node's comment. The constructor
 * builds the widgets, assigns a help ID and binds the comment field to the current node through a
 * TextHolder. Writes through that holder store the comment on the node and then call updateCard,
 * which reloads the field and rebuilds the truncated, quoted HTML label from the node. The button
 * passes the current node to the edit program service.
 */
package com.ur.program.edit.infrastructure;

import com.ur.i18n.CommandNamesResource;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.EditProgramService;
import com.ur.program.internal.TextResource;
import com.ur.swing.ViewContext;
import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.text.TextHolder;
import com.ur.util.swing.HTML;

import gui.commandpanels.SuppressedCard;
import gui.program.SuppressedNode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.inject.Inject;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

public class G3SuppressedCard extends SuppressedCard
      {
   //
   // Constants
   //
   private final static int MAX_TEXT_WIDTH_IN_PIXELS = 400;

   //
   // Members
   //
   private EditProgramService editProgramService;
   /**
    * Supplies the text resources used for labels and the help ID assigner.
    */
   private final ViewContext viewContext;
   private JTextField commentField;
   private JLabel suppressedLineLabel;

   @Inject
   G3SuppressedCard(ViewContext viewContext, EditProgramService editProgramService)
      {
      super();

      this.editProgramService = editProgramService;
      this.viewContext = viewContext;

      // Must run before the binding below, because it creates commentField, which would otherwise
      // still be null when passed to bindTextPicker.
      initComponents();
      assignHelpIds();

      // Both methods cast getNode() to SuppressedNode, so the card must only hold nodes of that
      // type when text is read or written.
      final TextHolder provider = new TextHolder()
         {
         public String getText()
            {
            return ((SuppressedNode) getNode()).getCommentString();
            }

         public void setText(String text)
            {
            ((SuppressedNode) getNode()).setCommentString(text);
            // Refreshing after the write makes the field and the line label show what the node now
            // stores.
            updateCard();
            }
         };
      TextFieldUtils.bindTextPicker(commentField, provider);
      }

   private void assignHelpIds()
      {
      viewContext.getHelpIdAssigner().assignHelpId(this, "gui:command_suppress");
      }

   protected void updateCard()
      {
      commentField.setText(((SuppressedNode) getNode()).getCommentString());

      // The next lines assume this string starts with one wrapping character and ends in a single
      // quote: for 'x := 1' (length 8) lastIndexOf gives 7 and substring(1, 7) gives x := 1. With
      // no single quote, lastIndexOf returns -1 and substring throws.
      String line = ((SuppressedNode) getNode()).toString();
      // Strip off ' ' that surround the line result and truncate
      line = line.substring(1, line.lastIndexOf("'"));
      String nodeText = HTML.truncateLongWordsWithDots(MAX_TEXT_WIDTH_IN_PIXELS, line);
      // Long words are first shortened against 400 pixels, then the whole text against 4 × 400 =
      // 1600.
      String labelText = HTML.truncateTextWithDots(4 * MAX_TEXT_WIDTH_IN_PIXELS, nodeText);
      // The quotes stripped above are added back around the shortened text, and the HTML is capped
      // at 400 pixels wide.
      suppressedLineLabel.setText(HTML.html(HTML.maxWidth(MAX_TEXT_WIDTH_IN_PIXELS, "'" + labelText + "'")));
      }

   private void initComponents()
      {
      TextResource textResource = viewContext.getTextResource(TextResource.class);
      JLabel titleLabel = new JLabel();
      suppressedLineLabel = new JLabel();
      commentField = new JTextField();
      JLabel commentLabel = new JLabel();
      JLabel explanationLabel = new JLabel();
      JButton unsuppressButton = new JButton();
      titleLabel.setText("<html><h1>" +
            viewContext.getTextResource(CommandNamesResource.class).Suppress() + "</h1></html>");
      suppressedLineLabel.setText("Replaced by the suppressed lines ToString function");

      // updateCard overwrites this text with the node's comment.
      commentField.setText("jTextField1");

      commentLabel.setText(textResource.commentOnThisSuppressedNode());
      explanationLabel.setText(textResource.suppressExplanation());
      unsuppressButton.setText(textResource.Unsuppress());

      // Clicks go to unsuppressButtonActionPerformed, which does nothing while no node is set.
      unsuppressButton.addActionListener(new ActionListener()
         {
         public void actionPerformed(ActionEvent evt)
            {
            unsuppressButtonActionPerformed();
            }
         });

      GroupLayout layout = new GroupLayout(this);
      this.setLayout(layout);
      layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
               .addContainerGap()
               .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
               .addGroup(layout.createSequentialGroup()
                  .addGap(12, 12, 12)
                  .addComponent(suppressedLineLabel))
               .addGroup(layout.createSequentialGroup()
                  .addComponent(titleLabel)
                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 461, Short.MAX_VALUE)
                  .addComponent(unsuppressButton))
               .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                  .addComponent(commentField, GroupLayout.DEFAULT_SIZE, 546, Short.MAX_VALUE))
               .addComponent(commentLabel)
               .addComponent(explanationLabel, GroupLayout.PREFERRED_SIZE, 502, GroupLayout.PREFERRED_SIZE))
               .addContainerGap())
            );
      // From top to bottom: title and button share a baseline, then the line label, the
      // explanation (33 pixels lower), the comment label (18 pixels lower) and the comment field
      // at a fixed preferred height of 32.
      layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
               .addContainerGap()
               .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
               .addComponent(titleLabel)
               .addComponent(unsuppressButton))
               .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
               .addComponent(suppressedLineLabel)
               .addGap(33, 33, 33)
               .addComponent(explanationLabel)
               .addGap(18, 18, 18)
               .addComponent(commentLabel)
               .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
               .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
               .addComponent(commentField, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE))
               .addContainerGap())
            );
      }

   private void unsuppressButtonActionPerformed()
      {
      // With no node assigned yet, the click is ignored rather than passing null to the service.
      if (getNode() != null)
         {
         editProgramService.suppressNode((AbstractProgramNode) getNode());
         }
      }
   }
