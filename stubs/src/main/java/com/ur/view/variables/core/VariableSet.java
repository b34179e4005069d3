// Stand-in for PolyScope's VariableSet (the host, not part of this project): a set of variables.
package com.ur.view.variables.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class VariableSet implements Iterable<Variable> {
  private final List<Variable> variables;

  public VariableSet(Collection<? extends Variable> variables) {
    this.variables = new ArrayList<Variable>(variables);
  }

  @Override
  public Iterator<Variable> iterator() {
    return variables.iterator();
  }
}
