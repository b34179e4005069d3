// Stand-in for PolyScope's FormBuilder (the host, not part of this project): lays components out in rows and columns of a GridBagLayout panel.
package com.ur.swing;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class FormBuilder {

  public static class PanelConstraints {
    public static final PanelConstraints SPAN_2_COLUMNS = new PanelConstraints(2, 0, false, false, false);
    public static final PanelConstraints SPAN_3_COLUMNS = new PanelConstraints(3, 0, false, false, false);
    public static final PanelConstraints SPAN_4_COLUMNS = new PanelConstraints(4, 0, false, false, false);
    public static final PanelConstraints SPAN_5_COLUMNS = new PanelConstraints(5, 0, false, false, false);
    public static final PanelConstraints SPAN_6_COLUMNS = new PanelConstraints(6, 0, false, false, false);
    public static final PanelConstraints SPAN_7_COLUMNS = new PanelConstraints(7, 0, false, false, false);
    public static final PanelConstraints SPAN_8_COLUMNS = new PanelConstraints(8, 0, false, false, false);
    public static final PanelConstraints SPAN_10_COLUMNS = new PanelConstraints(10, 0, false, false, false);
    public static final PanelConstraints SPAN_COLUMNS = new PanelConstraints(GridBagConstraints.REMAINDER, 0, false, false, false);
    public static final PanelConstraints SPAN_2_ROWS = new PanelConstraints(0, 2, false, false, false);
    public static final PanelConstraints SPAN_3_ROWS = new PanelConstraints(0, 3, false, false, false);
    public static final PanelConstraints SPAN_5_ROWS = new PanelConstraints(0, 5, false, false, false);
    public static final PanelConstraints SPAN_8_ROWS = new PanelConstraints(0, 8, false, false, false);
    public static final PanelConstraints SPAN_10_ROWS = new PanelConstraints(0, 10, false, false, false);
    public static final PanelConstraints SPAN_12_ROWS = new PanelConstraints(0, 12, false, false, false);
    public static final PanelConstraints SPAN_14_ROWS = new PanelConstraints(0, 14, false, false, false);
    public static final PanelConstraints INDENT = new PanelConstraints(0, 0, true, false, false);
    public static final PanelConstraints CENTER = new PanelConstraints(0, 0, false, true, false);
    public static final PanelConstraints BUTTON_ROW = new PanelConstraints(0, 0, false, false, true);

    public final int columns;
    public final int rows;
    public final boolean indent;
    public final boolean center;
    public final boolean buttonRow;

    public PanelConstraints(int columns, int rows, boolean indent, boolean center, boolean buttonRow) {
      this.columns = columns;
      this.rows = rows;
      this.indent = indent;
      this.center = center;
      this.buttonRow = buttonRow;
    }
  }

  private static final int INDENT_WIDTH = 20;

  private final List<Component> components = new ArrayList<Component>();
  private final List<GridBagConstraints> constraints = new ArrayList<GridBagConstraints>();
  private final List<Rectangle> reserved = new ArrayList<Rectangle>();
  private int[] groupedColumns = new int[0];
  private int column;
  private int row;

  public FormBuilder component(Component component, PanelConstraints... panelConstraints) {
    GridBagConstraints c = new GridBagConstraints();
    c.gridx = column;
    c.gridy = row;
    c.anchor = GridBagConstraints.WEST;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.insets = new Insets(2, 2, 2, 2);
    for (PanelConstraints each : panelConstraints) {
      if (each.columns != 0) {
        c.gridwidth = each.columns;
      }
      if (each.rows != 0) {
        c.gridheight = each.rows;
        c.fill = GridBagConstraints.BOTH;
      }
      if (each.indent) {
        c.insets.left += INDENT_WIDTH;
      }
      if (each.center) {
        c.anchor = GridBagConstraints.CENTER;
        c.fill = GridBagConstraints.NONE;
      }
      if (each.buttonRow) {
        c.insets.top += 8;
        c.insets.bottom += 8;
      }
    }
    // Cells a component spanning several rows holds are skipped: the row moves down below it.
    Rectangle cells = new Rectangle(column, row, c.gridwidth > 0 ? c.gridwidth : 1000, c.gridheight);
    while (reserved.stream().anyMatch(cells::intersects)) {
      cells.y = ++row;
    }
    c.gridy = row;
    if (c.gridheight > 1) {
      reserved.add(cells);
    }
    if (c.gridwidth > 0) {
      column += c.gridwidth;
    }
    components.add(component);
    constraints.add(c);
    return this;
  }

  // A text with markup shows as HTML.
  public FormBuilder label(String text, PanelConstraints... panelConstraints) {
    return component(new JLabel(text.contains("<") && !text.startsWith("<html>") ? "<html>" + text + "</html>" : text), panelConstraints);
  }

  public FormBuilder label(JLabel label, PanelConstraints... panelConstraints) {
    return component(label, panelConstraints);
  }

  public FormBuilder label(Icon icon, String text, PanelConstraints... panelConstraints) {
    JLabel label = new JLabel(text, icon, SwingConstants.CENTER);
    label.setVerticalTextPosition(SwingConstants.BOTTOM);
    label.setHorizontalTextPosition(SwingConstants.CENTER);
    return component(label, panelConstraints);
  }

  public FormBuilder headerLabel(String text, PanelConstraints... panelConstraints) {
    JLabel label = new JLabel(text);
    label.setFont(label.getFont().deriveFont(Font.BOLD, label.getFont().getSize2D() * 1.5f));
    return component(label, panelConstraints);
  }

  public FormBuilder sectionHeader(String text, PanelConstraints... panelConstraints) {
    JLabel label = new JLabel(text);
    label.setFont(label.getFont().deriveFont(Font.BOLD));
    return component(label, panelConstraints);
  }

  public FormBuilder description(String text, PanelConstraints... panelConstraints) {
    return description(null, text, panelConstraints);
  }

  public FormBuilder description(Icon icon, String text, PanelConstraints... panelConstraints) {
    JLabel label = new JLabel(text.startsWith("<html>") ? text : "<html>" + text + "</html>", icon, SwingConstants.LEFT);
    label.setVerticalAlignment(SwingConstants.TOP);
    label.setVerticalTextPosition(SwingConstants.TOP);
    return component(label, panelConstraints);
  }

  public FormBuilder spacer() {
    return spacer(1);
  }

  public FormBuilder spacer(int columns) {
    column += columns;
    return this;
  }

  public FormBuilder end() {
    return end(1);
  }

  public FormBuilder end(int rows) {
    row += rows;
    column = 0;
    return this;
  }

  public FormBuilder groupColumns(int... columns) {
    groupedColumns = columns;
    return this;
  }

  public JPanel getPanel() {
    JPanel panel = new JPanel();
    setOnPanel(panel);
    return panel;
  }

  public JPanel getRow() {
    return getPanel();
  }

  public void setOnPanel(JPanel panel) {
    GridBagLayout layout = new GridBagLayout();
    int last = -1;
    for (int each : groupedColumns) {
      last = Math.max(last, each);
    }
    layout.columnWeights = new double[last + 1];
    for (int each : groupedColumns) {
      layout.columnWeights[each] = 1.0;
    }
    panel.setLayout(layout);
    for (int i = 0; i < components.size(); i++) {
      panel.add(components.get(i), constraints.get(i));
    }
    // Empty space below the rows keeps them at the top.
    GridBagConstraints filler = new GridBagConstraints();
    filler.gridx = 0;
    filler.gridy = row + 1;
    filler.gridwidth = GridBagConstraints.REMAINDER;
    filler.weightx = 1.0;
    filler.weighty = 1.0;
    JPanel glue = new JPanel(null);
    glue.setOpaque(false);
    panel.add(glue, filler);
  }
}
