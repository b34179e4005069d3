// Stand-in for PolyScope's LanguageConfiguration (the host, not part of this project): the languages the screens can be shown in.
package com.ur.swing;

public final class LanguageConfiguration {
  public enum SupportedLanguage {
    en, ru
  }

  private LanguageConfiguration() {
  }
}
