package app.reedsolomon;

public final class GaloisField {

    public final int[] expTable;
    public final int[] logTable;

    /**
     * Arguments are primitive polynomial, field size and generator base b, as in the constructor's
     * javadoc.
     */
    public static final GaloisField FIELD_4201 = new GaloisField(0x1069, 4096, 1);
    public static final GaloisField FIELD_1033 = new GaloisField(0x409, 1024, 1);
    public static final GaloisField FIELD_67 = new GaloisField(0x43, 64, 1);
    public static final GaloisField FIELD_19 = new GaloisField(0x13, 16, 1);
    public static final GaloisField FIELD_285 = new GaloisField(0x11d, 256, 0);
    public static final GaloisField FIELD_301 = new GaloisField(0x12d, 256, 1);

    public static final GaloisField QR_CODE_FIELD = FIELD_285;

    public static final GaloisField DATA_MATRIX_FIELD = FIELD_301;

    public final GaloisPoly zero;
    public final GaloisPoly one;

    public final int size;
    public final int primitive;
    public final int generatorBase;

    /**
     * Create a representation of GF(size) using the given primitive polynomial.
     *
     * @param primitive irreducible polynomial whose coefficients are represented by
     *           the bits of an int, where the least-significant bit represents the constant
     *           coefficient
     * @param size the size of the field
     * @param b the factor b in the generator polynomial, 0- or 1-based
     *           (g(x) = (x+a^b)(x+a^(b+1))...(x+a^(b+2t-1))).
     */
    public GaloisField(int primitive, int size, int b) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = b;

        expTable = new int[size];
        logTable = new int[size];

        int x = 1;
        // Each step doubles x and reduces it once x reaches size. In GF(16) with 0x13: 8 * 2 = 16,
        // 16 ^ 0x13 = 3, 3 & 15 = 3, so alpha^4 = 3.
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1; // x = x * 2; we're assuming the generator alpha is 2
            if (x >= size) {
                x ^= primitive;
                x &= size - 1;
            }
        }
        // Stops at size - 2 because, for a primitive polynomial, expTable[size - 1] wraps back to
        // 1 and would overwrite logTable[1].
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        // logTable[0] == 0 but this should never be used
        zero = new GaloisPoly(this, new int[]{0});
        one = new GaloisPoly(this, new int[]{1});
    }

    public final int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        // The inverse of alpha^k is alpha^(size-1-k). Zero has no inverse, hence the exception.
        return expTable[size - logTable[a] - 1];
    }

    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // Exponents add modulo the group order size - 1. In GF(16), log 10 + log 9 = 19, and 19 %
        // 15 = 4.
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    @Override
    public final String toString() {
        return "GF(0x" + Integer.toHexString(primitive) + ',' + size + ')';
    }
}
