// Stand-in for PolyScope's ScriptGeneratorLookup (the host, not part of this project): which generator wrote which range of the script; finds the innermost one at a position.
package com.ur.polyscope.scriptwriter;

import com.ur.polyscope.scriptwriter.ScriptWriter.ScriptPosition;

import java.util.ArrayList;
import java.util.List;

public class ScriptGeneratorLookup {
  private final List<ScriptGenerator> generators = new ArrayList<ScriptGenerator>();
  private final List<Range> ranges = new ArrayList<Range>();

  public synchronized void add(ScriptGenerator generator, Range range) {
    generators.add(generator);
    ranges.add(range);
  }

  public synchronized void clear() {
    generators.clear();
    ranges.clear();
  }

  public synchronized ScriptGenerator findScriptGenerator(ScriptPosition position) {
    ScriptGenerator found = null;
    Range foundRange = null;
    ScriptPosition line = new ScriptPosition(position.getLine());
    for (int i = 0; i < ranges.size(); i++) {
      Range range = ranges.get(i);
      if (range.contains(line) && (foundRange == null || foundRange.contains(range.getStart()) && !range.getNext().larger(foundRange.getNext()))) {
        found = generators.get(i);
        foundRange = range;
      }
    }
    return found;
  }

  // From start up to (not including) next.
  public static class Range {
    private final ScriptPosition start;
    private final ScriptPosition next;

    public Range(ScriptPosition start, ScriptPosition next) {
      this.start = start;
      this.next = next;
    }

    public ScriptPosition getStart() {
      return start;
    }

    public ScriptPosition getNext() {
      return next;
    }

    public boolean contains(ScriptPosition position) {
      return !position.less(start) && position.less(next);
    }
  }
}
