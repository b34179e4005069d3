// Stand-in for PolyScope's ImageResource (the host, not part of this project): the host's icons; no art is shipped, so each is a plain icon of the usual size that shows its name.
package com.ur.resources;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

public class ImageResource {
  private static final Map<String, ImageIcon> ICONS = new HashMap<String, ImageIcon>();

  public static synchronized ImageIcon icon(String name, int width, int height) {
    ImageIcon icon = ICONS.get(name);
    if (icon == null) {
      BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
      java.awt.Graphics2D g = image.createGraphics();
      g.setColor(java.awt.Color.DARK_GRAY);
      g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, Math.max(7, width / 5)));
      // a name too long for the icon shows its last word (moveNodeUp: "Up")
      String text = g.getFontMetrics().stringWidth(name) > width ? name.replaceAll(".*(?=[A-Z])", "") : name;
      g.drawString(text, 1, height / 2 + 4);
      g.dispose();
      icon = new ImageIcon(image, name);
      ICONS.put(name, icon);
    }
    return icon;
  }

  // The URL of the icon's image, for HTML texts: the image is written to a temporary file.
  public static String asResource(ImageIcon icon) {
    try {
      File file = File.createTempFile(icon.getDescription(), ".png");
      file.deleteOnExit();
      BufferedImage image = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
      icon.paintIcon(null, image.getGraphics(), 0, 0);
      ImageIO.write(image, "png", file);
      return file.toURI().toURL().toString();
    } catch (java.io.IOException e) {
      return "";
    }
  }

  public static ImageIcon formWarning() {
    return icon("formWarning", 24, 24);
  }

  public static ImageIcon gtkAdd() {
    return icon("gtkAdd", 24, 24);
  }

  public static ImageIcon gtkAddAbove() {
    return icon("gtkAddAbove", 24, 24);
  }

  public static ImageIcon gtkAddBelow() {
    return icon("gtkAddBelow", 24, 24);
  }

  public static ImageIcon gtkRemove() {
    return icon("gtkRemove", 24, 24);
  }

  public static ImageIcon keyboardIcon() {
    return icon("keyboardIcon", 24, 24);
  }

  public static ImageIcon rename() {
    return icon("rename", 24, 24);
  }

  public static ImageIcon suppress() {
    return icon("suppress", 24, 24);
  }

  public static ImageIcon pause() {
    return icon("pause", 48, 48);
  }

  public static ImageIcon play() {
    return icon("play", 48, 48);
  }

  public static ImageIcon playDark() {
    return icon("playDark", 48, 48);
  }

  public static ImageIcon rewind() {
    return icon("rewind", 48, 48);
  }

  public static ImageIcon step() {
    return icon("step", 48, 48);
  }

  public static ImageIcon stop() {
    return icon("stop", 48, 48);
  }

  public static ImageIcon programAssignment() {
    return icon("programAssignment", 24, 24);
  }

  public static ImageIcon programAssignmentUndefined() {
    return icon("programAssignmentUndefined", 24, 24);
  }

  public static ImageIcon programCallsubprogram() {
    return icon("programCallsubprogram", 24, 24);
  }

  public static ImageIcon programCallsubprogramUndefined() {
    return icon("programCallsubprogramUndefined", 24, 24);
  }

  public static ImageIcon programCase() {
    return icon("programCase", 24, 24);
  }

  public static ImageIcon programCaseUndefined() {
    return icon("programCaseUndefined", 24, 24);
  }

  public static ImageIcon programComment() {
    return icon("programComment", 24, 24);
  }

  public static ImageIcon programCommentUndefined() {
    return icon("programCommentUndefined", 24, 24);
  }

  public static ImageIcon programDirection() {
    return icon("programDirection", 24, 24);
  }

  public static ImageIcon programDirectionUndefined() {
    return icon("programDirectionUndefined", 24, 24);
  }

  public static ImageIcon programElse() {
    return icon("programElse", 24, 24);
  }

  public static ImageIcon programElseUndefined() {
    return icon("programElseUndefined", 24, 24);
  }

  public static ImageIcon programEvent() {
    return icon("programEvent", 24, 24);
  }

  public static ImageIcon programEventUndefined() {
    return icon("programEventUndefined", 24, 24);
  }

  public static ImageIcon programFolder() {
    return icon("programFolder", 24, 24);
  }

  public static ImageIcon programFolderUndefined() {
    return icon("programFolderUndefined", 24, 24);
  }

  public static ImageIcon programForce() {
    return icon("programForce", 24, 24);
  }

  public static ImageIcon programForceUndefined() {
    return icon("programForceUndefined", 24, 24);
  }

  public static ImageIcon programHalt() {
    return icon("programHalt", 24, 24);
  }

  public static ImageIcon programHaltUndefined() {
    return icon("programHaltUndefined", 24, 24);
  }

  public static ImageIcon programIfElse() {
    return icon("programIfElse", 24, 24);
  }

  public static ImageIcon programIfElseUndefined() {
    return icon("programIfElseUndefined", 24, 24);
  }

  public static ImageIcon programLoop() {
    return icon("programLoop", 24, 24);
  }

  public static ImageIcon programLoopUndefined() {
    return icon("programLoopUndefined", 24, 24);
  }

  public static ImageIcon programMove() {
    return icon("programMove", 24, 24);
  }

  public static ImageIcon programMoveUndefined() {
    return icon("programMoveUndefined", 24, 24);
  }

  public static ImageIcon programPallet() {
    return icon("programPallet", 24, 24);
  }

  public static ImageIcon programPalletUndefined() {
    return icon("programPalletUndefined", 24, 24);
  }

  public static ImageIcon programPattern() {
    return icon("programPattern", 24, 24);
  }

  public static ImageIcon programPatternUndefined() {
    return icon("programPatternUndefined", 24, 24);
  }

  public static ImageIcon programPopup() {
    return icon("programPopup", 24, 24);
  }

  public static ImageIcon programPopupUndefined() {
    return icon("programPopupUndefined", 24, 24);
  }

  public static ImageIcon programRobot() {
    return icon("programRobot", 24, 24);
  }

  public static ImageIcon programRobotUndefined() {
    return icon("programRobotUndefined", 24, 24);
  }

  public static ImageIcon programSafeHome() {
    return icon("programSafeHome", 24, 24);
  }

  public static ImageIcon programSafeHomeUndefined() {
    return icon("programSafeHomeUndefined", 24, 24);
  }

  public static ImageIcon programScript() {
    return icon("programScript", 24, 24);
  }

  public static ImageIcon programScriptUndefined() {
    return icon("programScriptUndefined", 24, 24);
  }

  public static ImageIcon programSeek() {
    return icon("programSeek", 24, 24);
  }

  public static ImageIcon programSeekUndefined() {
    return icon("programSeekUndefined", 24, 24);
  }

  public static ImageIcon programSet() {
    return icon("programSet", 24, 24);
  }

  public static ImageIcon programSetUndefined() {
    return icon("programSetUndefined", 24, 24);
  }

  public static ImageIcon programSubprogram() {
    return icon("programSubprogram", 24, 24);
  }

  public static ImageIcon programSubprogramUndefined() {
    return icon("programSubprogramUndefined", 24, 24);
  }

  public static ImageIcon programSwitch() {
    return icon("programSwitch", 24, 24);
  }

  public static ImageIcon programSwitchUndefined() {
    return icon("programSwitchUndefined", 24, 24);
  }

  public static ImageIcon programThread() {
    return icon("programThread", 24, 24);
  }

  public static ImageIcon programThreadUndefined() {
    return icon("programThreadUndefined", 24, 24);
  }

  public static ImageIcon programTimer() {
    return icon("programTimer", 24, 24);
  }

  public static ImageIcon programTimerUndefined() {
    return icon("programTimerUndefined", 24, 24);
  }

  public static ImageIcon programWait() {
    return icon("programWait", 24, 24);
  }

  public static ImageIcon programWaitUndefined() {
    return icon("programWaitUndefined", 24, 24);
  }

  public static ImageIcon programWaypoint() {
    return icon("programWaypoint", 24, 24);
  }

  public static ImageIcon programWaypointUndefined() {
    return icon("programWaypointUndefined", 24, 24);
  }
}
