/*
 * Queues value requests from robot messages and shows them one at a time, sending each answer to
 * the controller as a script reply. addValueRequest appends a request and
 * popupNextVariableRequestScreen shows the head through the injected dialog creator, choosing the
 * dialog by value type while the head stays queued. When the dialog finishes, returned() sends the
 * value or handles the info popup, removes an answered head and shows the next. All queue state is
 * static and shared, and a stop-program notice clears it.
 */
package com.ur.program.userrequest;

import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.swing.CompletedListener;
import com.ur.swing.ValueRequest;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.view.constants.comm.RequestValueType;
import com.ur.view.gui.threading.WorkerDeamon;
import com.ur.view.hmc.ControllerSocketSender;

import gui.controllerinterface.PopupMessageExtraData;

import java.util.LinkedList;
import java.util.Queue;

import javax.inject.Inject;

public class UserValueRequest implements ControllerSocketSender.StopRobotListener, ValueRequest {

    /**
     * With 1, the first cancel re-shows the same request and the second cancel in a row stops the
     * program.
     */
    private static final int CANCEL_THRESHOLD_COUNT = 1;
    private static final Queue<UserValueRequest> valueRequestQueue = new LinkedList<UserValueRequest>();
    /**
     * The request whose dialog is open, or null; while it is set, newly added requests only wait
     * in the queue.
     */
    private static UserValueRequest currentlyShowing = null;
    private static int cancelCount = 0;
    private static RequestDialogCreator requestDialogCreator;
    private static ControllerInterface controllerInterface;

    final RobotMessage robotMessage;
    private Object returnValue;

    public UserValueRequest(final RobotMessage robotMessage) {
        this.robotMessage = robotMessage;
        returnValue = null;
        ControllerSocketSender.addStopRobotListener(this);
    }

    @Inject
    public static void setRequestDialogCreator(RequestDialogCreator requestDialogCreator) {
        UserValueRequest.requestDialogCreator = requestDialogCreator;
    }

    @Inject
    public static void setControllerInterface(ControllerInterface controllerInterface) {
        UserValueRequest.controllerInterface = controllerInterface;
    }

    public String getMessage() {
        return robotMessage.message;
    }

    public int getID() {
        return robotMessage.valueRequestId;
    }

    public RequestValueType getReturnValueType() {
        return RequestValueType.byId(robotMessage.errorArgument);
    }

    public void setReturnValue(Object value) {
        this.returnValue = value;
    }

    public boolean isBlocking() {
        boolean result = false;
        if (robotMessage.extraData instanceof PopupMessageExtraData) {
            result = ((PopupMessageExtraData) robotMessage.extraData).blocking;
        }
        return result;
    }

    private boolean isCancelled() {
        // Having no stored answer counts as a cancel, just like an explicit CANCEL.
        if (returnValue == null || returnValue == DialogReturnValue.CANCEL) {
            return true;
        } else {
            return false;
        }
    }

    public void returned() {
        if (currentlyShowing == null) {
            cancelCount = 0;
            return;
        }
        // A cancelled head is not removed below, so it is shown again; a second cancel in a row
        // makes cancelCount 2, which exceeds the threshold.
        if (currentlyShowing.isCancelled()) {
            cancelCount++;
            // Too many cancels in a row stop the program
            if (cancelCount > CANCEL_THRESHOLD_COUNT) {
                robotMessage.message = robotMessage.message + ": 'CANCELLED'";
                robotMessage.notifyAllSubscribers();
                ControllerSocketSender.sendStopProgram();
                clear();
                return;
            }
        }
        // Info popups are handled even when cancelled, while a value reply is sent only for a real
        // answer, which also ends the cancel streak.
        if (currentlyShowing.getReturnValueType() == RequestValueType.NONE) {
            handleInfoPopup();
        } else if (!currentlyShowing.isCancelled()) {
            currentlyShowing.doSendValue();
            cancelCount = 0;
        }
        // clear() inside handleInfoPopup may have nulled currentlyShowing, and remove() throws on
        // an empty queue, hence both checks.
        if (currentlyShowing != null && !currentlyShowing.isCancelled()) {
            if (valueRequestQueue.size() != 0) {
                valueRequestQueue.remove();
            }
        }
        currentlyShowing = null;
        popupNextVariableRequestScreen();
    }

