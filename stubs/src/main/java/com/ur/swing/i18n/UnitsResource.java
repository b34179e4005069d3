// Stand-in for PolyScope's UnitsResource (the host, not part of this project): the names of the (metric) units shown next to values.
package com.ur.swing.i18n;

public class UnitsResource {
  public String unitMm() {
    return "mm";
  }

  public String unitMmS() {
    return "mm/s";
  }

  public String unitMmS2() {
    return "mm/s\u00b2";
  }

  public String unitDegrees() {
    return "\u00b0";
  }

  public String unitDegS() {
    return "\u00b0/s";
  }

  public String unitDegS2() {
    return "\u00b0/s\u00b2";
  }

  public String unitN() {
    return "N";
  }

  public String unitNm() {
    return "Nm";
  }

  public String unitMa() {
    return "mA";
  }

  public String unitVolts() {
    return "V";
  }

  public String unitS() {
    return "s";
  }

  public String unitSeconds() {
    return "s";
  }
}
