// Stand-in for PolyScope's RobotInitializationService (the host, not part of this project): asks the operator to power on the robot; counts the requests.
package com.ur.polyscope.initializerobot;

import javax.inject.Singleton;

@Singleton
public class RobotInitializationService {
  private int requests;

  public void initializeRobot() {
    requests++;
    System.out.println("robot: initialize robot requested");
  }

  public int getInitializationRequests() {
    return requests;
  }
}
