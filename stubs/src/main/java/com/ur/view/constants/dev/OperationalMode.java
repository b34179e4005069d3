// Stand-in for PolyScope's OperationalMode (the host, not part of this project): manual or automatic operation.
package com.ur.view.constants.dev;

public enum OperationalMode {
  MANUAL, AUTOMATIC, DISABLED
}
