package app.callbacks;

/**
 * Receiver of the result of one processing request; ProcessingRequest carries it with the request
 * and no caller in this tree invokes it yet.
 */
public interface Callback {
}
