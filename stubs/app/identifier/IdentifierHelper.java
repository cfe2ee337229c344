// Stands in for the handset maker's device-identifier SDK client (OAID/VAID/AAID lookups through
// the maker's identifier provider, not served). Only the members ActivityRunnable reads: the
// per-identifier request counters it reports and clears, the counters' report value, and the
// holder of the application context.
package app.identifier;

import com.airbnb.lottie.c_2;

public final class IdentifierHelper {
    /** Four request counters per identifier kind; they stay 0 here, since nothing is looked up. */
    public static int oaidA, oaidB, oaidC, oaidD;
    public static int vaidA, vaidB, vaidC, vaidD;
    public static int aaidA, aaidB, aaidC, aaidD;

    /** Holds the application context used to reach the provider. */
    public static c_2 contextHolder;

    /** The report value of one identifier's four counters, e.g. 3, 1, 0, 2 gives "3,1,0,2". */
    public static String computeId(IdentifierHelper helper, int a, int b, int c, int d) {
        return a + "," + b + "," + c + "," + d;
    }
}
