package adapter;

import java.util.ArrayList;

/**
 * A subclass keeps ArrayList<String> available at runtime for generic deserialisation.
 */
class StringListTypeToken extends g9.a_2<ArrayList<String>> {
    public StringListTypeToken() {
    }
}
