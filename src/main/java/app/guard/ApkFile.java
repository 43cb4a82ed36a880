package app.guard;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * The guard's native library as the installed app holds it: the first copy found on the
 * library path.
 */
class ApkFile {
    static final String LIBRARY_NAME = "guard";

    private final File library;

    ApkFile() throws FileNotFoundException {
        String fileName = System.mapLibraryName(LIBRARY_NAME);
        String path = System.getProperty("java.library.path", "");
        for (String dir : path.split(File.pathSeparator)) {
            File candidate = new File(dir, fileName);
            if (candidate.isFile()) {
                library = candidate;
                return;
            }
        }
        throw new FileNotFoundException(fileName);
    }

    File getLibrary() {
        return library;
    }
}
