/*
 * Hands out track ids starting at firstTrackId and stepping by trackIdIncrement, keeping a
 * matching format id; call generateNewId before reading either field.
 */
package app.tracks;

/**
 * Hands out track ids, each with a format id "prefix/id"; generateNewId must be called before
 * the ids are read.
 */
public class TrackIdGenerator {
    private static final int ID_UNSET = Integer.MIN_VALUE;

    private final String formatIdPrefix;
    private final int firstTrackId;
    private final int trackIdIncrement;
    public int trackId;
    public String formatId;

    public TrackIdGenerator(int firstTrackId, int trackIdIncrement) {
        this(ID_UNSET, firstTrackId, trackIdIncrement);
    }

    public TrackIdGenerator(int programNumber, int firstTrackId, int trackIdIncrement) {
        // A program number of 5 gives the prefix "5/", so id 2 becomes "5/2"; without one the
        // format id is the bare number.
        this.formatIdPrefix = programNumber != ID_UNSET ? programNumber + "/" : "";
        this.firstTrackId = firstTrackId;
        this.trackIdIncrement = trackIdIncrement;
        this.trackId = ID_UNSET;
        this.formatId = "";
    }

    public void generateNewId() {
        // With first 1 and increment 2, successive calls give 1, 3, 5.
        trackId = trackId == ID_UNSET ? firstTrackId : trackId + trackIdIncrement;
        formatId = formatIdPrefix + trackId;
    }

    public void checkInitialized() {
        if (trackId == ID_UNSET) {
            throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
        }
    }
}
