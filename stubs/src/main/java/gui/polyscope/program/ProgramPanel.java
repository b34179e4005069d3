// Stand-in for PolyScope's ProgramPanel (the host, not part of this project): the program screen: the program tree (with the header/footer/left extensions) and the right tabs from the ProgramPanelContribution, laid out by the SidePlaceholders (which get the screen's mouse events and paint the fold icons). A new or loaded program shows with Robot Program unfolded.
package gui.polyscope.program;

import com.google.inject.Binding;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.util.Types;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramSelectionModel;
import com.ur.swing.CardPanel;
import com.ur.swing.Toggleable;
import com.ur.swing.extensible.FooterExtension;
import com.ur.swing.extensible.HeaderExtension;
import com.ur.swing.extensible.LeftOfExtension;
import com.ur.swing.extensible.PostTreeCellRenderer;
import com.ur.swing.flippable.FlippablePanel;

import gui.polyscope.DashBoard;
import gui.program.ProgramRootNode;
import gui.tree.ProgramTreeProvider;
import gui.tree.SidePlaceholders;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.JTree;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeCellRenderer;

@Singleton
public class ProgramPanel extends JPanel implements ProgramTreeProvider, RightTabbedView
{
  public interface ProgramPanelContribution
  {
    Map<CardPanel, String> getOrderedMap();
  }

  private final Injector injector;
  private final Provider<SidePlaceholders> sidePlaceholders;
  private final Provider<ProgramPanelContribution> contribution;
  private final JTree tree = new JTree(new DefaultTreeModel(null));
  private final JScrollPane treeView = new JScrollPane(tree);
  private final List<PostTreeCellRenderer> postRenderers = new ArrayList<PostTreeCellRenderer>();
  private TreeCellRenderer renderer = new DefaultTreeCellRenderer();
  // A card's own flip to a tab (G3 empty card's "Structure") marks that tab in the strip too.
  private final FlippablePanel rightCards = new FlippablePanel() {
    @Override
    public void switchTo(Class<?> key, Object node)
    {
      super.switchTo(key, node);
      tabButtons.get(getCurrentCard().getClass()).setSelected(true);
    }
  };
  private final Map<Class<? extends CardPanel>, JToggleButton> tabButtons = new LinkedHashMap<Class<? extends CardPanel>, JToggleButton>();
  private boolean assembled;

