// Stand-in for PolyScope's DashBoardAction (the host, not part of this project): a dashboard-server command; the server hands a line to the first action that accepts it and writes back its reply.
package com.ur.dashboardserver;

public interface DashBoardAction
{
  boolean accepts(String command);

  String execute(String command);
}
