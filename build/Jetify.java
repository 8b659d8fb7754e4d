/*
 * Rewrites compiled classes in place so that their references to the old Android support library
 * point at the AndroidX classes. main builds one Remapper from the ordered prefix table and walks
 * each folder named on the command line. Every .class file passes through an ASM ClassReader, a
 * ClassRemapper and a ClassWriter, and the result is written back over the same file. A name that
 * matches no prefix comes back unchanged, so a class with no support references keeps all its
 * names.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * What Android's Jetifier does, for the few library classes that still name the old support
 * library (SmartRefreshLayout): rewrites their references to the AndroidX classes in place.
 * Usage: java -cp asm.jar:asm-commons.jar build/Jetify.java <folder of classes> ...
 */
public class Jetify {
    /**
     * Order matters because map takes the first key that prefixes the name. The ViewPager entry
     * must therefore stay ahead of the wider android/support/v4/view/ entry. For example,
     * android/support/v4/view/ViewPager$OnPageChangeListener becomes
     * androidx/viewpager/widget/ViewPager$OnPageChangeListener, while
     * android/support/v4/view/ViewCompat becomes androidx/core/view/ViewCompat.
     */
    static final Map<String, String> PREFIXES = new LinkedHashMap<>();
    static {
        PREFIXES.put("android/support/annotation/", "androidx/annotation/");
        PREFIXES.put("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout");
        PREFIXES.put("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout");
        PREFIXES.put("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment");
        PREFIXES.put("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat");
        PREFIXES.put("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager");
        PREFIXES.put("android/support/v4/view/", "androidx/core/view/");
        PREFIXES.put("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView");
        PREFIXES.put("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");
    }

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (Map.Entry<String, String> prefix : PREFIXES.entrySet()) {
                    if (name.startsWith(prefix.getKey())) {
                        // The part after the prefix is kept, so nested classes follow their outer
                        // class: android/support/v7/widget/RecyclerView$Adapter becomes
                        // androidx/recyclerview/widget/RecyclerView$Adapter.
                        return prefix.getValue() + name.substring(prefix.getKey().length());
                    }
                }
                return name;
            }
        };
        for (String dir : args) {
            List<Path> classes;
            // The walk is gathered into a list and closed before any file is rewritten, so no file
            // is written while the directory stream is still open.
            try (Stream<Path> walk = Files.walk(Paths.get(dir))) {
                classes = walk.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
            }
            for (Path file : classes) {
                ClassReader reader = new ClassReader(Files.readAllBytes(file));
                // Flags 0 recompute neither frames nor maximum stack sizes; the reader's own
                // values pass through, with the type names inside them remapped.
                ClassWriter writer = new ClassWriter(0);
                reader.accept(new ClassRemapper(writer, remapper), 0);
                // Overwrites the input file; a second run finds no android/support names left,
                // because every replacement prefix starts differently.
                Files.write(file, writer.toByteArray());
            }
        }
    }
}
