package androidx.appcompat.app;

import androidx.lifecycle.Observer;

import app.camera.ListenerUnregister;

/**
 * The project's own main-thread tasks, chosen by id.
 * Id 20: takes an observer wrapper (argument) off the live data of a camera's observer registry
 * (owner), after the registry has dropped it from its map.
 */
public final class q_2 implements Runnable {

    public final Object owner;
    public final int id;
    public final Object argument;

    public q_2(Object owner, int id, Object argument) {
        this.owner = owner;
        this.id = id;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 20:
                ((ListenerUnregister) this.owner).liveData.removeObserver((Observer) this.argument);
                return;
            default:
                throw new IllegalStateException("q_2: no task with id " + this.id);
        }
    }
}
