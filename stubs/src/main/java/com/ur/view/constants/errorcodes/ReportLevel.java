// Stand-in for PolyScope's ReportLevel (the host, not part of this project): how serious a robot message is.
package com.ur.view.constants.errorcodes;

public enum ReportLevel {
  INFO, WARNING, VIOLATION, FAULT
}
