/*
 * Creates one TranscriptRepository at class initialization and shares it statically.
 */
package app.core;

public abstract class RepositoryHolder {
   public static final TranscriptRepository repository = new TranscriptRepository();
}
