/*
 * The view the search backend notifies with each new SearchModel.
 */
package com.ur.program.search;

public interface SearchView {

    void updateUI(SearchModel searchModel);

}
