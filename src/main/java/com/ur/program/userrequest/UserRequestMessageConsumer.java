/*
 * Reads a user value request from a robot message stream into the given RobotMessage, then
 * registers it through UserValueRequest.addValueRequest. The stream carries a request id and an
 * argument, optional popup flags and a title, and the message text.
 */
package com.ur.program.userrequest;

import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.log.logentry.robotmessage.RobotMessageConsumer;

import gui.controllerinterface.PopupMessageExtraData;

import java.io.DataInput;
import java.io.IOException;

import javax.inject.Singleton;

@Singleton
public class UserRequestMessageConsumer implements RobotMessageConsumer {
    @Override
    public boolean sendNotification() {
        return false;
    }

    @Override
    public int consume(DataInput dataInputStream, int messageLength, RobotMessage robotMessage) throws IOException {
        robotMessage.valueRequestId = dataInputStream.readInt();
        robotMessage.errorArgument = dataInputStream.readInt();
        // Counts the bytes read so far: the two ints take eight, and the text length is what
        // remains of messageLength.
        int messageOffset = 8;

        if (robotMessage.errorArgument == 8) {
            boolean warning = dataInputStream.readBoolean();
            boolean error = dataInputStream.readBoolean();
            boolean blocking = dataInputStream.readBoolean();
            int titleLength = dataInputStream.readUnsignedByte();
            // Three booleans plus the length byte take four bytes. For example, messageLength 50
            // and titleLength 10 give an offset of 22, leaving a 28-byte message.
            messageOffset += 4 + titleLength;
            robotMessage.extraData = new PopupMessageExtraData(warning, error, blocking);
            byte[] titleData = new byte[titleLength];
            dataInputStream.readFully(titleData);
            robotMessage.title = new String(titleData);
        }
        byte[] data = new byte[messageLength - messageOffset];
        dataInputStream.readFully(data);
        robotMessage.message = new String(data);

        UserValueRequest.addValueRequest(robotMessage);
        // Reports the full declared length as consumed, since every byte up to messageLength has
        // been read.
        return messageLength;
    }
}
