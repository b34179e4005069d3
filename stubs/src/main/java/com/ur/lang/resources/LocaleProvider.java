// Stand-in for PolyScope's LocaleProvider (the host, not part of this project): the language the texts are shown in.
package com.ur.lang.resources;

import java.util.Locale;

@com.google.inject.ImplementedBy(LocaleProvider.English.class)
public interface LocaleProvider {
  Locale getLocale();

  class English implements LocaleProvider {
    @Override
    public Locale getLocale() {
      return Locale.ENGLISH;
    }
  }
}
