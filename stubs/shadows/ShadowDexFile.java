/*
 * Robolectric shadow of dalvik.system.DexFile (registered in robolectric.properties). The JVM
 * host has no dex to open, so entries() lists the build's own classes instead: every class file
 * under the class folder that holds this shadow. Only the app's base APK (its sourceDir) holds
 * code; any other path, such as a split APK, lists nothing.
 */
package shadows;

import android.app.ActivityThread;

import dalvik.system.DexFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

@Implements(DexFile.class)
public class ShadowDexFile {
    private String fileName;

    @Implementation
    protected void __constructor__(String fileName) {
        this.fileName = fileName;
    }

    @Implementation
    protected Enumeration<String> entries() throws IOException {
        if (!fileName.equals(ActivityThread.currentApplication().getApplicationInfo().sourceDir)) {
            return Collections.emptyEnumeration();
        }
        String self = ShadowDexFile.class.getName().replace('.', '/') + ".class";
        String path = ShadowDexFile.class.getClassLoader().getResource(self).getPath();
        Path root = Paths.get(path.substring(0, path.length() - self.length()));
        try (Stream<Path> files = Files.walk(root)) {
            List<String> names = files.map(root::relativize).map(Path::toString)
                    .filter(name -> name.endsWith(".class"))
                    .map(name -> name.substring(0, name.length() - 6).replace(File.separatorChar, '.'))
                    .collect(Collectors.toList());
            return Collections.enumeration(names);
        }
    }

    @Implementation
    protected void close() {
    }
}
