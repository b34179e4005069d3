package com.ur.program.dashboardserver;

import com.ur.util.logging.Log;
import com.ur.view.installation.LoadFileCompleted;

/**
 * Development aid: logs how long each file took to load.
 */
public class TrackLoadTime implements LoadFileCompleted {

  @Override
  public void loadFileCompleted(String fileName, long loadTimeMillis) {
    Log.debug("Loaded " + fileName + " in " + loadTimeMillis + " ms");
  }
}
