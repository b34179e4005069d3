// Stand-in for PolyScope's TextResource (the host, not part of this project): the host's common texts, in English words made from each text's name.
package com.ur.i18n;

public class TextResource {
  public String Cancel() {
    return EnglishText.sentence("Cancel");
  }

  public String commandWait() {
    return "Wait";
  }

  public String errorParseerror() {
    return "Parse error";
  }

  public String errorPosition() {
    return EnglishText.sentence("errorPosition");
  }

  public String goToProblem() {
    return EnglishText.sentence("goToProblem");
  }

  public String notANumber() {
    return EnglishText.sentence("notANumber");
  }

  public String noWait() {
    return EnglishText.sentence("noWait");
  }

  public String playFromBeginning() {
    return EnglishText.sentence("playFromBeginning");
  }

  public String playFromSelection() {
    return EnglishText.sentence("playFromSelection");
  }

  public String playFromSelectionNotPossible() {
    return EnglishText.sentence("playFromSelectionNotPossible");
  }

  public String ResetTimer() {
    return EnglishText.sentence("ResetTimer");
  }

  public String RuntimeException() {
    return EnglishText.sentence("RuntimeException");
  }

  public String scriptCode() {
    return EnglishText.sentence("scriptCode");
  }

  public String Set() {
    return EnglishText.sentence("Set");
  }

  public String setAnalogOutput() {
    return EnglishText.sentence("setAnalogOutput");
  }

  public String setDigitalOutput() {
    return EnglishText.sentence("setDigitalOutput");
  }

  public String StartTimer() {
    return EnglishText.sentence("StartTimer");
  }

  public String StopTimer() {
    return EnglishText.sentence("StopTimer");
  }

  public String tabCommand() {
    return "Command";
  }

  public String tabGraphics() {
    return "Graphics";
  }

  public String tabStructure() {
    return "Structure";
  }

  public String tabVariables() {
    return "Variables";
  }

  public String timerDescription() {
    return EnglishText.sentence("timerDescription");
  }

  public String tokenAnalogInputAbbrev() {
    return "<Analog In>";
  }

  public String tokenAnalogOutputAbbrev() {
    return "<Analog Out>";
  }

  public String tokenDigitalHi() {
    return "HI";
  }

  public String tokenDigitalInputAbbrev() {
    return "<Digital In>";
  }

  public String tokenDigitalLo() {
    return "LO";
  }

  public String tokenOutputAbbrev() {
    return "<Output>";
  }

  public String toolAcceleration() {
    return EnglishText.sentence("toolAcceleration");
  }

  public String waitForAnalogInput() {
    return EnglishText.sentence("waitForAnalogInput");
  }

  public String waitForDigitalInput() {
    return EnglishText.sentence("waitForDigitalInput");
  }

  public String waitXxx() {
    return "Wait";
  }

  public String linePosition(String line) {
    return "Line " + line;
  }

  public String linePositionTitle(Object line, Object text) {
    return line + ": " + text;
  }

  public String circleMoveFixed() {
    return "Fixed";
  }

  public String circleMoveUnconstrained() {
    return "Unconstrained";
  }

  public String circleMoveFixedDescription() {
    return "<html>The tool keeps the orientation it has at the start point all along the circle.</html>";
  }

  public String circleMoveUnconstrainedDescription() {
    return "<html>The tool turns along the circle, from its orientation at the start point to its orientation at the end point.</html>";
  }

  public String circleMoveOrientation() {
    return "Orientation";
  }

  public String circleMoveSelectOrientation() {
    return "Select how the tool is oriented along the circle:";
  }

  public String deleteAdvancedForceSettingsTitle() {
    return "Delete advanced settings?";
  }

  public String deleteAdvancedForceSettingsMessage() {
    return "The Simple force type does not use the advanced settings of this Force node. They will be deleted.";
  }

  public String deleteAdvancedForceSettingsButton() {
    return "Delete";
  }

  public String positionInScript(String line, String column) {
    return "Line " + line + ", column " + column;
  }
}
