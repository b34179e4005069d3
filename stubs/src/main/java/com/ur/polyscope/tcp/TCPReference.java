// Stand-in for PolyScope's TCP reference (the host, not part of this project): a node's link to a TCP of the installation.
package com.ur.polyscope.tcp;

public interface TCPReference {
  TCP dereference();
}
