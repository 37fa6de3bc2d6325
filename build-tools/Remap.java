// Rewrites a jar in place so that its references to the old android.support classes name AndroidX ones.
// Usage: java -cp <asm + asm-commons> build-tools/Remap.java <jar>
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * Each nested class keeps its suffix after the outer name is swapped, so
 * "android/support/v4/app/Fragment$SavedState" becomes
 * "androidx/fragment/app/Fragment$SavedState".
 */
public class Remap {
  static final Map<String, String> MAP = Map.of(
      "android/support/v4/app/Fragment", "androidx/fragment/app/Fragment",
      "android/support/v4/app/DialogFragment", "androidx/fragment/app/DialogFragment",
      "android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity",
      "android/support/v7/app/AppCompatActivity", "androidx/appcompat/app/AppCompatActivity",
      "android/support/v7/app/AppCompatDialogFragment", "androidx/appcompat/app/AppCompatDialogFragment");

  public static void main(String[] args) throws IOException {
    Path jar = Paths.get(args[0]);
    Remapper remapper = new Remapper() {
      @Override public String map(String name) {
        int i = name.indexOf('$');
        String outer = i < 0 ? name : name.substring(0, i);
        if (MAP.containsKey(outer)) return MAP.get(outer) + name.substring(outer.length());
        // The 27 characters cut off are the length of "android/support/annotation/", so
        // "android/support/annotation/NonNull" becomes "androidx/annotation/NonNull".
        if (name.startsWith("android/support/annotation/")) return "androidx/annotation/" + name.substring(27);
        return name;
      }
    };
    // The new archive is built in memory, and the jar is overwritten only after the input stream
    // has been closed, because input and output are the same file.
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar));
         ZipOutputStream out = new ZipOutputStream(buf)) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        byte[] data = in.readAllBytes();
        // Only class files are rewritten, through ClassRemapper, which passes every type reference
        // to map(). Resources and other entries are copied byte for byte.
        if (e.getName().endsWith(".class")) {
          ClassWriter w = new ClassWriter(0);
          new ClassReader(data).accept(new ClassRemapper(w, remapper), 0);
          data = w.toByteArray();
        }
        // Each output entry is created from the name alone, so other metadata of the input entry
        // is not carried over.
        out.putNextEntry(new ZipEntry(e.getName()));
        out.write(data);
      }
    }
    // The write comes after the try block because closing the ZipOutputStream finishes the archive
    // in buf.
    Files.write(jar, buf.toByteArray());
  }
}
