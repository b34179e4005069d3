// Stand-in for PolyScope's ValueRequest (the host, not part of this project): a request for a value from the operator: its message and where the answer goes.
package com.ur.swing;

public interface ValueRequest {
  String getMessage();

  void setReturnValue(Object value);
}
