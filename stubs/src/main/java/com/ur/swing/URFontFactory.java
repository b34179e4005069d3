// Stand-in for PolyScope's URFontFactory (the host, not part of this project): fonts in the UI's sizes and styles.
package com.ur.swing;

import com.google.inject.ImplementedBy;

import java.awt.Font;

@ImplementedBy(URFontFactoryImpl.class)
public interface URFontFactory {
  enum Size {
    SMALL(12), DEFAULT(14), MEDIUM(16), LARGE(20), HUGE(28);

    public final int points;

    Size(int points) {
      this.points = points;
    }
  }

  enum Style {
    DEFAULT(Font.PLAIN), BOLD(Font.BOLD);

    public final int awtStyle;

    Style(int awtStyle) {
      this.awtStyle = awtStyle;
    }
  }

  enum Typeface {
    SANS_SERIF(Font.SANS_SERIF);

    public final String family;

    Typeface(String family) {
      this.family = family;
    }
  }

  Font getDefaultFont();

  Font getRelativeFont(Size size);

  Font getRelativeFont(Style style);

  Font getRelativeFont(Style style, Size size);

  Font getRelativeFont(Typeface typeface, Size size);

  Font getRelativeFont(Typeface typeface, Style style, Size size);
}
