// Stand-in for PolyScope's ProgramRootNode (the host, not part of this project): the root of a program tree: its name and file, the tree model and selection the program tree shows, and the script it writes.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramSelectionModel;
import com.ur.polyscope.scriptwriter.ScriptGeneratorLookup;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.swing.CardPanel;

import gui.commandpanels.ProgramCard;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

public class ProgramRootNode extends AbstractProgramNode implements com.ur.polyscope.program.ProgramRootNode {
  private String name = "<unnamed>";
  private File file;
  private transient AbstractProgramNode startingNode;
  private transient DefaultTreeModel treeModel;
  private transient Map<Class<?>, Object> components;
  private transient ScriptGeneratorLookup scriptGeneratorLookup;

  public static ProgramRootNode get(AbstractProgramNode node) {
    TreeNode root = node.getRoot();
    return root instanceof ProgramRootNode ? (ProgramRootNode) root : null;
  }

  @Override
  public Class<? extends CardPanel> getCardClass() {
    return ProgramCard.class;
  }

  public DefaultTreeModel getProgramTreeModel() {
    if (treeModel == null) {
      treeModel = new DefaultTreeModel(this);
    }
    return treeModel;
  }

  @SuppressWarnings("unchecked")
  public synchronized <T> T getComponent(Class<T> type) {
    if (components == null) {
      components = new HashMap<Class<?>, Object>();
      components.put(ProgramSelectionModel.class, new ProgramSelectionModel());
    }
    return (T) components.get(type);
  }

  public MainProgram getMainProgram() {
    return (MainProgram) child(MainProgram.class);
  }

  public boolean hasInitVariables() {
    return child(InitVariablesNode.class) != null;
  }

  public boolean hasBeforeStart() {
    return getBeforeStart() != null;
  }

  public AbstractProgramNode getBeforeStart() {
    return child(BeforeStartNode.class);
  }

  private AbstractProgramNode child(Class<?> type) {
    for (int i = 0; i < getChildCount(); i++) {
      if (type.isInstance(getChildAt(i))) {
        return (AbstractProgramNode) getChildAt(i);
      }
    }
    return null;
  }

  public boolean isSuppressed(AbstractProgramNode node) {
    return node.getNodeOfType(SuppressedNode.class) != null;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getScriptName() {
    return name.replaceAll("[^A-Za-z0-9_]", "_");
  }

  public File getFile() {
    return file;
  }

  public void setFile(File file) {
    this.file = file;
    if (file != null) {
      name = file.getName().replaceFirst("\\.[^.]*$", "");
    }
  }

  public boolean hasBeenSaved() {
    return file != null;
  }

  public AbstractProgramNode getStartingNode() {
    return startingNode;
  }

  public void setStartingNode(AbstractProgramNode startingNode) {
    this.startingNode = startingNode;
  }

  public synchronized ScriptGeneratorLookup getScriptGeneratorLookup() {
    if (scriptGeneratorLookup == null) {
      scriptGeneratorLookup = new ScriptGeneratorLookup();
    }
    return scriptGeneratorLookup;
  }

  public ScriptWriter generateScript() {
    getScriptGeneratorLookup().clear();
    ScriptWriter writer = new ScriptWriter(getScriptGeneratorLookup());
    writeScript(writer, "");
    writer.appendLine("end");
    return writer;
  }

  @Override
  protected String getScriptLine() {
    return "def " + getScriptName() + "():";
  }

  @Override
  public String toString() {
    return name;
  }
}
