package app.codec;

/**
 * Ranks one codec (or codec-like entry) for sorting; a higher score ranks it first.
 */
public interface CodecScoreFunction {
    /**
     * Scores are only compared with each other; a higher value places the entry earlier.
     */
    int score(Object object);
}
