package logging;

/** The tag (a name) a message is logged under; AudioUtil.logDebug prints it first. */
public class LogTag {
    public final String name;

    public LogTag(String name) {
        this.name = name;
    }
}
