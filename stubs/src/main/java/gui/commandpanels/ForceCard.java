// Stand-in for PolyScope's ForceCard (the host, not part of this project): base of the Force node card; hears the robot state and builds the "delete advanced settings?" question.
package gui.commandpanels;

import com.ur.i18n.TextResource;
import com.ur.monitor.RobotStateListener;
import com.ur.swing.dialog.ConfirmationMessage;

public abstract class ForceCard extends NodeCard implements RobotStateListener {
  public static final String FORCE_TYPE_SELECTION = "forceTypeSelection.ForceCard";

  protected ConfirmationMessage confirmDeleteAdvancedSettingsOnForceCard(TextResource textResource) {
    return new ConfirmationMessage(textResource.deleteAdvancedForceSettingsTitle(), textResource.deleteAdvancedForceSettingsMessage(),
        textResource.deleteAdvancedForceSettingsButton(), textResource.Cancel());
  }
}
