// Stand-in for PolyScope's NamingService (the host, not part of this project): the names the program's entities hold (from the NamedEntitySources); tells whether a name is taken, makes unique names.
package com.ur.polyscope.viewfacade.naming;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NamingService {
  private static volatile NamingService current;
  private final Set<NamedEntitySource> sources;
  private final NamingStrategyProvider strategies;

  @Inject
  public NamingService(Set<NamedEntitySource> sources, NamingStrategyProvider strategies) {
    this.sources = sources;
    this.strategies = strategies;
    current = this;
  }

  // The naming service of the running host.
  public static NamingService getCurrent() {
    return current;
  }

  public NamedEntityCollection getAllEntities() {
    Set<NamedEntity> all = new LinkedHashSet<NamedEntity>();
    for (NamedEntitySource each : sources) {
      all.addAll(each.getNamedEntities());
    }
    return new NamedEntityCollection(all);
  }

  public List<NamedEntity> getEntitiesWithName(String name) {
    List<NamedEntity> result = new ArrayList<NamedEntity>();
    for (NamedEntity each : getAllEntities()) {
      if (name != null && name.equals(each.getName())) {
        result.add(each);
      }
    }
    return result;
  }

  public boolean isNameUsed(Class<?> type, String name) {
    for (NamedEntity each : getAllEntities()) {
      if (name.equals(each.getName())) {
        return true;
      }
      NamingStrategy strategy = strategies.getStrategy(each.getClass());
      if (strategy != null && each.getName() != null && strategy.getAdditionalReservedNames(each.getName()).contains(name)) {
        return true;
      }
    }
    return false;
  }

  public String makeUniqueName(Class<?> type, String baseName) {
    String base = baseName.replaceFirst("_\\d+$", "");
    int number = 1;
    while (isNameUsed(type, base + "_" + number)) {
      number++;
    }
    return base + "_" + number;
  }

  public void updateName(NamedEntity entity, String oldName, String newName) {
    if (oldName != null && oldName.equals(entity.getName())) {
      entity.setName(newName);
    }
  }

  public void setName(NamedEntity entity, String name) {
    NamingStrategy strategy = strategies.getStrategy(entity.getClass());
    if (strategy != null) {
      strategy.setName(entity, name);
    } else {
      entity.setName(name);
    }
  }
}
