package app.guard;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Takes the native library out of the app's files into a copy of its own and loads that copy,
 * so each class loader that starts the guard binds its own natives.
 */
class NativeLibLoader {
    private final ApkFile apk;

    NativeLibLoader(ApkFile apk) {
        this.apk = apk;
    }

    void load() throws IOException {
        File copy = File.createTempFile(ApkFile.LIBRARY_NAME, ".so");
        copy.deleteOnExit();
        try {
            Files.copy(apk.getLibrary().toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            System.load(copy.getAbsolutePath());
        } finally {
            copy.delete();
        }
    }
}
