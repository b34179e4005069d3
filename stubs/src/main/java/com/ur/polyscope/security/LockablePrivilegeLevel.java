// Stand-in for PolyScope's LockablePrivilegeLevel (the host, not part of this project): who may use a locked action.
package com.ur.polyscope.security;

public enum LockablePrivilegeLevel
{
  OPERATOR, PROGRAMMER
}
