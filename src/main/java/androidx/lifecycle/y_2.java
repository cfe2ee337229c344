/*
 * Tracks whether one observer of a LiveData is active and keeps that LiveData's active count in
 * step, firing onActive or onInactive when the count crosses zero. Subclasses answer d(); a()
 * requires the LiveData to be a WrappedLiveData, whose count and dispatch flag every wrapper of it
 * shares.
 */
package androidx.lifecycle;

public abstract class y_2 {
    public final Observer a;
    public boolean b;
    public int c = -1;
    public final LiveData d;
    public y_2(LiveData liveData,  Observer observer) {
        this.d = liveData;
        this.a = observer;
    }
    public abstract boolean d();

    
    public boolean c( LifecycleOwner owner) {
        return false;
    }
    public void b() {

    }
    /**
     * Passing the current state again returns early, so the count changes only on a real
     * transition.
     */
    public final void a( boolean test) {
        if (test == b) {
            return;
        }
        b = test;
        int change = b ? 1 : -1;
        WrappedLiveData liveData1 = (WrappedLiveData) d ;
		int prevActiveCount = liveData1.mActiveCount ;
        liveData1.mActiveCount = prevActiveCount + change ;
        // A nested call from a callback only adjusts the count, and the outer loop reacts to it.
        // Example: the count goes from 0 to 1, onActive fires once, and the next pass still sees 1
        // and stops.
        if (!liveData1.d) {
            liveData1.d = true;

            // Keep dispatching until the active count stops changing.
            while (true) {
                try {
                    int activeCount = liveData1.mActiveCount ;
                    if (prevActiveCount != activeCount) {
                        boolean becameInactive = prevActiveCount > 0 && activeCount == 0;
                        boolean becameActive = prevActiveCount == 0 && activeCount > 0;
                        prevActiveCount = activeCount ;
                        if (becameActive) {
                            liveData1.onActive();
                        } else if (becameInactive) {
                            liveData1.onInactive();
                        }
                    } else {
                        break;
                    }
                } catch ( Throwable th) {
                    // Clearing the flag before rethrowing keeps a failing callback from blocking
                    // later dispatch.
                    liveData1.d = false;
                    throw th;
                }
            }
            liveData1.d = false;
        }
        if (this.b) {
            liveData1.c(this);
        }
    }
}
