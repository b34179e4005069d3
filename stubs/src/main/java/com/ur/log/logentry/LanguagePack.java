// Stand-in for PolyScope's log LanguagePack (the host, not part of this project): the log texts of the controller's message keys (XXX stands for the program name).
package com.ur.log.logentry;

import java.util.HashMap;
import java.util.Map;

public final class LanguagePack {
  private static final Map<String, String> CONTROLLER_KEY_TEXTS = new HashMap<String, String>();

  static {
    CONTROLLER_KEY_TEXTS.put("PROGRAM_XXX_STARTED", "Program XXX started");
    CONTROLLER_KEY_TEXTS.put("PROGRAM_XXX_STOPPED", "Program XXX stopped");
    CONTROLLER_KEY_TEXTS.put("PROGRAM_XXX_PAUSED", "Program XXX paused");
    CONTROLLER_KEY_TEXTS.put("PROGRAM_XXX_RESUMED", "Program XXX resumed");
    CONTROLLER_KEY_TEXTS.put("POWERDOWN_REQUEST", "Power down requested");
  }

  private LanguagePack() {
  }

  public static String getControllerKeyText(String key) {
    String text = CONTROLLER_KEY_TEXTS.get(key);
    return text == null ? key : text;
  }
}
