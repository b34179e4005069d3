// Stand-in for PolyScope's URFontFactoryImpl (the host, not part of this project): derives the fonts from the look and feel's label font.
package com.ur.swing;

import java.awt.Font;

import javax.swing.UIManager;

public class URFontFactoryImpl implements URFontFactory {

  @Override
  public Font getDefaultFont() {
    return getRelativeFont(Style.DEFAULT, Size.DEFAULT);
  }

  @Override
  public Font getRelativeFont(Size size) {
    return getRelativeFont(Style.DEFAULT, size);
  }

  @Override
  public Font getRelativeFont(Style style) {
    return getRelativeFont(style, Size.DEFAULT);
  }

  @Override
  public Font getRelativeFont(Style style, Size size) {
    Font base = UIManager.getFont("Label.font");
    if (base == null) {
      base = new Font(Font.SANS_SERIF, Font.PLAIN, size.points);
    }
    return base.deriveFont(style.awtStyle, (float) size.points);
  }

  @Override
  public Font getRelativeFont(Typeface typeface, Size size) {
    return getRelativeFont(typeface, Style.DEFAULT, size);
  }

  @Override
  public Font getRelativeFont(Typeface typeface, Style style, Size size) {
    return new Font(typeface.family, style.awtStyle, size.points);
  }
}
