/*
 * Scratch arrays and static helpers for one-dimensional barcode readers built on zxing's
 * OneDReader. patternCounts holds eight run widths, which are split into four black and four white
 * counts. Four buckets carry counts, scores and weights. incrementBestScored and
 * decrementLeastScored nudge a count array by its scores. isPatternRatioValid screens a set of
 * counts, and matchPatternIndex returns the first stored pattern close enough to the measured
 * counts.
 */
package app.pattern;

import com.google.zxing.NotFoundException;

import com.google.zxing.oned.OneDReader;

public abstract class PatternMatcher extends OneDReader {
    public final int[] bucketCounts = new int[4];
    public final int[] patternCounts = new int[8];
    public final float[] bucketScores = new float[4];
    public final float[] bucketWeights = new float[4];
    /**
     * Works because patternCounts is declared above and is already set; each half gets 8 / 2 = 4
     * entries.
     */
    public final int[] blackCounts = new int[this.patternCounts.length / 2];
    public final int[] whiteCounts = new int[this.patternCounts.length / 2];

    public static void decrementLeastScored(int[] counts, float[] scores) {
        int index = 0;
        float min = scores[0];
        // scores must be at least as long as counts. On ties the earliest index wins, since only a
        // strictly smaller score moves it.
        for (int i = 1; i < counts.length; i++) {
            float score = scores[i];
            if (score < min) {
                index = i;
                min = score;
            }
        }
        counts[index] = counts[index] - 1;
    }

    public static void incrementBestScored(int[] counts, float[] scores) {
        int index = 0;
        float max = scores[0];
        for (int i = 1; i < counts.length; i++) {
            float score = scores[i];
            if (score > max) {
                index = i;
                max = score;
            }
        }
        counts[index] = counts[index] + 1;
    }

    public static boolean isPatternRatioValid(int[] counts) {
        int first = counts[0];
        int second = counts[1];
        int sum = first + second;
        // The share of the first two counts in the total must lie in about 0.79 to 0.89. For
        // example, {5,5,1,1} gives 10/12 ≈ 0.83 and passes. An all-zero array divides to NaN,
        // fails no comparison, and is rejected below.
        float ratio = (float) sum / (counts[2] + sum + counts[3]);
        if (ratio < 0.7916667f) {
            return false;
        }
        if (ratio > 0.89285713f) {
            return false;
        }
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        for (int count : counts) {
            if (count > max) {
                max = count;
            }
            if (count < min) {
                min = count;
            }
        }
        // The largest count must be under ten times the smallest, so any zero count fails.
        // {5,5,1,1} passes because 5 < 10.
        return max < min * 10;
    }

    public static int matchPatternIndex(int[] counts, int[][] patterns) throws NotFoundException {
        for (int i = 0; i < patterns.length; i++) {
            // Each element may deviate by at most 0.45. The first pattern with variance below 0.2
            // wins, so pattern order settles close matches.
            float variance = OneDReader.patternMatchVariance(counts, patterns[i], 0.45f);
            if (variance < 0.2f) {
                return i;
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }
}
