/*
 * Gives Gson the full ArrayList<String> type for deserializing JSON string arrays.
 */
package adapter;

import java.util.ArrayList;

class StringListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<String>> {
    public StringListTypeToken() {
    }
}
