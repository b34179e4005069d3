// Stand-in for PolyScope's Privileges (the host, not part of this project): the privilege each restricted point asks for.
package com.ur.polyscope.security;

import com.ur.security.Privilege;

import javax.inject.Singleton;

@Singleton
public class Privileges
{
  public Privilege<LockablePrivilegeLevel> getPrivilege(LockableRestrictedPoint point)
  {
    return new Privilege<LockablePrivilegeLevel>(point.getLevel());
  }
}
