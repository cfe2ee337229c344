package androidx.appcompat.app;

import app.codec.EcBlock;

/**
 * The project's own block layout of one 2D-code version (app.qr.QrVersion): a is the number of
 * error-correction codewords every block carries, b the EcBlock[] groups of blocks.
 */
public final class i_2 {
    public final int a;
    public final Object b;

    /**
     * A single group of blocks, each carrying ecCodewords error-correction codewords.
     */
    public i_2(int ecCodewords, EcBlock block) {
        this.a = ecCodewords;
        this.b = new EcBlock[]{block};
    }

    /**
     * Two block groups occur only in the largest square symbol (144x144), whose blocks carry 62
     * error-correction codewords each.
     */
    public i_2(EcBlock first, EcBlock second) {
        this.a = 62;
        this.b = new EcBlock[]{first, second};
    }
}
