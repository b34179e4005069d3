// Stand-in for PolyScope's NamedEntitySource (the host, not part of this project): hands the naming service the named entities it holds.
package com.ur.polyscope.viewfacade.naming;

import java.util.Collection;

public interface NamedEntitySource {
  Collection<? extends NamedEntity> getNamedEntities();
}
