// Stand-in for PolyScope's CommandNamesResource (the host, not part of this project): the names of the program commands, in English.
package com.ur.i18n;

public class CommandNamesResource {
  public String Assignment() {
    return "Assignment";
  }

  public String CircleMove() {
    return "CircleMove";
  }

  public String Destack() {
    return "Destack";
  }

  public String Direction() {
    return "Direction";
  }

  public String Expression() {
    return "Expression";
  }

  public String Force() {
    return "Force";
  }

  public String MoveJ() {
    return "MoveJ";
  }

  public String MoveL() {
    return "MoveL";
  }

  public String MoveP() {
    return "MoveP";
  }

  public String Pattern() {
    return "Pattern";
  }

  public String Position() {
    return "Position";
  }

  public String Program() {
    return "Program";
  }

  public String Stack() {
    return "Stack";
  }

  public String Suppress() {
    return "Suppress";
  }

  public String Timer() {
    return "Timer";
  }

  public String Wait() {
    return "Wait";
  }

  public String Waypoint() {
    return "Waypoint";
  }

  public String geomPoint() {
    return "Point";
  }
}
