// Stand-in for PolyScope's HTML helper (the host, not part of this project): builds the small HTML snippets Swing labels show.
package com.ur.util.swing;

public final class HTML {
  // Width of an average character, to turn pixel widths into text lengths.
  private static final int CHARACTER_PIXELS = 7;
  private static final String DOTS = "...";

  public enum Align {
    top, middle, bottom
  }

  private HTML() {
  }

  public static String html(String body) {
    return "<html>" + body + "</html>";
  }

  public static String h1(String text) {
    return "<h1>" + text + "</h1>";
  }

  public static String p(String text) {
    return "<p>" + text + "</p>";
  }

  public static String pre(String text) {
    return "<pre>" + text + "</pre>";
  }

  public static String br() {
    return "<br>";
  }

  public static String space() {
    return "&nbsp;";
  }

  public static String fontBold(String text) {
    return "<b>" + text + "</b>";
  }

  public static String fontColor(String color, String text) {
    return "<font color=\"" + color + "\">" + text + "</font>";
  }

  public static String image(Align align, String source) {
    return "<img align=\"" + align + "\" src=\"" + source + "\">";
  }

  public static String maxWidth(int pixels, String text) {
    return "<div style=\"width:" + pixels + "px\">" + text + "</div>";
  }

  public static String indent(int top, int left, int bottom, int right, String text) {
    return "<div style=\"margin:" + top + "px " + right + "px " + bottom + "px " + left + "px\">" + text + "</div>";
  }

  public static String tableWithProperties(String properties, String rows) {
    return "<table " + properties + ">" + rows + "</table>";
  }

  public static String tableRow(String... cells) {
    StringBuilder row = new StringBuilder("<tr>");
    for (String each : cells) {
      row.append(each);
    }
    return row.append("</tr>").toString();
  }

  public static String tableCellAlignTop(String content) {
    return "<td valign=\"top\">" + content + "</td>";
  }

  public static String convertToHtml(String text) {
    return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  // Cuts the text to what fits in the given width, ending it with dots.
  public static String truncateTextWithDots(int pixels, String text) {
    int length = Math.max(DOTS.length(), pixels / CHARACTER_PIXELS);
    return text.length() <= length ? text : text.substring(0, length - DOTS.length()) + DOTS;
  }

  // Cuts each word wider than the given width, ending it with dots.
  public static String truncateLongWordsWithDots(int pixels, String text) {
    StringBuilder result = new StringBuilder();
    for (String each : text.split(" ", -1)) {
      if (result.length() > 0) {
        result.append(' ');
      }
      result.append(truncateTextWithDots(pixels, each));
    }
    return result.toString();
  }
}
