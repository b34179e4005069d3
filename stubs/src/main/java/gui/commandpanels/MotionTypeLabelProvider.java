// Stand-in for PolyScope's MotionTypeLabelProvider (the host, not part of this project): the command name a move-type combo box shows for each motion type.
package gui.commandpanels;

import com.ur.i18n.CommandNamesResource;
import com.ur.swing.RenderingStrategy;

import gui.program.MotionDefiningNode.MotionType;

import javax.swing.Icon;

public class MotionTypeLabelProvider implements RenderingStrategy {
  private final CommandNamesResource names;

  public MotionTypeLabelProvider(CommandNamesResource names) {
    this.names = names;
  }

  @Override
  public String getText(Object item) {
    if (item == MotionType.JOINT_MOVE) {
      return names.MoveJ();
    }
    if (item == MotionType.PROCESS_MOVE) {
      return names.MoveP();
    }
    return item instanceof MotionType ? names.MoveL() : String.valueOf(item);
  }

  @Override
  public Icon getIcon(Object item) {
    return null;
  }

  @Override
  public boolean hasError(Object item) {
    return false;
  }
}
