/*
 * Finds program tree nodes whose text contains a search string and steps through them for a search
 * view. beginSearch lowercases and quotes the text, builds a contains-style pattern and collects
 * matching nodes in depth-first order, skipping the root and any node with a non-expandable
 * ancestor. nextNode and previousNode cycle through that list relative to the currently selected
 * node and push a SearchModel with the node, its 1-based position and the total. The match list is
 * rebuilt after each undo or redo while a search is active, and a new program clears the search.
 */
package com.ur.program.search;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.reversible.Reversible;
import com.ur.reversible.ReversibleAction;
import com.ur.reversible.UndoRedoListener;
import com.ur.util.IterableEnumerationWrapper;
import com.ur.util.event.EventManager;

import gui.installation.services.ProgramLookupService;
import gui.program.ProgramRootNode;
import gui.program.ProgramUndoRedoService;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SearchBackendService {

    private static final String MATCH_ALL_REGEX = ".*";
    private ArrayList<AbstractProgramNode> matches = new ArrayList<>();
    private final ProgramLookupService lookupService;
    /**
     * A no-op view is used until setSearchView is called, so updates sent before then are dropped.
     */
    private SearchView searchView = new SearchView() {
        @Override
        public void updateUI(SearchModel searchModel) { }
    };
    private boolean isSearching = false;
    private Pattern searchPattern;

    @Inject
    public SearchBackendService(ProgramLookupService lookupService, ProgramUndoRedoService programUndoRedoService, EventManager manager) {
        this.lookupService = lookupService;
        searchPattern = null;
        manager.addStrongListener(ProgramEventListener.class, new ProgramEventListener.Template() {
            @Override
            public void onPostNewProgram() {
                // A new program starts an empty search, which clears the pattern and matches and
                // reports zero results.
                beginSearch("");
            }
        });

        programUndoRedoService.addListener(new UndoRedoListener<AbstractProgramNode>() {
            @Override
            public void perform(ReversibleAction action, Reversible<AbstractProgramNode> command) {
                // Undo or redo can add, remove or rename nodes, so the list is rebuilt and the
                // count reported with no current node.
                if (isSearching && searchPattern != null) {
                    matches.clear();
                    findMatches();
                    searchView.updateUI(new SearchModel(null, 0, matches.size()));
                }
            }
        });
    }

    public void setSearchView(SearchView searchView) {
        this.searchView = searchView;
    }

    /**
     * Case-insensitive substring search: "  MoveJ " becomes "movej" and the pattern .*\Qmovej\E.*,
     * which matches a node whose lowercased text is "movej waypoint". Because . skips line
     * terminators by default, node text with a line break never matches.
     */
    public void beginSearch(String text) {
        String simplified = text.toLowerCase().trim();
        // Clearing first means an empty string ends the search, and a new string never keeps
        // matches from the previous one.
        endSearch();
        if (simplified.isEmpty()) {
            searchPattern = null;
            searchView.updateUI(new SearchModel(null, 0, 0));
        } else {
            simplified = Pattern.quote(simplified);
            searchPattern = Pattern.compile(MATCH_ALL_REGEX + simplified + MATCH_ALL_REGEX);
            isSearching = true;
            findMatches();
            searchView.updateUI(new SearchModel(null, 0, matches.size()));
        }
    }

    /**
     * Sets only the flag; pattern and match list are left as they are, and after endSearch the
     * pattern is null, so no node matches.
     */
    public void continueSearch() {
        isSearching = true;
    }

    public void endSearch() {
        matches.clear();
        isSearching = false;
        searchPattern = null;
    }

    public boolean isSearching() {
        return isSearching;
    }

    private boolean matches(String text) {
        if (searchPattern == null) {
            return false;
        }
        return searchPattern.matcher(text.toLowerCase()).matches();
    }

    /**
     * Per-node check; it reports a match only while a search is active.
     */
    public boolean matches(AbstractProgramNode node) {
        if (isSearching && matches(node.toString())) {
            return true;
        }
        return false;
    }

    /**
     * Appends to the existing list, so callers clear it first to avoid duplicates.
     */
    private void findMatches() {
        Enumeration<AbstractProgramNode> allNodes = lookupService.getProgramRootNode().depthFirstEnumeration();
        for (AbstractProgramNode each : new IterableEnumerationWrapper<>(allNodes)) {
            if (!(each instanceof ProgramRootNode ) && matches(each.toString()) && pathToRootIsExpandable(each)) {
                matches.add(each);
            }
        }
    }

    /**
     * Checks every ancestor up to the root; one non-expandable ancestor excludes the node.
     */
    private boolean pathToRootIsExpandable(AbstractProgramNode each) {
        AbstractProgramNode parent = (AbstractProgramNode) each.getParent();
        while (parent != null) {
            if (!parent.isTreeExpandable()) {
                return false;
            }
            parent = (AbstractProgramNode) parent.getParent();
        }
        return true;
    }

    public void nextNode() {
        if (matches.isEmpty()) {
            return;
        }
        AbstractProgramNode node = lookupService.getSelectedNode();
        // A selected node that is not a match gives indexOf -1, so the first match is chosen; from
        // the last match the index wraps to 0.
        int index = matches.indexOf(node) + 1;
        if (index >= matches.size()) {
            index = 0;
        }

        // The position is sent 1-based: index 0 of 5 matches is reported as 1 of 5.
        searchView.updateUI(new SearchModel(matches.get(index), index + 1, matches.size()));
    }

    public void previousNode() {
        if (matches.isEmpty()) {
            return;
        }
        AbstractProgramNode node = lookupService.getSelectedNode();
        // A selected node that is not a match gives -2, and the first match gives -1; both wrap to
        // the last match.
        int index = matches.indexOf(node) - 1;
        if (index < 0) {
            index = matches.size() - 1;
        }

        searchView.updateUI(new SearchModel(matches.get(index), index + 1, matches.size()));
    }

}
