// Stand-in for PolyScope's ControlProgramTreeStructure (the host, not part of this project): opens the program tree down to a node and scrolls it into view.
package gui.commandpanels;

import gui.polyscope.program.ProgramPanel;

import java.util.LinkedList;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.swing.JTree;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class ControlProgramTreeStructure {
  private final Provider<ProgramPanel> programPanelProvider;

  @Inject
  public ControlProgramTreeStructure(Provider<ProgramPanel> programPanelProvider) {
    this.programPanelProvider = programPanelProvider;
  }

  public void makeVisible(TreeNode node) {
    TreePath path = pathTo(node);
    JTree tree = programPanelProvider.get().getTree();
    tree.makeVisible(path);
    tree.scrollPathToVisible(path);
  }

  public void expandPathTo(TreeNode node) {
    TreePath path = pathTo(node);
    JTree tree = programPanelProvider.get().getTree();
    if (path.getParentPath() != null) {
      tree.expandPath(path.getParentPath());
    }
    tree.scrollPathToVisible(path);
  }

  private static TreePath pathTo(TreeNode node) {
    LinkedList<Object> nodes = new LinkedList<Object>();
    for (TreeNode each = node; each != null; each = each.getParent()) {
      nodes.addFirst(each);
    }
    return new TreePath(nodes.toArray());
  }
}
