// Stand-in for PolyScope's YesNoCancelDialogListener (the host, not part of this project): told which button of a yes/no/cancel dialog was pushed.
package gui.tools.dialogs;

public interface YesNoCancelDialogListener {
  void onYesClicked();

  void onNoClicked();

  void onCancelClicked();
}
