// Stand-in for PolyScope's ForceNode (the host, not part of this project): a Force node: feature, force type, compliant axes (selection), wrench and limits; writes its force_mode script.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.swing.CardPanel;
import com.ur.view.polyscope.program.ForceType;

import gui.commandpanels.ForceCard;
import gui.program.services.GeomFeatureReference;

import java.util.Arrays;

public class ForceNode extends AbstractProgramNode {
  private static final int DEFAULT_COMPLIANT_AXIS = 2;

  private GeomFeatureReference featureReference;
  private ForceType forceType = ForceType.SIMPLE;
  private final int[] selection = new int[6];
  private final double[] wrench = new double[6];
  private final double[] forceControlSpeedLimits = {0.1, 0.1, 0.1, 0.3490658503988659, 0.3490658503988659, 0.3490658503988659};
  private final double[] motionControlErrorLimits = {0.1, 0.1, 0.1, 0.3490658503988659, 0.3490658503988659, 0.3490658503988659};

  public ForceNode() {
    selection[DEFAULT_COMPLIANT_AXIS] = 1;
  }

  @Override
  public Class<? extends CardPanel> getCardClass() {
    return ForceCard.class;
  }

  public GeomFeatureReference getFeatureReference() {
    return featureReference;
  }

  public void setFeatureReference(GeomFeatureReference featureReference) {
    this.featureReference = featureReference;
    changed();
  }

  public ForceType getForceType() {
    return forceType;
  }

  // Simple force keeps only the default compliant axis and its force.
  public void setForceTypeAndAdjustValues(ForceType forceType) {
    this.forceType = forceType;
    if (forceType == ForceType.SIMPLE) {
      for (int i = 0; i < 6; i++) {
        selection[i] = i == DEFAULT_COMPLIANT_AXIS ? 1 : 0;
        wrench[i] = i == DEFAULT_COMPLIANT_AXIS ? wrench[i] : 0;
      }
    }
    changed();
  }

  public boolean get_is_advanced() {
    return forceType != ForceType.SIMPLE;
  }

  public boolean hasAdvancedSettings() {
    for (int i = 0; i < 6; i++) {
      if (i != DEFAULT_COMPLIANT_AXIS && (selection[i] != 0 || wrench[i] != 0)) {
        return true;
      }
    }
    return selection[DEFAULT_COMPLIANT_AXIS] != 1;
  }

  public int getDefaultCompliantAxis() {
    return DEFAULT_COMPLIANT_AXIS;
  }

  public int[] getSelectionVector() {
    return selection.clone();
  }

  public int getSelection(int axis) {
    return selection[axis];
  }

  public void setSelection(int axis, int value) {
    selection[axis] = value;
    changed();
  }

  public double[] getWrenchVector() {
    return wrench.clone();
  }

  public double getWrench(int axis) {
    return wrench[axis];
  }

  public void setWrench(int axis, double value) {
    wrench[axis] = value;
    changed();
  }

  public double[] getForceControlSpeedLimits() {
    return forceControlSpeedLimits.clone();
  }

  public void setForceControlSpeedLimit(int axis, double value) {
    forceControlSpeedLimits[axis] = value;
    changed();
  }

  public double[] getMotionControlErrorLimits() {
    return motionControlErrorLimits.clone();
  }

  public void setMotionControlErrorLimit(int axis, double value) {
    motionControlErrorLimits[axis] = value;
    changed();
  }

  // Force mode for the test: the limits are speeds on the compliant axes, deviations on the others.
  public String getForceTestScriptCode() {
    double[] limits = new double[6];
    for (int i = 0; i < 6; i++) {
      limits[i] = selection[i] == 1 ? forceControlSpeedLimits[i] : motionControlErrorLimits[i];
    }
    int type = forceType == ForceType.POINT ? 1 : forceType == ForceType.MOTION ? 3 : 2;
    return "force_mode(get_actual_tcp_pose(), " + Arrays.toString(selection) + ", " + Arrays.toString(wrench) + ", " + type
        + ", " + Arrays.toString(limits) + ")";
  }

  @Override
  protected String getScriptLine() {
    return getForceTestScriptCode();
  }

  @Override
  public String toString() {
    return "Force";
  }
}
