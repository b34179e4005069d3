// Stand-in for PolyScope's Settings (the host, not part of this project): generation, development mode, images path and language, read from system properties.
package com.ur.view;

import com.ur.polyscope.platform.api.GenerationService;
import com.ur.swing.LanguageConfiguration;

import java.util.Locale;

public final class Settings
{
  private Settings()
  {
  }

  public static GenerationService.Generation getGeneration()
  {
    return GenerationService.Generation.valueOf(System.getProperty("polyscope.generation", "g5").toUpperCase(Locale.ENGLISH));
  }

  public static boolean isRunningInDevelopmentMode()
  {
    return Boolean.getBoolean("polyscope.development");
  }

  public static String loadImagesPath()
  {
    return System.getProperty("polyscope.images", "");
  }

  public static LanguageConfiguration.SupportedLanguage getLanguage()
  {
    return LanguageConfiguration.SupportedLanguage.valueOf(System.getProperty("polyscope.language", "en"));
  }
}
