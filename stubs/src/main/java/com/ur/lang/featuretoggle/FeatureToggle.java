// Stand-in for PolyScope's FeatureToggle (the host, not part of this project): the set of switched-on features.
package com.ur.lang.featuretoggle;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class FeatureToggle {
  private static final Set<String> ACTIVE = ConcurrentHashMap.newKeySet();

  private FeatureToggle() {
  }

  public static void activateFeature(String feature) {
    ACTIVE.add(feature);
  }
}
