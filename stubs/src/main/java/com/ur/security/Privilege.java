// Stand-in for PolyScope's Privilege (the host, not part of this project): the privilege level a restricted point asks for.
package com.ur.security;

public class Privilege<L> {
  private final L level;

  public Privilege(L level) {
    this.level = level;
  }
}