    private void handleInfoPopup() {
        // A stop-program choice stops the program and empties the queue; a blocking popup is
        // acknowledged with a popup reply carrying the request id; any other popup lets the
        // program resume.
        if (currentlyShowing.isStopProgram()) {
            ControllerSocketSender.sendStopProgram();
            clear();
        } else if (currentlyShowing.isBlocking()) {
            controllerInterface.runScript("reply popup " + getID() + "\n");
        } else {
            ControllerSocketSender.sendResumeProgram();
        }
    }

    private void doSendValue() {
        // The answer is appended to the logged message so subscribers see it before the reply is
        // sent.
        robotMessage.message = robotMessage.message + ": " + getFriendlyStringValue();
        robotMessage.notifyAllSubscribers();
        controllerInterface.runScript(createReplyMessage());
    }

    private String createReplyMessage() {
        // For an INTEGER request with id 7 and value 42 this gives "reply integer 7 42" followed
        // by a newline.
        return "reply " + getReturnValueType().name().toLowerCase() + " " + getID() + " " + getFriendlyStringValue() + "\n";
    }

    private String getFriendlyStringValue() {
        switch (getReturnValueType()) {
            case BOOLEAN:
                // Only YES gives True; any other stored value gives False.
                return returnValue == DialogReturnValue.YES ? "True" : "False";
            case INTEGER:
            case FLOAT:
            case STRING:
                return String.valueOf(returnValue);
            // NONE ends here and throws, which returned() avoids by never sending values for NONE
            // requests.
            default:
                throw new IllegalStateException("Unhandled ValueType: " + getReturnValueType());
        }
    }

    static void addValueRequest(RobotMessage rm) {
        valueRequestQueue.add(new UserValueRequest(rm));
        popupNextVariableRequestScreen();
    }

    static int size() {
        return valueRequestQueue.size();
    }

    static void clear() {
        cancelCount = 0;
        valueRequestQueue.clear();
        currentlyShowing = null;
    }

    // Shows the dialog for the head of the queue unless a request is already showing
    @WorkerDeamon(name = "Variable-Request-Thread")
    private static void popupNextVariableRequestScreen() {
        if (valueRequestQueue.isEmpty() || currentlyShowing != null) {
            return;
        }

        // peek leaves the request at the head; returned() removes it only after an answer that is
        // not a cancel.
        currentlyShowing = valueRequestQueue.peek();

        switch (currentlyShowing.getReturnValueType()) {
            case BOOLEAN:
                requestDialogCreator.showYesNoPicker(currentlyShowing);
                break;
            case INTEGER:
            case FLOAT:
                requestDialogCreator.showNumberPicker(currentlyShowing, new OnCompletion(currentlyShowing));
                break;
            case STRING:
                requestDialogCreator.showTextPicker(currentlyShowing, new OnCompletion(currentlyShowing));
                break;
            case NONE:
                requestDialogCreator.showWarning(currentlyShowing.robotMessage, currentlyShowing);
                break;
            default:
                throw new IllegalStateException("Unhandled ValueType: " + currentlyShowing.getReturnValueType());
        }
    }

    public boolean isStopProgram() {
        return (returnValue == DialogReturnValue.STOP_PROGRAM);
    }

    @Override
    public void stopProgramSent() {
        // Any stop notice drops every queued request, not only this one.
        UserValueRequest.clear();
    }

    /**
     * Apply and cancel both just call returned(), which tells a cancel apart by the stored return
     * value, not by which callback ran.
     */
    private static class OnCompletion extends CompletedListener.Template {
        private final UserValueRequest next;

        OnCompletion(UserValueRequest next) {
            this.next = next;
        }

        @Override
        public void requestApply() {
            next.returned();
        }

        @Override
        public void requestCancel() {
            next.returned();
        }
    }
}
