/*
 * A callback that receives matching program nodes and requests to clear the found ones.
 */
package com.ur.program.search;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

public interface MatchListener {
    public void addMatch(AbstractProgramNode programNode);
    public void clearFound();
}
