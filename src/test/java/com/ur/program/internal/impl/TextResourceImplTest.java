/*
 * Checks the text and icon resources. The first test calls every public method of `TextResource`
 * by reflection with sample arguments and asserts that none returns a "!key!" text or an unfilled
 * `{placeholder}`. It then spot-checks one filled text and asserts that every public no-argument
 * `Icon` method of `ImageResource` gives a positive width. The second test loads
 * `TextResourceImpl` through its own class loader, whose only bundle holds the key "angle", to
 * show that a missing key renders as "!key!".
 */
package com.ur.program.internal.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.inject.Injector;
import com.ur.polyscope.platform.api.GenerationService.Generation;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.program.ProgramStart;
import com.ur.program.internal.ImageLoader;
import com.ur.program.internal.ImageResource;
import com.ur.program.internal.TextResource;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import javax.swing.Icon;

import org.junit.Test;

/** J18: every text of the bundle's TextResource is a real text with its placeholders filled in; a missing key shows !key!; icons load. */
public class TextResourceImplTest {

  /**
   * Gives one argument per parameter type: int 3, double 2.5, String "P1", and
   * `PositionNodeType.RELATIVE` for any other type.
   */
  private static Object sample(Class<?> type) {
    if (type == int.class) {
      return 3;
    }
    if (type == double.class) {
      return 2.5;
    }
    return type == String.class ? "P1" : PositionNodeType.RELATIVE;
  }

  @Test
  public void everyTextIsRealAndIconsLoad() throws Exception {
    Injector injector = ProgramStart.start(Generation.G5);
    TextResource text = injector.getInstance(TextResource.class);
    for (Method method : TextResource.class.getMethods()) {
      Object[] args = new Object[method.getParameterCount()];
      for (int i = 0; i < args.length; i++) {
        args[i] = sample(method.getParameterTypes()[i]);
      }
      // The cast expects each method of `TextResource` to return a String.
      String result = (String) method.invoke(text, args);
      // `(?s)` lets `.` match across line breaks. The pattern finds a leftover `{word}` or
      // `{word:format}` anywhere, e.g. "{name}" or "{value:0.0}".
      assertFalse(method.getName() + ": " + result, result.startsWith("!") || result.matches("(?s).*\\{\\w+(:[^}]*)?\\}.*"));
    }
    assertEquals("Waypoint is linked to Pick", text.waypointIsLinkedTo("Pick"));
    // The position-type text for `RELATIVE` must embed the plain "relative" text.
    assertTrue(text.positionType(PositionNodeType.RELATIVE), text.positionType(PositionNodeType.RELATIVE).contains(text.RELATIVE()));

    ImageResource images = injector.getInstance(ImageResource.class);
    for (Method method : ImageResource.class.getDeclaredMethods()) {
      // Only `Icon` methods that are public, take no parameters and are declared on
      // `ImageResource` itself are loaded.
      if (method.getReturnType() == Icon.class && method.getParameterCount() == 0 && java.lang.reflect.Modifier.isPublic(method.getModifiers())) {
        assertTrue(method.getName(), ((Icon) method.invoke(images)).getIconWidth() > 0);
      }
    }
    // A file that does not exist still yields an icon, with width -1.
    assertEquals(-1, ImageLoader.getIconImage("/images/g5/", "no_such_icon.png").getIconWidth());
  }

  /** TextResourceImpl loaded over a bundle that holds only "angle": that text shows, any other shows its !key!. */
  @Test
  public void aMissingKeyShowsTheKey() throws Exception {
    String name = TextResourceImpl.class.getName();
    // Classes whose names start with `TextResourceImpl`'s name, including its nested classes, are
    // defined here from the parent's bytes, so their resource lookups reach this loader. All other
    // classes come from the parent, so `TextResource` is the same type and the cast below works.
    ClassLoader loader = new ClassLoader(getClass().getClassLoader()) {
      @Override
      protected Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
        if (!className.startsWith(name)) {
          return super.loadClass(className, resolve);
        }
        // The lock plus `findLoadedClass` stop the same class from being defined twice, which
        // `defineClass` would reject.
        synchronized (getClassLoadingLock(className)) {
          Class<?> loaded = findLoadedClass(className);
          if (loaded == null) {
            try (InputStream in = getParent().getResourceAsStream(className.replace('.', '/') + ".class")) {
              byte[] bytes = in.readAllBytes();
              loaded = defineClass(className, bytes, 0, bytes.length);
            } catch (IOException e) {
              throw new ClassNotFoundException(className, e);
            }
          }
          return loaded;
        }
      }

      @Override
      public InputStream getResourceAsStream(String resource) {
        // Only the bundle path is answered, with the single entry "angle=Angle". Every other
        // resource gives null.
        return resource.equals("i18n/translations.properties")
            ? new ByteArrayInputStream("angle=Angle\n".getBytes(StandardCharsets.UTF_8)) : null;
      }
    };
    // The implementation is built by reflection through its `Locale` constructor, so it comes from
    // this loader and not from the test's own.
    TextResource text = (TextResource) loader.loadClass(name).getConstructor(Locale.class).newInstance(Locale.ROOT);
    assertEquals("Angle", text.angle());
    assertEquals("!distance!", text.distance());
    // A missing key gives "!key!" even when arguments are passed, with no placeholders filled.
    assertEquals("!waypointIsLinkedTo!", text.waypointIsLinkedTo("Pick"));
  }
}
