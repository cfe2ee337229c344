package app.capturepipeline;

/**
 * A capture in progress and the owner that started it; the owner holds the use case.
 */
public class CaptureTask {
    public static class Owner {
        /**
         * Not final, so the use case can be replaced after the task is made.
         */
        public Object useCase;

        public Owner(Object useCase) {
            this.useCase = useCase;
        }
    }

    public final Owner owner;

    public CaptureTask(Owner owner) {
        this.owner = owner;
    }
}
