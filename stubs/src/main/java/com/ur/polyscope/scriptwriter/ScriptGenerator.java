// Stand-in for PolyScope's ScriptGenerator (the host, not part of this project): something (a program node, an installation node) that writes script; its ScriptError labels describe it in an error dialog.
package com.ur.polyscope.scriptwriter;

import java.util.LinkedHashMap;
import java.util.Map;

public interface ScriptGenerator {
  ScriptError getScriptError();

  class ScriptError {
    private final Map<String, String> labels;

    public ScriptError(Map<String, String> labels) {
      this.labels = new LinkedHashMap<String, String>(labels);
    }

    public Map<String, String> getLabels() {
      return labels;
    }
  }
}
