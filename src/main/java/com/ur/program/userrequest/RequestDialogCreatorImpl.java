/*
 * Opens operator dialogs for pending user value requests and hands each answer back to the
 * request. Yes/no questions and warnings use calls that return the answer directly, so the answer
 * is stored and returned() is called at once. Number and text pickers open as non-blocking dialogs
 * and report later through the supplied CompletedListener. Text answers are wrapped in double
 * quotes, and input containing a double quote cannot be submitted.
 */
package com.ur.program.userrequest;

import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.swing.CompletedListener;
import com.ur.swing.dialog.DialogMessage;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.dialog.MessageDialogType;
import com.ur.swing.dialog.URDialogPanel;
import com.ur.swing.dialog.URDialogType;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberPicker;
import com.ur.swing.text.TextHolder;
import com.ur.swing.text.TextPicker;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.view.constants.comm.RequestValueType;
import com.ur.view.variables.validation.ExpressionValidationStrategy;
import com.ur.view.variables.validation.NumberValidator;
import com.ur.view.variables.validation.WholeNumberValidator;

import gui.controllerinterface.PopupMessageExtraData;
import gui.tools.LanguagePack;
import gui.tools.NonBlockingDialogCreator;
import gui.tools.URDialogCreator;

import javax.inject.Inject;
import javax.swing.JPanel;

public class RequestDialogCreatorImpl implements RequestDialogCreator {
    private final NonBlockingDialogCreator creator;
    private final ValidationStrategy wholeNumberValidator;
    private final ValidationStrategy numberValidator;
    /**
     * Read once from the language pack at construction and used as the title of the yes/no, number
     * and text dialogs; warnings use the robot message's own title.
     */
    private final String title;

    @Inject
    public RequestDialogCreatorImpl(NonBlockingDialogCreator creator, @WholeNumberValidator ValidationStrategy wholeNumberValidator, @NumberValidator ValidationStrategy numberValidator) {
        this.creator = creator;
        this.wholeNumberValidator = wholeNumberValidator;
        this.numberValidator = numberValidator;
        title = LanguagePack.getCommandNamesResource().Assignment();
    }

    @Override
    public void showYesNoPicker(final UserValueRequest next) {
        // The answer is stored before returned() runs, because returned() reads it to decide
        // between cancel and reply.
        next.setReturnValue(URDialogCreator.popupYesNoCancelDialog(title, next.getMessage()));
        next.returned();
    }

    @Override
    public void showWarning(final RobotMessage rm, final UserValueRequest next) {
        MessageDialogType dialogType = PopupMessageExtraData.getDialogType(rm.extraData);
        // Warnings with exactly this title show the request's message in a warning dialog whose
        // result is fixed to OK; any other title shows the message text with the dialog type from
        // the extra data and keeps the dialog's own return value.
        if (rm.title.equals("EUROMAP67 Warning")) {
            URDialogCreator.showTitledWarningDialog(rm.title, next.getMessage());
            next.setReturnValue(DialogReturnValue.OK);
        } else {
            next.setReturnValue(URDialogCreator.showTitledMessageDialog(rm.title, rm.message, dialogType, true, true));
        }
        next.returned();
    }

    @Override
    public void showNumberPicker(UserValueRequest valueRequest, CompletedListener completedListener) {
        final NumberPicker numberPicker = new NumberPicker(valueRequest);
        numberPicker.addCompletedListener(completedListener);
        // Integer requests limit the keypad to whole numbers with the matching validator; any
        // other type reaching here, such as FLOAT, uses standard mode and the general number
        // validator.
        if (valueRequest.getReturnValueType() == RequestValueType.INTEGER) {
            numberPicker.setMode(Mode.WholeNumbers);
            numberPicker.setErrorValidationStrategy(wholeNumberValidator);
        } else {
            numberPicker.setMode(Mode.Standard);
            numberPicker.setErrorValidationStrategy(numberValidator);
        }
        // Returns as soon as the dialog is shown; the answer arrives later through the listener
        // added above.
        creator.showNonBlockingDialog(new DialogMessage(title, ""), numberPicker.getKeypadPanelForShowing());
    }

    @Override
    public void showTextPicker(final UserValueRequest valueRequest, final CompletedListener completedListener) {
        // The holder gives the picker empty text to start from, and stores whatever the picker
        // sets, quoted by cleanUpInput, as the request's return value.
        TextHolder textHolder = new TextHolder() {
            @Override
            public String getText() {
                return "";
            }
            @Override
            public void setText(String text) {
                text = cleanUpInput(text);
                valueRequest.setReturnValue(text);
            }
        };
        final TextPicker textPicker = new TextPicker(textHolder, false, valueRequest.getMessage());
        final ExpressionValidationStrategy expressionValidationStrategy = new ExpressionValidationStrategy();
        textPicker.setValidationStrategy(new ValidationStrategy() {
            @Override
            public boolean isValid(String text) {
                // A double quote makes the input invalid and disables the submit key, so typed
                // quotes cannot mix with the quotes cleanUpInput adds.
                if (text.contains("\"")) {
                    textPicker.setSubmitKeyEnabled(false);
                    return false;
                } else {
                    textPicker.setSubmitKeyEnabled(true);
                    return true;
                }
            }

            @Override
            public String getErrorMessage(String text) {
                return expressionValidationStrategy.getErrorMessage(text);
            }
        });

        final URDialogPanel urDialogPanel = new URDialogPanel() {
            @Override
            public JPanel getPanel() {
                return textPicker.getInputPanel();
            }

            @Override
            public URDialogType getDialogType() {
                return URDialogType.TEXT_PICKER;
            }
        };
        CompletedListener dialogCompletedListener = new CompletedListener() {
            @Override
            public void requestApply() {
                // The panel is closed with the matching result before the caller's listener runs,
                // so anything the caller does next happens after this dialog is closed.
                urDialogPanel.setReturnValueAndClose(DialogReturnValue.OK);
                completedListener.requestApply();
            }

            @Override
            public void requestCancel() {
                urDialogPanel.setReturnValueAndClose(DialogReturnValue.CANCEL);
                completedListener.requestCancel();
            }
        };
        textPicker.addCompletedListener(dialogCompletedListener);
        creator.showNonBlockingDialog(new DialogMessage(title, ""), urDialogPanel);
    }

    private String cleanUpInput(String text) {
        // Blank or whitespace-only input becomes a quoted single space; otherwise a quote is added
        // at each end that lacks one, so abc becomes "abc" and "abc also becomes "abc".
        if (text.trim().isEmpty()) {
            return "\" \"";
        }
        if (!text.startsWith("\"")) {
            text = "\"" + text;
        }
        if (!text.endsWith("\"")) {
            text = text + "\"";
        }
        return text;
    }
}
