// Stand-in for PolyScope's MoveMotionDefiningNode (the host, not part of this project): a Move node as the move tab sees it: the TCP it moves.
package com.ur.move.viewfacade;

import com.ur.polyscope.tcp.TCPReference;

public interface MoveMotionDefiningNode {
  TCPReference getTcpReference();
}
