/*
 * Holds a fixed snapshot of a search result: the selected node, its index and the total number of
 * matches. Equality compares the node by reference and the two numbers by value.
 */
package com.ur.program.search;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

public class SearchModel {
    public final AbstractProgramNode selected;
    public final int index;
    public final int totalCount;


    public SearchModel(AbstractProgramNode selected, int index, int totalCount) {
        this.selected = selected;
        this.index = index;
        this.totalCount = totalCount;
    }

    @Override public boolean equals(Object obj) {
        SearchModel other = (SearchModel)obj;
        if (selected==other.selected && index==other.index && totalCount==other.totalCount) {
            return true;
        } else {
            return false;
        }
    }

    @Override public String toString() {
        // Produces text such as "node (2 of 5)".
        return ""+selected+" ("+index+" of "+totalCount+")";
    }

}
