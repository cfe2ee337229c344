/*
 * Immutable result of a download: the target file, or null if none was created, and whether it
 * fully succeeded.
 */
package app.audio;

import java.io.File;

public final class DownloadResult {
    public final File file;
    public final boolean success;

    public DownloadResult(File file, boolean success) {
        this.file = file;
        this.success = success;
    }
}
