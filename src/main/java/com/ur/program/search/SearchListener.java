/*
 * Receives the search text the user applies in the search field.
 */
package com.ur.program.search;

public interface SearchListener {
    void searchWordEvent(String searchText);
}
