// Stand-in for PolyScope's LockableRestrictedPoint (the host, not part of this project): the places that can be locked, each with the level it needs.
package com.ur.polyscope.security;

public enum LockableRestrictedPoint
{
  EDIT_PROGRAM(LockablePrivilegeLevel.PROGRAMMER),
  RUN_PROGRAM(LockablePrivilegeLevel.OPERATOR);

  private final LockablePrivilegeLevel level;

  LockableRestrictedPoint(LockablePrivilegeLevel level)
  {
    this.level = level;
  }

  public LockablePrivilegeLevel getLevel()
  {
    return level;
  }
}
