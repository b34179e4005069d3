// Stand-in for PolyScope's Units (the host, not part of this project): converts between SI values and the metric user units (mm, mm/s, mm/s^2, N, Nm) and their texts.
package com.ur.swing.units;

import com.ur.swing.i18n.UnitsResource;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class Units {
  private static final UnitsResource TEXT = new UnitsResource();
  private static final UnitsConverter MILLI = new UnitsConverter.Scale(1000.0);

  private Units() {
  }

  public static UnitsResource getText() {
    return TEXT;
  }

  public static UnitsConverter getMetersConverter() {
    return MILLI;
  }

  public static UnitsConverter getMmPerSecondConverter() {
    return MILLI;
  }

  public static String convert_from_m(double metres) {
    return format("0.0##", MILLI.toUserUnits(metres));
  }

  public static String convert_from_m_max3dec(double metres) {
    return format("0.###", MILLI.toUserUnits(metres));
  }

  public static double convert_to_m(String millimetres) {
    return convert_to_m(parse(millimetres));
  }

  public static double convert_to_m(double millimetres) {
    return MILLI.toSiUnits(millimetres);
  }

  public static double convert_to_m_s(double millimetresPerSecond) {
    return MILLI.toSiUnits(millimetresPerSecond);
  }

  public static double convert_to_m_s2(double millimetresPerSecond2) {
    return MILLI.toSiUnits(millimetresPerSecond2);
  }

  public static String convert_from_m_s2(double value, DecimalFormat metricFormat, DecimalFormat imperialFormat) {
    return metricFormat.format(MILLI.toUserUnits(value));
  }

  public static String convert_from_N(double newtons) {
    return format("0.0##", newtons);
  }

  public static double convert_to_N(String newtons) {
    return parse(newtons);
  }

  public static String convert_from_Nm(double newtonMetres) {
    return format("0.0##", newtonMetres);
  }

  public static double convert_to_Nm(String newtonMetres) {
    return parse(newtonMetres);
  }

  private static String format(String pattern, double value) {
    return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(value);
  }

  private static double parse(String text) {
    return Double.parseDouble(text.trim().replace(',', '.'));
  }
}
