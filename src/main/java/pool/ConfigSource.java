package pool;

/**
 * The shared pool handed to every ChannelBuffer ActivityUtils makes; kind says which pool.
 */
public final class ConfigSource {
    public final int kind;

    /**
     * Any int is accepted as kind; nothing here checks it.
     */
    public ConfigSource(int kind) {
        this.kind = kind;
    }
}
