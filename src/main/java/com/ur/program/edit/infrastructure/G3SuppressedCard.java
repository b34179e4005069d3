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
   private final ViewContext viewContext;
   private JTextField commentField;
   private JLabel suppressedLineLabel;

   @Inject
   G3SuppressedCard(ViewContext viewContext, EditProgramService editProgramService)
      {
      super();

      this.editProgramService = editProgramService;
      this.viewContext = viewContext;

      initComponents();
      assignHelpIds();

      final TextHolder provider = new TextHolder()
         {
         public String getText()
            {
            return ((SuppressedNode) getNode()).getCommentString();
            }

         public void setText(String text)
            {
            ((SuppressedNode) getNode()).setCommentString(text);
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

      String line = ((SuppressedNode) getNode()).toString();
      // Strip off ' ' that surround the line result and truncate
      line = line.substring(1, line.lastIndexOf("'"));
      String nodeText = HTML.truncateLongWordsWithDots(MAX_TEXT_WIDTH_IN_PIXELS, line);
      String labelText = HTML.truncateTextWithDots(4 * MAX_TEXT_WIDTH_IN_PIXELS, nodeText);
      suppressedLineLabel.setText(HTML.html(HTML.maxWidth(MAX_TEXT_WIDTH_IN_PIXELS, "'" + labelText + "'")));
      }

   private void initComponents()
      {
      TextResource textResource = viewContext.getTextResource(TextResource.class);
      JLabel titleLabel = new JLabel();
      suppressedLineLabel = new JLabel();
      commentField = new JTextField();
      JLabel jLabel2 = new JLabel();
      JLabel jLabel3 = new JLabel();
      JButton jButton2 = new JButton();
      titleLabel.setText("<html><h1>" +
            viewContext.getTextResource(CommandNamesResource.class).Suppress() + "</h1></html>");
      suppressedLineLabel.setText("Replaced by the suppressed lines ToString function");

      commentField.setText("jTextField1");

      jLabel2.setText(textResource.commentOnThisSuppressedNode());
      jLabel3.setText(textResource.suppressExplanation());
      jButton2.setText(textResource.Unsuppress());

      jButton2.addActionListener(new ActionListener()
         {
         public void actionPerformed(ActionEvent evt)
            {
            jButton2ActionPerformed();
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
                  .addComponent(jButton2))
               .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                  .addComponent(commentField, GroupLayout.DEFAULT_SIZE, 546, Short.MAX_VALUE))
               .addComponent(jLabel2)
               .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 502, GroupLayout.PREFERRED_SIZE))
               .addContainerGap())
            );
      layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
               .addContainerGap()
               .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
               .addComponent(titleLabel)
               .addComponent(jButton2))
               .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
               .addComponent(suppressedLineLabel)
               .addGap(33, 33, 33)
               .addComponent(jLabel3)
               .addGap(18, 18, 18)
               .addComponent(jLabel2)
               .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
               .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
               .addComponent(commentField, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE))
               .addContainerGap())
            );
      }

   private void jButton2ActionPerformed()
      {
      if (getNode() != null)
         {
         editProgramService.suppressNode((AbstractProgramNode) getNode());
         }
      }
   }
