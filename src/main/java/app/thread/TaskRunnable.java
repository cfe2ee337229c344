/*
 * Delivers a background result to its owner's onPostExecute. Any kind other than 0 also removes
 * the owner from Worker2.runningTasks afterwards, and AsyncTaskBase posts it with kind 1.
 */
package app.thread;

public final class TaskRunnable implements Runnable {

    public final int kind;

    public final AsyncTaskBase owner;

    public final Object payload;

    public TaskRunnable(AsyncTaskBase owner, String payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.owner.onPostExecute(this.payload);
                break;
            default:
                this.owner.onPostExecute(this.payload);
                Worker2.runningTasks.remove(this.owner);
        }

    }

}
