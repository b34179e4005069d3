/*
 * Reacts to robot messages by opening dialogs. The constructor registers the instance with the
 * EventManager, so each constructed instance receives every RobotMessage published there. Messages
 * from the simulated robot show a protective-stop dialog and then send an unlock. Runtime
 * exceptions show a plain warning when no user program is on the robot; otherwise they revalidate
 * the installation tree and show an error dialog with a script-error panel. All other messages are
 * ignored.
 */
package com.ur.program.internal;

import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.log.logentry.robotmessage.RobotMessageListener;
import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.program.script.ScriptErrorDialogCreator;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.swing.dialog.URDialogPanel;
import com.ur.swing.dialog.WarningMessage;
import com.ur.util.event.EventManager;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.constants.dev.SafetyMode;
import com.ur.view.constants.errorcodes.MessageSource;
import com.ur.view.hmc.ControllerSocketSender;

import gui.polyscope.InstallationTreeSelector;
import gui.tools.DialogCreator;

import javax.inject.Inject;

/**
 * This class is responsible for showing different types of RobotMessages that comes from the controller. 
 */
public class ShowRobotMessagesFromController implements RobotMessageListener {

    private final DialogCreator dialogCreator;
    private com.ur.i18n.TextResource text;
    private InstallationTreeSelector installationTreeSelector;
    private ControllerInterface controllerInterface;
    private ScriptErrorDialogCreator scriptErrorDialogCreator;

    @Inject
    private ShowRobotMessagesFromController(com.ur.i18n.TextResource text,
                                            EventManager eventManager,
                                            InstallationTreeSelector installationTreeSelector,
                                            DialogCreator dialogCreator,
                                            ControllerInterface controllerInterface,
                                            ScriptErrorDialogCreator scriptErrorDialogCreator) {
        this.dialogCreator = dialogCreator;
        this.text = text;
        this.installationTreeSelector = installationTreeSelector;
        this.controllerInterface = controllerInterface;
        this.scriptErrorDialogCreator = scriptErrorDialogCreator;
        eventManager.addStrongListener(RobotMessageListener.class, this);
    }

    @Override
    public void handleRobotMessage(RobotMessage rm) {
        // The source check comes first, so a runtime exception from the simulated robot gets the
        // simulation dialog, not the runtime-exception dialogs.
        if (rm.source == MessageSource.SIMULATED_ROBOT) {
            showSimulationMessage(rm);
            // Unlock controller.
            ControllerSocketSender.sendUnlockProtectiveStop();
        } else if (rm.type == RobotMessageType.RUNTIME_EXCEPTION) {
            if (!controllerInterface.isUserProgramOnRobot()) {
                dialogCreator.showWarningMessageDialog(new WarningMessage(text.RuntimeException(), rm.toString()), null);
            } else {
                installationTreeSelector.revalidateTree();

                ErrorMessage errorMessage = new ErrorMessage(text.RuntimeException(), rm.toString());
                // The extra panel is built from the same message that supplies the dialog text.
                URDialogPanel popupPanel = scriptErrorDialogCreator.create(rm);
                dialogCreator.showErrorMessageWithCustomPanel(errorMessage, popupPanel, null);
            }
        }
    }

    private void showSimulationMessage(RobotMessage rm) {
        // Fills a missing safety mode with PROTECTIVE_STOP on the received message object itself,
        // before the dialog reads it.
        if (rm.safetyMode == null) {
            rm.safetyMode = SafetyMode.PROTECTIVE_STOP;
        }
        dialogCreator.showSimulatedProtectiveStop(rm, text);
    }
}
