package app.pdf417;

import app.barcode.Prefs;

/**
 * The finite field of integers modulo a prime (929 for PDF417 error correction), with multiplication
 * through exponent and logarithm tables of a generator. Polynomials over it are Prefs of type 1.
 */
public final class ModulusGF {
    public static final ModulusGF PDF417_GF = new ModulusGF(929, 3);

    public final int[] expTable;
    public final int[] logTable;
    public final Prefs zero;
    public final Prefs one;
    public final int modulus;

    public ModulusGF(int modulus, int generator) {
        this.modulus = modulus;
        this.expTable = new int[modulus];
        this.logTable = new int[modulus];
        int x = 1;
        for (int i = 0; i < modulus; i++) {
            this.expTable[i] = x;
            // expTable[i] is generator^i mod modulus; with 929 and 3: 1, 3, 9, 27.
            x = (x * generator) % modulus;
        }
        // Stops before the last entry, so the wrap back to 1 cannot overwrite logTable[1] with
        // 928.
        for (int i = 0; i < modulus - 1; i++) {
            this.logTable[this.expTable[i]] = i;
        }
        this.zero = new Prefs(this, new int[]{0});
        this.one = new Prefs(this, new int[]{1});
    }

    /** a · b in the field; 0 when either is 0. */
    public final int multiply(int a, int b) {
        // Zero has no logarithm; logTable[0] is never read.
        if (a == 0 || b == 0) {
            return 0;
        }
        // Logs add modulo modulus - 1. For example, 3 · 9 gives logs 1 + 2 = 3, which maps to 27.
        return this.expTable[(this.logTable[a] + this.logTable[b]) % (this.modulus - 1)];
    }
}
