// Stand-in for PolyScope's StructureTab (the host, not part of this project): the G3 Structure tab, a card of buttons that add program nodes.
package gui.polyscope.program;

import com.ur.swing.CardPanel;
import com.ur.view.actions.AddNodeActionFactory;

import java.awt.GridLayout;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.Action;
import javax.swing.JButton;

@Singleton
public class StructureTab extends CardPanel
{
  @Inject
  public StructureTab(AddNodeActionFactory factory)
  {
    setLayout(new GridLayout(0, 4, 4, 4));
    Action[] actions = {
        factory.createAddMoveNodeAction(), factory.createAddWaypointNodeAction(), factory.createAddWaitNodeAction(),
        factory.createAddSetNodeAction(), factory.createAddPopupNodeAction(), factory.createAddHaltNodeAction(),
        factory.createAddCommentNodeAction(), factory.createAddFolderNodeAction(), factory.createAddLoopNodeAction(),
        factory.createAddSubProgramNodeAction(), factory.createAddAssignmentNodeAction(), factory.createAddIfNodeAction(),
        factory.createAddScriptNodeAction(), factory.createAddEventNodeAction(), factory.createAddThreadNodeAction(),
        factory.createAddSwitchNodeAction(), factory.createAddTimerNodeAction(), factory.createAddSeekNodeAction(),
        factory.createAddForceNodeAction(), factory.createAddMoveDirectionNodeAction()};
    for (Action action : actions) {
      add(new JButton(action));
    }
  }
}
