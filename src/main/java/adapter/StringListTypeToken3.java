/*
 * Lets Gson read JSON string arrays as ArrayList<String> with full type information.
 */
package adapter;

import java.util.ArrayList;

class StringListTypeToken3 extends com.google.gson.reflect.TypeToken<ArrayList<String>> {
    public StringListTypeToken3() {
    }
}
