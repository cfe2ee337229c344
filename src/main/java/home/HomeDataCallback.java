package home;

import java.util.List;

/**
 * The query parameters of a start-up request of ActivityRequestBuilder: names[i] = values[i].
 */
public final class HomeDataCallback {

    public final List<String> names;

    public final List<String> values;

    /**
     * The lists are paired by index and must have equal lengths; both are stored, not copied.
     */
    public HomeDataCallback(List<String> names, List<String> values) {
        this.names = names;
        this.values = values;
    }
}
