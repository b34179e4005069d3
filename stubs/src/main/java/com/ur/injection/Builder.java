// Stand-in for PolyScope's Builder (the host, not part of this project): hands look-ups on to the Guice injector.
package com.ur.injection;

import com.google.inject.Injector;

import javax.inject.Inject;

public class Builder
{
  private final Injector injector;

  @Inject
  public Builder(Injector injector)
  {
    this.injector = injector;
  }

  public <T> T get(Class<T> type)
  {
    return injector.getInstance(type);
  }
}
