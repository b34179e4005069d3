// Stand-in for PolyScope's AbstractProgramNode (the host, not part of this project): a node of the program tree (a DefaultMutableTreeNode) that keeps the values its card sets and writes one script line.
package com.ur.polyscope.program.nodes;

import com.ur.polyscope.scriptwriter.ScriptGenerator;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.swing.CardPanel;
import com.ur.view.program.CommandPanelProvider;

import gui.commandpanels.EmptyCard;
import gui.program.NodeStreams;
import gui.program.ProgramRootNode;
import gui.program.ProgramUndoRedoService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public abstract class AbstractProgramNode extends DefaultMutableTreeNode implements CommandPanelProvider, ScriptGenerator {
  public enum ProgramNodeSort { TOP_LEVEL, CHILD }

  private transient boolean executing;
  private transient boolean scriptError;

  protected AbstractProgramNode() {
  }

  protected AbstractProgramNode(boolean allowsChildren) {
    setAllowsChildren(allowsChildren);
  }

  @Override
  public Class<? extends CardPanel> getCardClass() {
    return EmptyCard.class;
  }

  // The node's line in the program, counted from the root.
  public int getId() {
    int line = 0;
    for (Enumeration<?> e = ((DefaultMutableTreeNode) getRoot()).preorderEnumeration(); e.hasMoreElements(); line++) {
      if (e.nextElement() == this) {
        return line;
      }
    }
    return line;
  }

  // Undefined when a child is (a suppressed child never is).
  public boolean isUndefined() {
    for (Enumeration<?> e = children(); e.hasMoreElements(); ) {
      if (((AbstractProgramNode) e.nextElement()).isUndefined()) {
        return true;
      }
    }
    return false;
  }

  public boolean isDefined() {
    return !isUndefined();
  }

  public boolean isExecuting() {
    return executing;
  }

  public void setExecuting(boolean executing) {
    this.executing = executing;
  }

  public boolean hasScriptError() {
    return scriptError;
  }

  public void setScriptError(boolean scriptError) {
    this.scriptError = scriptError;
  }

  public boolean isOfSort(ProgramNodeSort sort) {
    return sort == (getParent() instanceof ProgramRootNode ? ProgramNodeSort.TOP_LEVEL : ProgramNodeSort.CHILD);
  }

  public boolean isTreeExpandable() {
    return getAllowsChildren();
  }

  public boolean canStartFromSelection() {
    return getNodeOfType(gui.program.MainProgram.class) != null;
  }

  // This node or the nearest ancestor of the type, or null.
  public AbstractProgramNode getNodeOfType(Class<?> type) {
    for (Object node = this; node != null; node = ((DefaultMutableTreeNode) node).getParent()) {
      if (type.isInstance(node)) {
        return (AbstractProgramNode) node;
      }
    }
    return null;
  }

  public DefaultTreeModel getProgramTreeModel() {
    ProgramRootNode root = ProgramRootNode.get(this);
    return root == null ? new DefaultTreeModel(getRoot()) : root.getProgramTreeModel();
  }

  public void setSelected() {
    ProgramRootNode root = ProgramRootNode.get(this);
    if (root != null) {
      root.getComponent(ProgramSelectionModel.class).setSelected(this);
    }
  }

  // Called after a value changed: the tree shows it and the undo history records it.
  public void textHasChanged() {
    changed();
  }

  protected void changed() {
    ProgramRootNode root = ProgramRootNode.get(this);
    if (root != null) {
      if (root != this) {
        root.getProgramTreeModel().nodeChanged(this);
      }
      ProgramUndoRedoService.programChanged(this);
    }
  }

  @SuppressWarnings("rawtypes")
  @Override
  public Enumeration depthFirstEnumeration() {
    return super.depthFirstEnumeration();
  }

  // A deep copy of this node and its children, not in any tree; objects of the host stay shared.
  public AbstractProgramNode copy() {
    DefaultMutableTreeNode parent = (DefaultMutableTreeNode) getParent();
    List<Object> refs = new ArrayList<Object>();
    setParent(null);
    try {
      return (AbstractProgramNode) NodeStreams.fromBytes(NodeStreams.toBytes(this, refs), refs);
    } finally {
      setParent(parent);
    }
  }

  @Override
  public ScriptError getScriptError() {
    return new ScriptError(Collections.singletonMap("Node", toString()));
  }

  // The script line of this node; null writes none.
  protected String getScriptLine() {
    return "# " + this;
  }

  public void writeScript(ScriptWriter writer, String indent) {
    String line = getScriptLine();
    if (line != null) {
      writer.write(this, indent + line);
    }
    for (Enumeration<?> e = children(); e.hasMoreElements(); ) {
      ((AbstractProgramNode) e.nextElement()).writeScript(writer, indent + "  ");
    }
  }
}
