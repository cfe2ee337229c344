package cameracore;

import java.util.concurrent.Executor;

/**
 * The camera runtime's state for its start-up: the executor its initialization runs on (and
 * later steps stay on). CameraX keeps its own executor private.
 */
public final class CameraRuntime {
    /**
     * Fixed at construction; every start-up step uses this same executor.
     */
    public final Executor initExecutor;

    public CameraRuntime(Executor initExecutor) {
        this.initExecutor = initExecutor;
    }
}
