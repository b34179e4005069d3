// Stand-in for PolyScope's AbstractGenerationBundleActivator (the host, not part of this project): bundle activator that knows the running generation (set for a test, else from the settings).
package com.ur.polyscope.platform.api;

import com.ur.view.Settings;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public abstract class AbstractGenerationBundleActivator implements BundleActivator
{
  private static GenerationService.Generation generation;

  public static void initializeGenerationForTest(GenerationService.Generation generation)
  {
    AbstractGenerationBundleActivator.generation = generation;
  }

  public static GenerationService.Generation getGeneration()
  {
    return generation != null ? generation : Settings.getGeneration();
  }

  @Override
  public void start(BundleContext bundleContext)
  {
  }
}
