// Stand-in for PolyScope's IllustrationImageResource (the host, not part of this project): the cards' illustrations, blank images of the usual size.
package com.ur.resources;

import javax.swing.ImageIcon;

public class IllustrationImageResource {
  public static ImageIcon destack() {
    return ImageResource.icon("destack", 160, 160);
  }

  public static ImageIcon forceLine() {
    return ImageResource.icon("forceLine", 160, 160);
  }

  public static ImageIcon forcePlane() {
    return ImageResource.icon("forcePlane", 160, 160);
  }

  public static ImageIcon forcePoint() {
    return ImageResource.icon("forcePoint", 160, 160);
  }

  public static ImageIcon grid1pos1d() {
    return ImageResource.icon("grid1pos1d", 200, 150);
  }

  public static ImageIcon grid1pos2d() {
    return ImageResource.icon("grid1pos2d", 200, 150);
  }

  public static ImageIcon grid1pos3d() {
    return ImageResource.icon("grid1pos3d", 200, 150);
  }

  public static ImageIcon grid2pos1d() {
    return ImageResource.icon("grid2pos1d", 200, 150);
  }

  public static ImageIcon grid2pos2d() {
    return ImageResource.icon("grid2pos2d", 200, 150);
  }

  public static ImageIcon grid2pos3d() {
    return ImageResource.icon("grid2pos3d", 200, 150);
  }

  public static ImageIcon grid3pos2d() {
    return ImageResource.icon("grid3pos2d", 200, 150);
  }

  public static ImageIcon grid3pos3d() {
    return ImageResource.icon("grid3pos3d", 200, 150);
  }

  public static ImageIcon grid4pos2d() {
    return ImageResource.icon("grid4pos2d", 200, 150);
  }

  public static ImageIcon grid4pos3d() {
    return ImageResource.icon("grid4pos3d", 200, 150);
  }

  public static ImageIcon grid5pos3d() {
    return ImageResource.icon("grid5pos3d", 200, 150);
  }

  public static ImageIcon grid6pos3d() {
    return ImageResource.icon("grid6pos3d", 200, 150);
  }

  public static ImageIcon grid7pos3d() {
    return ImageResource.icon("grid7pos3d", 200, 150);
  }

  public static ImageIcon grid8pos3d() {
    return ImageResource.icon("grid8pos3d", 200, 150);
  }

  public static ImageIcon movecConstant() {
    return ImageResource.icon("movecConstant", 250, 150);
  }

  public static ImageIcon movecUnconstrained() {
    return ImageResource.icon("movecUnconstrained", 250, 150);
  }

  public static ImageIcon oneDimensional() {
    return ImageResource.icon("oneDimensional", 100, 100);
  }

  public static ImageIcon stack() {
    return ImageResource.icon("stack", 160, 160);
  }

  public static ImageIcon threeDimensional() {
    return ImageResource.icon("threeDimensional", 100, 100);
  }

  public static ImageIcon twoDimensional() {
    return ImageResource.icon("twoDimensional", 100, 100);
  }

  public static ImageIcon zeroDimensional() {
    return ImageResource.icon("zeroDimensional", 100, 100);
  }
}
