// Stand-in for PolyScope's WaypointNodeValidationStrategyProvider (the host, not part of this project): the speed, acceleration, time, blend radius ranges and the name rule of a waypoint.
package gui.program.validation;

import com.ur.swing.validation.AutoCorrectionValidator;
import com.ur.swing.validation.ValidationStrategy;

import gui.program.position.PositionNode;

import javax.inject.Inject;

public class WaypointNodeValidationStrategyProvider extends MoveNodeValidationStrategyProvider {
  @Inject
  public WaypointNodeValidationStrategyProvider(SpeedValidationStrategyProvider speed, AccelerationValidationStrategyProvider acceleration) {
    super(speed, acceleration);
  }

  public AutoCorrectionValidator getBlendRadiusValidator(PositionNode node) {
    return getBlendRadiusValidator();
  }

  public AutoCorrectionValidator getTimeValidator() {
    return new NumberRange("Time", 0, false, 6 * 3600, "s");
  }

  public ValidationStrategy getWaypointNameValidator() {
    return new ValidationStrategy() {
      @Override
      public boolean isValid(String name) {
        return name != null && name.matches("[A-Za-z][A-Za-z0-9_]{0,29}");
      }

      @Override
      public String getErrorMessage(String name) {
        return isValid(name) ? null : "A name starts with a letter and holds up to 30 letters, digits and _";
      }
    };
  }
}
