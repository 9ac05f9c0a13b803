/*
 * Copies a jar entry by entry into a new jar, passing each .class entry through an ASM
 * ClassRemapper that renames classes whose internal names start with an old prefix in MAP, and
 * copying every other entry unchanged. The input and output paths are the two command line
 * arguments, and the output file is overwritten.
 */
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Run by aapt.sh: rewrites a library jar built against the old support library so that it links
 * with AndroidX (what Android's Gradle "jetifier" does). gesture-views 2.5.2 is the only release on
 * Maven Central whose API fits the app, and it still names android.support classes.
 * Usage: java -cp "asm.jar:asm-commons.jar" Jetify.java in.jar out.jar
 */
public class Jetify {
    /**
     * Pairs of internal-name prefixes, old then new, tried in order until the first match. A
     * prefix with no trailing slash also matches nested classes, so
     * android/support/v4/view/ViewPager$OnPageChangeListener becomes
     * androidx/viewpager/widget/ViewPager$OnPageChangeListener.
     */
    static final String[][] MAP = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/PagerAdapter", "androidx/viewpager/widget/PagerAdapter"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
        {"android/support/v7/widget/LinearLayoutManager", "androidx/recyclerview/widget/LinearLayoutManager"},
    };

    public static void main(String[] args) throws Exception {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (String[] m : MAP) {
                    if (name.startsWith(m[0])) return m[1] + name.substring(m[0].length());
                }
                return name;
            }
        };
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] b = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    // With flags 0, ClassWriter copies stack sizes and frames as they were read;
                    // renaming moves no instruction offsets, so they stay valid.
                    ClassWriter cw = new ClassWriter(0);
                    new ClassReader(b).accept(new ClassRemapper(cw, remapper), 0);
                    b = cw.toByteArray();
                }
                // A fresh entry carries only the name, so the output stream computes size and CRC
                // for the rewritten bytes instead of reusing the input entry's values.
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(b);
            }
        }
    }
}
