package app.reedsolomon;

/**
 * A polynomial over a {@link GaloisField}, coefficients from the highest degree term down to the
 * constant term (the field's {@code zero} and {@code one} are the polynomials 0 and 1).
 */
public final class GaloisPoly {

    public final GaloisField field;
    public final int[] coefficients;

    public GaloisPoly(GaloisField field, int[] coefficients) {
        // An empty array is rejected; the zero polynomial is {0}.
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int length = coefficients.length;
        // A single coefficient is kept as is, even when it is 0.
        if (length > 1 && coefficients[0] == 0) {
            // Leading zero terms are dropped, so the first coefficient is the highest non-zero one.
            int first = 1;
            while (first < length && coefficients[first] == 0) {
                first++;
            }
            if (first == length) {
                // All zeros collapse to {0}, whose degree is 0.
                this.coefficients = new int[]{0};
            } else {
                this.coefficients = new int[length - first];
                System.arraycopy(coefficients, first, this.coefficients, 0, this.coefficients.length);
            }
        } else {
            // The array is stored without a copy, so the caller must not change it afterwards.
            this.coefficients = coefficients;
        }
    }

    public int getDegree() {
        return coefficients.length - 1;
    }

    public boolean isZero() {
        // This holds only because leading zeros are stripped; only {0} starts with 0.
        return coefficients[0] == 0;
    }

    /** Coefficient of the x^degree term. */
    public int getCoefficient(int degree) {
        // For example, {3, 0, 5} is 3x^2 + 5, so degree 0 gives 5 and degree 2 gives 3. A degree
        // above getDegree is out of bounds.
        return coefficients[coefficients.length - 1 - degree];
    }
}
