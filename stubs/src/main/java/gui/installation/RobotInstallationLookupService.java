// Stand-in for PolyScope's RobotInstallationLookupService (the host, not part of this project): the robot installation's components, one of each kind, made by the injector when first asked for.
package gui.installation;

import com.google.inject.Injector;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.util.Optional;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RobotInstallationLookupService implements InstallationComponentLookup
{
  private final Injector injector;
  private final Map<Class<?>, Object> components = new HashMap<Class<?>, Object>();

  @Inject
  public RobotInstallationLookupService(Injector injector)
  {
    this.injector = injector;
  }

  public synchronized <T> T getComponent(Class<T> type)
  {
    Object component = components.get(type);
    if (component == null) {
      component = injector.getInstance(type);
      components.put(type, component);
    }
    return type.cast(component);
  }

  public <T> Optional<T> get(Class<T> type)
  {
    return Optional.of(getComponent(type));
  }
}
