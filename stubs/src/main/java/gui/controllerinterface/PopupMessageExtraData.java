// Stand-in for PolyScope's PopupMessageExtraData (the host, not part of this project): the flags of a controller popup message (warning, error, blocking) and the dialog type they call for.
package gui.controllerinterface;

import com.ur.swing.dialog.MessageDialogType;

public class PopupMessageExtraData
{
  public final boolean warning;
  public final boolean error;
  public final boolean blocking;

  public PopupMessageExtraData(boolean warning, boolean error, boolean blocking)
  {
    this.warning = warning;
    this.error = error;
    this.blocking = blocking;
  }

  public static MessageDialogType getDialogType(Object extraData)
  {
    if (extraData instanceof PopupMessageExtraData) {
      PopupMessageExtraData data = (PopupMessageExtraData) extraData;
      if (data.error) {
        return MessageDialogType.ERROR;
      }
      if (data.warning) {
        return MessageDialogType.WARNING;
      }
    }
    return MessageDialogType.MESSAGE;
  }
}
