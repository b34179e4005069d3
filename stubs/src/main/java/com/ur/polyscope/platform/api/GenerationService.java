// Stand-in for PolyScope's GenerationService (the host, not part of this project): the screen generations the host can run.
package com.ur.polyscope.platform.api;

public interface GenerationService
{
  enum Generation
  {
    G3, G5
  }

  Generation getGeneration();
}
