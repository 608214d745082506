/*
 * Proves the 3D models load from inside a jar: the compiled Custom3dModel and pawn.obj are copied
 * into a temporary jar, and that class is loaded from there through its own loader.
 */
package view;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javafx.scene.shape.TriangleMesh;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class Custom3dModelTest {
    /** Packs Custom3dModel with pawn.obj into a jar and loads it from there, as a packaged game does. */
    @Test
    void theModelsLoadFromAPackagedJar(@TempDir Path dir) throws Exception {
        // Both files are read from the compiled classes directory, so pawn.obj must be there after
        // the build.
        Path classes = Path.of(Custom3dModel.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        Path jar = dir.resolve("chess3d.jar");
        try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar))) {
            for (String name : new String[] {"view/Custom3dModel.class", "pawn.obj"}) {
                out.putNextEntry(new JarEntry(name));
                out.write(Files.readAllBytes(classes.resolve(name)));
            }
        }
        // Only Custom3dModel is defined from the jar; every other class comes from the test's
        // loader.
        try (URLClassLoader loader = new URLClassLoader(new URL[] {jar.toUri().toURL()}, getClass().getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (!name.equals("view.Custom3dModel")) {
                    return super.loadClass(name, resolve);
                }
                Class<?> loaded = findLoadedClass(name);
                return loaded != null ? loaded : findClass(name);
            }

            // Resources are looked up in the jar alone, so a pawn.obj on the classpath cannot make
            // the test pass.
            @Override
            public URL getResource(String name) {
                return findResource(name);
            }
        }) {
            // Reflection is needed because this class is not the Custom3dModel the test was
            // compiled against.
            Object model = loader.loadClass("view.Custom3dModel").getConstructor().newInstance();
            TriangleMesh pawn = (TriangleMesh) model.getClass().getMethod("get", int.class).invoke(model, Custom3dModel.PAWN);
            // Points hold three floats per vertex, so six vertices are expected.
            assertEquals(6 * 3, pawn.getPoints().size());
        }
    }
}
