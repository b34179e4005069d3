// Stand-in for PolyScope's start (the host, not part of this project): starts the bundle and shows the program screen.
package gui.main;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.TypeLiteral;
import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.polyscope.platform.api.GenerationService;
import com.ur.program.Activator;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.UIManager;

import org.apache.felix.framework.FrameworkFactory;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.launch.Framework;

public class PolyScope {

  public static void main(String[] args) throws Exception {
    GenerationService.Generation generation = args.length > 0 && args[0].equalsIgnoreCase("g3")
        ? GenerationService.Generation.G3 : GenerationService.Generation.G5;
    Injector injector = start(generation);
    HostWindow.show(injector);
  }

  public static Injector start(GenerationService.Generation generation) throws Exception {
    UIManager.put("tool.icon.width", 28); // the host's look and feel: its tool buttons' size, set before the bundle's classes load
    Activator.initializeGenerationForTest(generation);
    Map<String, String> config = new HashMap<>();
    config.put(Constants.FRAMEWORK_STORAGE, new File(System.getProperty("java.io.tmpdir"), "polyscope-felix").toString());
    config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
    Framework framework = new FrameworkFactory().newFramework(config);
    framework.start();
    BundleContext context = framework.getBundleContext();
    new Activator().start(context);
    com.ur.monitor.RobotState robot = new com.ur.monitor.RobotState();
    robot.robotMode = com.ur.view.constants.dev.RobotMode.RUNNING; // powered on, joints at 0
    com.ur.monitor.RobotState.setLatestRobotState(robot);
    final List<ServicesBinder> binders = new ArrayList<>();
    for (ServiceReference<ServicesBinder> reference : context.getServiceReferences(ServicesBinder.class, null)) {
      binders.add(context.getService(reference));
    }
    binders.add(0, new HostServicesBinder());
    Injector injector = Guice.createInjector(new com.ur.view.variables.validation.NumberValidatorsModule(), guiceBinder -> {
      guiceBinder.install(new com.ur.monitor.RobotSources());
      Binder binder = new Binder(guiceBinder);
      for (ServicesBinder servicesBinder : binders) {
        servicesBinder.bind(binder);
      }
    });
    Builder builder = injector.getInstance(Builder.class);
    for (ServicesBinder servicesBinder : binders) {
      servicesBinder.load(builder);
    }
    for (OnStartup onStartup : injector.getInstance(Key.get(new TypeLiteral<Set<OnStartup>>() { }))) {
      onStartup.run();
    }
    return injector;
  }
}
