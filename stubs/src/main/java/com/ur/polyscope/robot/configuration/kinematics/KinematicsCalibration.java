// Stand-in for PolyScope's KinematicsCalibration (the host, not part of this project): the robot's kinematics calibration a measured position was taken with (the nominal one here).
package com.ur.polyscope.robot.configuration.kinematics;

public class KinematicsCalibration {
}
