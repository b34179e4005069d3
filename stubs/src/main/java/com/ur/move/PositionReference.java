// Stand-in for PolyScope's PositionReference (the host, not part of this project): a named position (a waypoint) that can be set from a pose request.
package com.ur.move;

import com.ur.monitor.model.Pose6d;
import com.ur.move.poseeditor.PoseRequest;
import com.ur.polyscope.viewfacade.naming.NamedEntity;

public interface PositionReference extends NamedEntity {
  String getName();

  void setName(String name);

  boolean isUndefined();

  Pose6d getToolPosition();

  void setPositionFrom(PoseRequest poseRequest);
}
