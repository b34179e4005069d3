// Stand-in for PolyScope's UpdateCard (the host, not part of this project): a card that refreshes itself from the node it is entered with.
package com.ur.polyscope.program.commandview;

public interface UpdateCard {
  void updateCard(Object msg);
}
