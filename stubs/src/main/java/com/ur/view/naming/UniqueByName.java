// Stand-in for PolyScope's UniqueByName (the host, not part of this project): lets through the first entity of each name.
package com.ur.view.naming;

import com.ur.polyscope.viewfacade.naming.NamedEntity;
import com.ur.util.Predicate;

import java.util.HashSet;
import java.util.Set;

public class UniqueByName implements Predicate<NamedEntity> {
  private final Set<String> seen = new HashSet<String>();

  @Override
  public boolean test(NamedEntity entity) {
    return seen.add(entity.getName());
  }
}
