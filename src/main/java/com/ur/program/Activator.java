/*
 * OSGi bundle activator that runs the base generation setup on start, switches on a feature toggle
 * and registers two ServicesBinder services; stopping does nothing. The test helper publishes the
 * chosen generation as a lowercase system property before handing it to the base class.
 */
package com.ur.program;

import com.ur.injection.ServicesBinder;
import com.ur.lang.featuretoggle.FeatureToggle;
import com.ur.polyscope.platform.api.AbstractGenerationBundleActivator;
import com.ur.polyscope.platform.api.GenerationService;
import com.ur.program.edit.infrastructure.EditServiceBinder;

import java.util.Locale;

import org.osgi.framework.BundleContext;

public class Activator extends AbstractGenerationBundleActivator {

  public static void initializeGenerationForTest(GenerationService.Generation generation) {
    // Locale.ENGLISH keeps the lowercased property value independent of the platform's default
    // locale.
    System.setProperty("polyscope.generation", generation.name().toLowerCase(Locale.ENGLISH));
    AbstractGenerationBundleActivator.initializeGenerationForTest(generation);
  }

  @Override
  public void start(final BundleContext bundleContext) {
    super.start(bundleContext);
    FeatureToggle.activateFeature("AbstractProgramNode-moved");
    bundleContext.registerService(ServicesBinder.class, new ServiceBinderImpl(getGeneration()), null);
    // Both binders go under the same ServicesBinder type with no properties, so lookups of that
    // type find two services.
    bundleContext.registerService(ServicesBinder.class, new EditServiceBinder(), null);
   }

  @Override
  public void stop(BundleContext bundleContext) {
  }
}
