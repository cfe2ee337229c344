package logging;

import java.util.logging.Logger;

/** Holds the java.util.logging logger AudioUtil.logDebug writes its fine-level messages to. */
public final class LogHost {
    public static final LogHost logger = new LogHost(Logger.getLogger(LogHost.class.getName()));

    private final Logger julLogger;

    private LogHost(Logger julLogger) {
        this.julLogger = julLogger;
    }

    public Logger getLogger() {
        return julLogger;
    }
}
