// Stand-in for PolyScope's ProgramRootNode (the host, not part of this project): the program as the host's API sees it.
package com.ur.polyscope.program;

public interface ProgramRootNode {
}
