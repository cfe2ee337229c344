package app.codec;

/**
 * One group of equally sized blocks of a 2D code: how many blocks, and how many data codewords
 * each holds (the error-correction codewords per block are kept by the owning group list).
 */
public final class EcBlock {
    /**
     * The data codewords of the whole group are count * dataCodewords; for example, 2 blocks of 15
     * give 30.
     */
    public final int count;
    public final int dataCodewords;

    public EcBlock(int count, int dataCodewords) {
        this.count = count;
        this.dataCodewords = dataCodewords;
    }

    /**
     * Both accessor pairs return the same fields, so either naming style reads identical values.
     */
    public int count() {
        return count;
    }

    public int dataCodewords() {
        return dataCodewords;
    }

    public int getCount() {
        return count;
    }

    public int getDataCodewords() {
        return dataCodewords;
    }
}
