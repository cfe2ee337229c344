package messaging;

/**
 * A source of messages, known by its key.
 */
public final class MessageSource {
    public final Object key;

    public MessageSource(Object key) {
        this.key = key;
    }
}
