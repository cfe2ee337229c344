package y;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Per-thread map of date formats by pattern, since SimpleDateFormat is not thread-safe; each thread
 * starts with an empty map.
 */
public final class ThreadLocalCache extends ThreadLocal<Map<String, SimpleDateFormat>> {

    @Override
    protected Map<String, SimpleDateFormat> initialValue() {
        // Called on a thread's first get, so threads that never format allocate nothing. A format
        // must stay on the thread that made it.
        return new HashMap<>();
    }
}
