package logging;

/** One message AudioUtil.logDebug writes. */
public class LogEntry {
    public final String message;

    public LogEntry(String message) {
        this.message = message;
    }
}
