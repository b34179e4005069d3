// Stand-in for PolyScope's InstallationVariableReference (the host, not part of this project): a program's reference to an installation variable, which may hold a pose or joint vector.
package com.ur.view.variables;

import com.ur.view.variables.core.Variable;

public class InstallationVariableReference extends Variable {
  private final boolean poseOrJointVector;

  public InstallationVariableReference(String name, boolean poseOrJointVector) {
    super(name);
    this.poseOrJointVector = poseOrJointVector;
  }

  public boolean isPoseOrJointVector() {
    return poseOrJointVector;
  }
}
