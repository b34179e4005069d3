// Stand-in for PolyScope's LanguagePack (the host, not part of this project): the host's texts by key, in English words made from the key.
package gui.tools;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.EnglishText;
import com.ur.i18n.TextResource;

public final class LanguagePack {
  private static final TextResource TEXTS = new TextResource();
  private static final CommandNamesResource COMMAND_NAMES = new CommandNamesResource();
  private static final ErrorMessages ERROR_MESSAGES = new ErrorMessages();

  private LanguagePack() {
  }

  public static class ErrorMessages {
    public String validationError(String detail) {
      return "Validation error: " + detail;
    }
  }

  public static TextResource getTextResource() {
    return TEXTS;
  }

  public static CommandNamesResource getCommandNamesResource() {
    return COMMAND_NAMES;
  }

  public static ErrorMessages getErrorMessages() {
    return ERROR_MESSAGES;
  }

  // "PROGRAM_XXX_STARTED" -> "Program XXX started"; the caller puts the program name in place of XXX.
  public static String getControllerKeyText(String key) {
    return EnglishText.sentence(key);
  }

  public static String getText(String key) {
    return EnglishText.sentence(key);
  }

  public static String getCommandName(String key) {
    return key;
  }

  public static String getDefaultWaypointName() {
    return "Waypoint";
  }
}
