package app.speech;

/**
 * The receiver an ImageUnderstandingModel hands its replies to (the image chat screen's view
 * model); the LLM callbacks read it from the model's callback field and talk to the view model
 * behind it.
 */
public interface ChatSink {
}
