// Stand-in for PolyScope's LoadFileCompleted (the host, not part of this project): extension told when the host has finished loading a file, with how long it took.
package com.ur.view.installation;

public interface LoadFileCompleted
{
  void loadFileCompleted(String fileName, long loadTimeMillis);
}
