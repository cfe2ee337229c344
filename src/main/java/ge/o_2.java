package ge;

/**
 * A set of byte strings to select from (as okio's Options, whose constructor is private): the
 * options in the caller's order and the trie that finds them.
 */
public final class o_2 {
    public final i_2[] a;
    public final int[] b;

    public o_2(i_2[] byteStrings, int[] trie) {
        // Both arrays are kept as given, with no copy made.
        this.a = byteStrings;
        this.b = trie;
    }
}
