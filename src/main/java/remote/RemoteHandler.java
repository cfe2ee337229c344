package remote;

/**
 * The handler of a remote call's failure.
 */
public final class RemoteHandler {
}
