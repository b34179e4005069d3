// Stand-in for PolyScope's EntityFactory (the host, not part of this project): makes the program (a new one holds an <empty> line), node or variable it names, and the children a picked pattern or seek type needs.
package gui.program;

import com.ur.polyscope.platform.api.GenerationService;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.view.Settings;
import com.ur.view.variables.core.Variable;

import gui.program.direction.MoveDirectionNode;
import gui.program.position.LegacyWaypointNode;
import gui.program.position.MeasuredWaypointNode;
import gui.program.position.PositionNode;
import gui.program.position.WaypointNode;

public class EntityFactory {
  private static int variables;

  public ProgramRootNode createProgramRootNode() {
    ProgramRootNode root = new ProgramRootNode();
    MainProgram main = new MainProgram();
    main.add(new PlaceholderNode());
    root.add(main);
    return root;
  }

  public ProgramRootNode getEmptyProgramTemplate() {
    return createProgramRootNode();
  }

  public AbstractProgramNode createInitVariablesNode(ProgramRootNode root) {
    return new InitVariablesNode();
  }

  public AbstractProgramNode createBeforeStartNode() {
    return new BeforeStartNode();
  }

  // The waypoint of the running generation: measured (G5) or legacy (G3).
  public WaypointNode createWaypointNode() {
    return Settings.getGeneration() == GenerationService.Generation.G3 ? new LegacyWaypointNode() : new MeasuredWaypointNode();
  }

  public synchronized Variable createVariable() {
    return new Variable("var_" + ++variables);
  }

  // Line 2, square 4, box 8 and list 1 positions (waypoints of the generation).
  public void setDimensionalityAndAdjustNodes(PatternNode pattern, PatternNode.Type type) {
    int count = type == PatternNode.Type.LINE ? 2 : type == PatternNode.Type.SQUARE || type == PatternNode.Type.SQUARE_OBSOLETE ? 4
        : type == PatternNode.Type.BOX || type == PatternNode.Type.BOX_OBSOLETE ? 8 : type == PatternNode.Type.LIST ? 1 : 0;
    pattern.removeAllChildren();
    for (int i = 1; i <= count; i++) {
      PositionNode position = createWaypointNode();
      position.setName((type == PatternNode.Type.LIST ? "Pattern_" : "Corner") + i);
      pattern.add(position);
    }
    pattern.getProgramTreeModel().nodeStructureChanged(pattern);
    pattern.setDimensionality(type);
  }

  // A start position, the direction to seek in and the sequence to run at each item.
  public void setTypeAndAdjustNodes(StackNode stack, StackNode.Type type) {
    stack.removeAllChildren();
    WaypointNode start = createWaypointNode();
    start.setName("StartPos");
    stack.add(start);
    stack.add(new MoveDirectionNode());
    FolderNode sequence = new FolderNode();
    sequence.setName(type == StackNode.Type.DESTACK ? "DestackSequence" : "StackSequence");
    stack.add(sequence);
    stack.getProgramTreeModel().nodeStructureChanged(stack);
    stack.setType(type);
  }
}
