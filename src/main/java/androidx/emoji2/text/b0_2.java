package androidx.emoji2.text;

import app.font.GlyphMetadataList;
import app.ui.AudioPlayer;

/**
 * One emoji entry of an emoji font repository (an AudioPlayer of kind 7, whose first is the
 * metadata list): c() its id, b() the length of its code point sequence, a(i) code point i.
 */
public final class b0_2 {
    public final AudioPlayer repo;
    public final int index;

    public b0_2(AudioPlayer repo, int index) {
        this.repo = repo;
        this.index = index;
    }

    /**
     * Each getter reads through repo every time, so index must stay within the metadata list's
     * arrays.
     */
    public int c() {
        return ((GlyphMetadataList) repo.first).ids[index];
    }

    public int b() {
        return ((GlyphMetadataList) repo.first).codepoints[index].length;
    }

    /**
     * i runs from 0 to b() - 1; a larger i throws ArrayIndexOutOfBoundsException.
     */
    public int a(int i) {
        return ((GlyphMetadataList) repo.first).codepoints[index][i];
    }
}
