// Stand-in for PolyScope's ScriptWriter (the host, not part of this project): the script being written, line by line, recording which generator wrote which lines.
package com.ur.polyscope.scriptwriter;

public class ScriptWriter {
  private final StringBuilder script = new StringBuilder();
  private final ScriptGeneratorLookup lookup;
  private int lines;

  public ScriptWriter(ScriptGeneratorLookup lookup) {
    this.lookup = lookup;
  }

  public void appendLine(String line) {
    script.append(line).append('\n');
    lines++;
  }

  // Writes the lines and records them as the generator's.
  public void write(ScriptGenerator generator, String... code) {
    ScriptPosition start = getPosition();
    for (String line : code) {
      appendLine(line);
    }
    lookup.add(generator, new ScriptGeneratorLookup.Range(start, getPosition()));
  }

  public ScriptPosition getPosition() {
    return new ScriptPosition(lines + 1);
  }

  @Override
  public String toString() {
    return script.toString();
  }

  // A place in the script: line from 1, column from 1 (0: the whole line).
  public static class ScriptPosition {
    private final int line;
    private final int column;

    public ScriptPosition(int line) {
      this(line, 0);
    }

    public ScriptPosition(int line, int column) {
      this.line = line;
      this.column = column;
    }

    public int getLine() {
      return line;
    }

    public int getColumn() {
      return column;
    }

    public ScriptPosition add(ScriptPosition other) {
      return new ScriptPosition(line + other.line, column + other.column);
    }

    public boolean less(ScriptPosition other) {
      return line < other.line || (line == other.line && column < other.column);
    }

    public boolean larger(ScriptPosition other) {
      return other.less(this);
    }

    // The offset of this position in the code, kept within the code.
    public int index(String code) {
      if (code == null || line < 1) {
        return 0;
      }
      int offset = 0;
      for (int i = 1; i < line; i++) {
        int newline = code.indexOf('\n', offset);
        if (newline < 0) {
          return code.length();
        }
        offset = newline + 1;
      }
      return Math.min(offset + Math.max(column - 1, 0), code.length());
    }

    public static ScriptPosition getEndPostion(String code) {
      String text = code == null ? "" : code;
      int lastNewline = text.lastIndexOf('\n');
      int line = 1;
      for (int i = 0; i < text.length(); i++) {
        if (text.charAt(i) == '\n') {
          line++;
        }
      }
      return new ScriptPosition(line, text.length() - lastNewline - 1);
    }

    @Override
    public String toString() {
      return line + ":" + column;
    }
  }
}
