// Stand-in for PolyScope's ExtendedContribution (the host, not part of this project): an extra a URCap program node contribution may offer.
package com.ur.polyscope.urcaps.extensions.programnodecontribution;

public interface ExtendedContribution
{
}
