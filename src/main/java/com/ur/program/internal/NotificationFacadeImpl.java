/*
 * Connects installation naming events to the program UI. One call redraws the command panel for
 * the current program node on the Swing event thread, and the other publishes a warning robot
 * message about name clashes to all subscribers.
 */
package com.ur.program.internal;

import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.polyscope.controllerinterface.errorcode.ErrorCode;
import com.ur.program.edit.infrastructure.CommandTab;
import com.ur.swing.SwingUtil;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.constants.errorcodes.MessageSource;
import com.ur.view.constants.errorcodes.ReportLevel;

import gui.installation.naming.NotificationFacade;

import javax.inject.Inject;
import javax.inject.Provider;

public class NotificationFacadeImpl implements NotificationFacade {

    private final Provider<CommandTab> commandTabProvider;

    @Inject
    public NotificationFacadeImpl(Provider<CommandTab> commandTabProvider) {
        this.commandTabProvider = commandTabProvider;
    }

    @Override
    public void updateCommandTab() {
        // The CommandTab is fetched on the calling thread, and only the panel refresh is deferred
        // to the Swing event queue.
        final CommandTab commandTab = commandTabProvider.get();
        SwingUtil.invokeLater(new Runnable() {
            @Override
            public void run() {
                commandTab.showCommandPanelOfCurrentProgramNode();
            }
        });
    }

    @Override
    public void notifyFeatureNameClash(int numberOfNameClashes) {
        RobotMessage msg = new RobotMessage();
        msg.type = RobotMessageType.KEY;

        msg.timestamp = -1L;
        msg.source = MessageSource.GUI;
        msg.warningLevel = ReportLevel.WARNING;
        msg.type = RobotMessageType.ERROR_CODE;
        // The clash count travels in extraData, alongside a fixed error argument of 1.
        msg.errorCode = ErrorCode.NAME_CONFLICT_IN_LOADED_PROGRAM;
        msg.errorArgument = 1;
        msg.extraData = numberOfNameClashes;
        msg.notifyAllSubscribers();
    }
}
