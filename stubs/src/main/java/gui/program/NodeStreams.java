// Stand-in helper of PolyScope's program model (the host, not part of this project): writes a program tree with plain Java serialization and reads it back.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.List;

public final class NodeStreams {
  private static final class Ref implements Serializable {
    final int index;

    Ref(int index) {
      this.index = index;
    }
  }

  private NodeStreams() {
  }

  // Writes the nodes; other objects of the host (pins, variables, features, ...) are kept in refs by reference,
  // or, without refs (a file), written when serializable and dropped when not.
  public static void write(Object tree, OutputStream stream, final List<Object> refs) throws IOException {
    ObjectOutputStream out = new ObjectOutputStream(stream) {
      {
        enableReplaceObject(true);
      }

      @Override
      protected Object replaceObject(Object o) {
        if (o instanceof AbstractProgramNode || o instanceof Enum || o.getClass().isArray() || o.getClass().getName().startsWith("java")) {
          return o;
        }
        if (refs == null) {
          return o instanceof Serializable ? o : null;
        }
        refs.add(o);
        return new Ref(refs.size() - 1);
      }
    };
    out.writeObject(tree);
    out.flush();
  }

  public static Object read(InputStream stream, final List<Object> refs) throws IOException, ClassNotFoundException {
    return new ObjectInputStream(stream) {
      {
        enableResolveObject(true);
      }

      @Override
      protected Object resolveObject(Object o) {
        return o instanceof Ref ? refs.get(((Ref) o).index) : o;
      }
    }.readObject();
  }

  public static byte[] toBytes(Object tree, List<Object> refs) {
    try {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      write(tree, bytes, refs);
      return bytes.toByteArray();
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }

  public static Object fromBytes(byte[] bytes, List<Object> refs) {
    try {
      return read(new ByteArrayInputStream(bytes), refs);
    } catch (IOException | ClassNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }
}
