// Stand-in for PolyScope's ServicesBinder (the host, not part of this project): a bundle's part of the injector: its bindings, then what it does once the injector is built.
package com.ur.injection;

public interface ServicesBinder
{
  void bind(Binder binder);

  void load(Builder builder);
}
