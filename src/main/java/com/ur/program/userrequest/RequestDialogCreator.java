/*
 * Declares the callbacks that show a dialog for a pending user value request, as a number, text or
 * yes/no picker, or as a warning.
 */
package com.ur.program.userrequest;

import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.swing.CompletedListener;

public interface RequestDialogCreator {
    void showNumberPicker(UserValueRequest next, CompletedListener completedListener);

    void showTextPicker(UserValueRequest next, CompletedListener completedListener);

    void showYesNoPicker(UserValueRequest next);

    void showWarning(RobotMessage robotMessage, UserValueRequest next);
}
