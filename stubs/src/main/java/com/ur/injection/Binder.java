// Stand-in for PolyScope's Binder (the host, not part of this project): hands each binding on to a Guice binder; an extension point is an injectable Set<T> whose members are made when first used (so a member may itself take the set), a keyed one a Guice MapBinder.
package com.ur.injection;

import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.multibindings.MapBinder;
import com.google.inject.name.Names;
import com.google.inject.util.Types;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;

public class Binder
{
  private final com.google.inject.Binder binder;
  private final Map<Class<?>, Set<Class<?>>> extensionPoints = new HashMap<Class<?>, Set<Class<?>>>();

  public Binder(com.google.inject.Binder binder)
  {
    this.binder = binder;
  }

  public <T> void bindClass(Class<T> type, Class<? extends T> implementation)
  {
    binder.bind(type).to(implementation);
  }

  public <T> void bindNamed(Class<T> type, String name, Class<? extends T> implementation)
  {
    binder.bind(type).annotatedWith(Names.named(name)).to(implementation);
  }

  public <T> void bindToExtensionPoint(Class<T> type, Class<? extends T> implementation)
  {
    extensionPoint(type).add(implementation);
  }

  public <T> void declareExtensionPoint(Class<T> type)
  {
    extensionPoint(type);
  }

  @SuppressWarnings("unchecked")
  private Set<Class<?>> extensionPoint(Class<?> type)
  {
    Set<Class<?>> members = extensionPoints.get(type);
    if (members == null) {
      members = new LinkedHashSet<Class<?>>();
      extensionPoints.put(type, members);
      binder.bind((Key<Set<Object>>) Key.get(Types.setOf(type))).toProvider(new ExtensionSetProvider(members));
    }
    return members;
  }

  @SuppressWarnings("unchecked")
  public <K, T> void bindKeyToExtensionPoint(K key, Class<T> type, Class<? extends T> implementation)
  {
    Class<K> keyType = (Class<K>) (key instanceof Enum ? ((Enum<?>) key).getDeclaringClass() : key.getClass());
    MapBinder.newMapBinder(binder, keyType, type).addBinding(key).to(implementation);
  }

  public void requestStaticBinding(Class<?> type)
  {
    binder.requestStaticInjection(type);
  }

  private static class ExtensionSetProvider implements Provider<Set<Object>>
  {
    private final Set<Class<?>> members;
    @Inject
    private Injector injector;

    ExtensionSetProvider(Set<Class<?>> members)
    {
      this.members = members;
    }

    public Set<Object> get()
    {
      return new AbstractSet<Object>() {
        private List<Object> instances;

        public Iterator<Object> iterator()
        {
          return instances().iterator();
        }

        public int size()
        {
          return members.size();
        }

        private synchronized List<Object> instances()
        {
          if (instances == null) {
            List<Object> made = new ArrayList<Object>();
            for (Class<?> member : members) {
              made.add(injector.getInstance(member));
            }
            instances = made;
          }
          return instances;
        }
      };
    }
  }
}
