/*
 * Decodes one program-related robot message from a binary stream into a RobotMessage, then acts on
 * it. consume reads a code, a skipped int, a length-prefixed key used as the title, and the
 * remaining bytes as message text. It may replace the text with the loaded program's full script
 * name and starts a shutdown for a power-down title. It maps the title to a program state and
 * records the program name on the RobotState given to initialize and on the dashboard handler.
 * Finally it builds a localized title. initialize must run before a start, stop, pause or resume
 * message arrives.
 */
package com.ur.program;

import com.ur.lang.EqualsUtil;
import com.ur.log.logentry.LanguagePack;
import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.log.logentry.robotmessage.RobotMessageConsumer;
import com.ur.log.logentry.robotmessage.RobotMessageProgramState;
import com.ur.monitor.RobotState;
import com.ur.polyscope.program.monitor.ProgramState;
import com.ur.polyscope.system.ShutdownService;
import com.ur.view.constants.errorcodes.MessageSource;
import com.ur.view.polyscope.controllerinterface.robotmessage.EditRobotState;

import gui.polyscope.DashBoard;
import gui.program.ProgramRootNode;

import java.io.DataInput;
import java.io.IOException;

import javax.inject.Inject;

public class ProgramMessageConsumer implements RobotMessageConsumer, EditRobotState {

    /**
     * Exact title keys that getProgramState matches; any other title yields PROHIBITED.
     */
    private static final String PROGRAM_PAUSED_MSG = "PROGRAM_XXX_PAUSED";
    private static final String PROGRAM_RESUMED_MSG = "PROGRAM_XXX_RESUMED";
    private static final String PROGRAM_STARTED_MSG = "PROGRAM_XXX_STARTED";
    private static final String PROGRAM_STOPPED_MSG = "PROGRAM_XXX_STOPPED";

    private ShutdownService shutdownService;
    /**
     * Null until initialize is called; updateCurrentProgramName writes the current program name
     * through it.
     */
    private RobotState robotStateToEditHere;

    @Inject
    ProgramMessageConsumer(ShutdownService shutdownService) {
        this.shutdownService = shutdownService;
    }

    public void initialize(RobotState robotStateToEditHere) {
        this.robotStateToEditHere = robotStateToEditHere;
    }

    @Override
    public boolean sendNotification() {
        return true;
    }

    @Override
    public int consume(DataInput dataInputStream, int messageLength, RobotMessage robotMessage) throws IOException {
        // Counts bytes consumed so far, so the trailing text length is messageLength minus this
        // offset; for example, a key of 18 bytes gives 4+4+1+18=27, and a messageLength of 40
        // leaves 13 bytes of text.
        int messageOffset = 0;

        int code = dataInputStream.readInt();
        messageOffset += 4;

        // Read and discarded only to advance past this field.
        dataInputStream.readInt();
        messageOffset += 4;

        int keyLength = dataInputStream.readUnsignedByte();
        messageOffset++;

        char[] keydata = new char[keyLength];
        messageOffset = readByteStream(dataInputStream, messageOffset, keydata);

        // messageLength must cover the header plus key, or this array size is negative and
        // construction throws.
        char[] extradata = new char[messageLength - messageOffset];
        messageOffset = readByteStream(dataInputStream, messageOffset, extradata);

        robotMessage.title = new String(keydata);
        robotMessage.message = new String(extradata);

        ProgramRootNode program = DashBoard.getProgram();
        cropProgramName(robotMessage, program);
        handlePowerdownRequest(robotMessage, code);

        // Runs after cropping, so the state handlers receive the full script name rather than the
        // received prefix.
        ProgramState programState = getProgramState(robotMessage);
        robotMessage.setProgramState(convert(programState));
        updateCurrentProgramName(programState, robotMessage.message);

        String message = robotMessage.message;
        // Swaps the script name for the program's display name only in the title text;
        // robotMessage.message keeps the script name.
        if (program != null && robotMessage.getProgramState() != RobotMessageProgramState.PROHIBITED) {
            String scriptName = program.getScriptName();
            if (robotMessage.message.equals(scriptName)) {
                message = program.getName();
            }
        }

        robotMessage.title = getTitle(robotMessage.title, message);

        return messageOffset;
    }

    private int readByteStream(DataInput dataInputStream, int messageOffset, char[] data) throws IOException {
        for (int i = 0; i < data.length; i++) {
            // Each byte is widened directly to a char in the range 0 to 255, with no charset
            // decoding.
            data[i] = (char) dataInputStream.readUnsignedByte();
            messageOffset++;
        }
        return messageOffset;
    }

    private void cropProgramName(RobotMessage robotMessage, ProgramRootNode program) {
        if (program != null) {
            String scriptName = program.getScriptName();
            // Prefix match: message "pick" with script name "pick_place" becomes "pick_place". An
            // empty message also matches, so it is replaced by any non-empty script name.
            if (scriptName.startsWith(robotMessage.message) && !scriptName.equals(robotMessage.message)) {
                robotMessage.message = scriptName;
            }
        }
    }

    private void handlePowerdownRequest(RobotMessage robotMessage, int code) {
        if ("POWERDOWN_REQUEST".equals(robotMessage.title)) {
            // Forces shutdown only for RTMACHINE sources with a code other than 100; every other
            // power-down message just requests shutdown.
            if (robotMessage.source == MessageSource.RTMACHINE && code != 100) {
                shutdownService.forceShutdown();
            } else {
                shutdownService.requestShutdown();
            }
        }
    }

    private String getTitle(String title, String message) {
        String s = LanguagePack.getControllerKeyText(title);
        // Text "Program XXX started" with message "Demo" becomes "Program Demo started". Text
        // without the placeholder gets ": Demo" appended, or nothing if the message is empty.
        if (s.contains("XXX")) {
            s = s.replace("XXX", message);
        } else if (message.length() > 0) {
            s = s + ": " + message;
        }
        return s;
    }

    private ProgramState getProgramState(RobotMessage robotMessage) {
        ProgramState programState = ProgramState.PROHIBITED;
        if (robotMessage.title.equals(PROGRAM_STARTED_MSG) || robotMessage.title.equals(PROGRAM_RESUMED_MSG)) {
            programState = ProgramState.PLAYING;
        } else if (robotMessage.title.equals(PROGRAM_STOPPED_MSG)) {
            programState = ProgramState.STOPPED;
        } else if (robotMessage.title.equals(PROGRAM_PAUSED_MSG)) {
            programState = ProgramState.PAUSED;
        }
        return programState;
    }

    private RobotMessageProgramState convert(ProgramState programState) {
        // Relies on each ProgramState constant having a same-named RobotMessageProgramState
        // constant; valueOf throws IllegalArgumentException otherwise.
        return RobotMessageProgramState.valueOf(programState.toString());
    }

    private void updateCurrentProgramName(ProgramState programState, String programName) {
        // PROHIBITED is excluded, so messages that are not program state changes leave the current
        // program name untouched.
        if (EqualsUtil.equalsOneOf(programState, ProgramState.PLAYING, ProgramState.PAUSED, ProgramState.STOPPED)) {
            this.robotStateToEditHere.setCurrentProgramName(programName);
            DashBoard.UserProgramStateHandler.handleRobotMessage(programState, programName);
        }
    }
}
