// Stand-in for PolyScope's BaseAccordionView (the host, not part of this project): a column of sections, each a header button over its panel; one section is open at a time.
package com.ur.view.gui.treeview;

import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

public class BaseAccordionView extends JPanel {
  protected final WidgetFactory factory;
  private final Map<AbstractButton, JComponent> sections = new LinkedHashMap<AbstractButton, JComponent>();

  public BaseAccordionView(ViewContext viewContext) {
    this.factory = viewContext.createWidgetFactory();
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
  }

  public AbstractButton addSection(String title, JComponent content) {
    final JToggleButton header = new JToggleButton(title);
    header.setAlignmentX(Component.LEFT_ALIGNMENT);
    header.setMaximumSize(new Dimension(Integer.MAX_VALUE, header.getPreferredSize().height));
    content.setAlignmentX(Component.LEFT_ALIGNMENT);
    header.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        selectTopSection(header);
      }
    });
    sections.put(header, content);
    add(header);
    add(content);
    if (sections.size() == 1) {
      selectTopSection(header);
    } else {
      header.setSelected(false);
      content.setVisible(false);
    }
    revalidate();
    return header;
  }

  public void removeSection(AbstractButton header) {
    JComponent content = sections.remove(header);
    remove(header);
    if (content != null) {
      remove(content);
    }
    revalidate();
  }

  public AbstractButton decorateButton(AbstractButton button) {
    button.setAlignmentX(Component.LEFT_ALIGNMENT);
    button.setHorizontalAlignment(AbstractButton.LEFT);
    button.setMaximumSize(new Dimension(Integer.MAX_VALUE, button.getPreferredSize().height));
    return button;
  }

  public List<AbstractButton> getTopSections() {
    return new ArrayList<AbstractButton>(sections.keySet());
  }

  public void selectTopSection(AbstractButton opened) {
    for (Map.Entry<AbstractButton, JComponent> section : sections.entrySet()) {
      boolean isOpen = section.getKey() == opened;
      section.getKey().setSelected(isOpen);
      section.getValue().setVisible(isOpen);
    }
    revalidate();
    repaint();
  }
}
