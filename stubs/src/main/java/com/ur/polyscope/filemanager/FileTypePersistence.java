// Stand-in for PolyScope's FileTypePersistence (the host, not part of this project): the file type the file manager loads and saves (programs, ".urp").
package com.ur.polyscope.filemanager;

import javax.inject.Singleton;

@Singleton
public class FileTypePersistence
{
  public String getExtension()
  {
    return "urp";
  }
}
