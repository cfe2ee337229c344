package app.font;

/**
 * The emoji entries of a font: for each entry its id (the code point it is drawn as) and the
 * code points of the emoji sequence it stands for.
 */
public final class GlyphMetadataList {
    public final int[] ids;
    public final int[][] codepoints;

    public GlyphMetadataList(int[] ids, int[][] codepoints) {
        this.ids = ids;
        this.codepoints = codepoints;
    }

    /**
     * ids and codepoints are parallel: entry i is ids[i] with codepoints[i]. count reads ids only.
     */
    public int count() {
        return ids.length;
    }
}
