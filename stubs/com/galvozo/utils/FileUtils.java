// Stand-in for FileUtils of the vendor's separate com.galvozo.utils library (not in this tree):
// only the members the code calls.
package com.galvozo.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public final class FileUtils {
    private FileUtils() {
    }

    /**
     * The whole file.
     */
    public static byte[] readFile(String path) throws IOException {
        return Files.readAllBytes(new File(path).toPath());
    }

    /**
     * The whole file, or null when it cannot be read.
     */
    public static byte[] readBytes(String path) {
        try {
            return readFile(path);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
