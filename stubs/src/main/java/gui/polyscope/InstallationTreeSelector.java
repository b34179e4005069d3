// Stand-in for PolyScope's InstallationTreeSelector (the host, not part of this project): the installation screen's tree; selects a node in it (the installation screen itself is a plain card here).
package gui.polyscope;

import com.ur.swing.CardPanel;

import javax.inject.Singleton;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

@Singleton
public class InstallationTreeSelector
{
  public static class InstallationPanel extends CardPanel
  {
  }

  private final JTree tree = new JTree(new DefaultTreeModel(new DefaultMutableTreeNode("Installation")));

  public Class<? extends CardPanel> getPanelClass()
  {
    return InstallationPanel.class;
  }

  public JTree getTree()
  {
    return tree;
  }

  public void revalidateTree()
  {
    tree.revalidate();
    tree.repaint();
  }

  public void selectTreeNode(TreeNode node)
  {
    tree.setSelectionPath(new TreePath(((DefaultTreeModel) tree.getModel()).getPathToRoot(node)));
  }
}