  @Inject
  public ProgramPanel(Injector injector, DashBoard dashBoard, Provider<SidePlaceholders> sidePlaceholders,
                      Provider<ProgramPanelContribution> contribution)
  {
    super(new BorderLayout());
    this.injector = injector;
    this.sidePlaceholders = sidePlaceholders;
    this.contribution = contribution;
    tree.setRootVisible(true);
    resizeProgramTreeToWidth(300); // a usable tree column (G5's decoration sets its own)
    tree.setCellRenderer(new TreeCellRenderer() {
      public Component getTreeCellRendererComponent(JTree t, Object value, boolean selected, boolean expanded,
                                                    boolean leaf, int row, boolean hasFocus) {
        Component result = renderer.getTreeCellRendererComponent(t, value, selected, expanded, leaf, row, hasFocus);
        for (PostTreeCellRenderer post : postRenderers) {
          result = post.getTreeCellRendererComponent(result, t, value, selected, expanded, leaf, row, hasFocus);
        }
        return result;
      }
    });
    tree.addTreeSelectionListener(new TreeSelectionListener() {
      public void valueChanged(TreeSelectionEvent e) {
        Object selected = tree.getLastSelectedPathComponent();
        ProgramRootNode program = DashBoard.getProgram();
        if (program != null && selected instanceof AbstractProgramNode) {
          program.getComponent(ProgramSelectionModel.class).setSelected((AbstractProgramNode) selected);
        }
      }
    });
    DashBoard.addProgramChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        showProgram(DashBoard.getProgram());
      }
    });
    showProgram(DashBoard.getProgram());
  }

  private void showProgram(final ProgramRootNode program)
  {
    tree.setModel(program == null ? new DefaultTreeModel(null) : program.getProgramTreeModel());
    if (program != null) {
      final TreePath main = new TreePath(program.getMainProgram().getPath());
      SwingUtilities.invokeLater(() -> tree.expandPath(main));
      final ProgramSelectionModel selection = program.getComponent(ProgramSelectionModel.class);
      selection.addChangeListener(new ChangeListener() {
        public void stateChanged(ChangeEvent e) {
          AbstractProgramNode node = selection.getCurrentNode();
          if (DashBoard.getProgram() == program && node != null && node != tree.getLastSelectedPathComponent()) {
            tree.setSelectionPath(new TreePath(node.getPath()));
          }
        }
      });
    }
  }

  public JTree getTree()
  {
    return tree;
  }

  public JTree getProgramTree()
  {
    return tree;
  }

  public JComponent getTreeView()
  {
    return treeView;
  }

  public void setTreeCellRenderer(TreeCellRenderer treeCellRenderer)
  {
    renderer = treeCellRenderer;
    tree.repaint();
  }

  public void appendPostTreeCellRenderer(PostTreeCellRenderer postTreeCellRenderer)
  {
    postRenderers.add(postTreeCellRenderer);
    tree.repaint();
  }

  public void setTreeBackground(Color color)
  {
    tree.setBackground(color);
  }

  public void resizeProgramTreeToWidth(int width)
  {
    treeView.setPreferredSize(new Dimension(width, treeView.getPreferredSize().height));
    revalidate();
  }

  @Override
  public void addNotify()
  {
    assemble();
    super.addNotify();
  }

  public void assemble()
  {
    if (assembled) {
      return;
    }
    assembled = true;
    JPanel center = new JPanel(new BorderLayout());
    center.add(stack(headers()), BorderLayout.NORTH);
    center.add(treeView, BorderLayout.CENTER);
    center.add(stack(footers()), BorderLayout.SOUTH);

    JPanel tabStrip = new JPanel();
    ButtonGroup group = new ButtonGroup();
    for (Map.Entry<CardPanel, String> tab : contribution.get().getOrderedMap().entrySet()) {
      final Class<? extends CardPanel> cardClass = tab.getKey().getClass();
      rightCards.addCardPanel(cardClass, tab.getKey());
      JToggleButton button = new JToggleButton(tab.getValue());
      button.setName("tab." + tab.getValue());
      button.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          selectTab(cardClass);
        }
      });
      group.add(button);
      tabStrip.add(button);
      tabButtons.put(cardClass, button);
    }
    JPanel right = new JPanel(new BorderLayout());
    right.add(tabStrip, BorderLayout.NORTH);
    right.add(rightCards, BorderLayout.CENTER);

    SidePlaceholders sides = sidePlaceholders.get();
    sides.setParent(this);
    sides.setCenter(center);
    for (LeftOfExtension left : extensions(LeftOfExtension.class)) {
      sides.setLeft(left.create());
    }
    sides.setRight(right);
    if (sides instanceof MouseListener) {
      listenToMouse((MouseListener) sides);
    }
    if (!tabButtons.isEmpty()) {
      selectTab(tabButtons.keySet().iterator().next());
    }
  }

  // The side placeholders get the mouse events at every point of this screen (to fold the sides), whichever
  // component of the window gets them.
  private void listenToMouse(final MouseListener listener)
  {
    Toolkit.getDefaultToolkit().addAWTEventListener(event -> {
      MouseEvent e = (MouseEvent) event;
      if (e.getComponent() == null || !isShowing() || SwingUtilities.getRoot(e.getComponent()) != SwingUtilities.getRoot(this)
          || !contains(SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), this))) {
        return;
      }
      if (e.getID() == MouseEvent.MOUSE_CLICKED) {
        listener.mouseClicked(e);
      } else if (e.getID() == MouseEvent.MOUSE_PRESSED) {
        listener.mousePressed(e);
      } else if (e.getID() == MouseEvent.MOUSE_RELEASED) {
        listener.mouseReleased(e);
      }
    }, AWTEvent.MOUSE_EVENT_MASK);
  }

  // The fold icons of the side panels, over the children.
  @Override
  protected void paintChildren(Graphics g)
  {
    super.paintChildren(g);
    List<?> toggles = (List<?>) getClientProperty(Toggleable.class);
    for (Object each : toggles == null ? Collections.emptyList() : toggles) {
      ((Toggleable) each).paintToggleIcon(this, g);
    }
  }

  private List<JComponent> headers()
  {
    List<JComponent> result = new ArrayList<JComponent>();
    for (HeaderExtension header : extensions(HeaderExtension.class)) {
      result.add(header.createHeader());
    }
    return result;
  }

  private List<JComponent> footers()
  {
    List<JComponent> result = new ArrayList<JComponent>();
    for (FooterExtension footer : extensions(FooterExtension.class)) {
      result.add(footer.createFooter());
    }
    return result;
  }

  private static JPanel stack(List<JComponent> components)
  {
    JPanel result = new JPanel();
    result.setLayout(new BoxLayout(result, BoxLayout.Y_AXIS));
    for (JComponent component : components) {
      result.add(component);
    }
    return result;
  }

  @SuppressWarnings("unchecked")
  private <T> Set<T> extensions(Class<T> type)
  {
    Binding<?> binding = injector.getExistingBinding(Key.get(Types.setOf(type)));
    return binding == null ? Collections.<T>emptySet() : (Set<T>) binding.getProvider().get();
  }

  public void selectTab(Class<? extends CardPanel> cardPanelClass)
  {
    assemble();
    if (rightCards.hasCard(cardPanelClass)) {
      rightCards.switchTo(cardPanelClass, null);
    }
  }

  public FlippablePanel getRightCards()
  {
    return rightCards;
  }
}
