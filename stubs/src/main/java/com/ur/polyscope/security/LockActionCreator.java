// Stand-in for PolyScope's LockActionCreator (the host, not part of this project): locks an action behind a privilege; the stand-in's user holds every privilege, so the action is returned as it is.
package com.ur.polyscope.security;

import com.ur.security.Privilege;
import com.ur.swing.InterceptableAction;

import javax.inject.Singleton;
import javax.swing.Action;

@Singleton
public class LockActionCreator
{
  public Action lockWithPrivilege(InterceptableAction action, Privilege<LockablePrivilegeLevel> privilege)
  {
    return action;
  }
}
