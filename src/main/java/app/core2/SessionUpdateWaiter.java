/*
 * Turns a wait for one session update into a CallbackToFutureAdapter future: attachCompleter
 * registers a listener on the session that holds the update id and the completer.
 */
package app.core2;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import cameraimpl.CaptureControl;

/**
 * Waits for the session update with the given id.
 */
public final class SessionUpdateWaiter implements CallbackToFutureAdapter.Resolver {
    public final CaptureControl session;
    public final long updateId;

    public SessionUpdateWaiter(CaptureControl session, long updateId) {
        this.session = session;
        this.updateId = updateId;
    }

    @Override
    public final String attachCompleter(CallbackToFutureAdapter.Completer completer) {
        CaptureControl session = this.session;
        ActionListener updateRunnable = new ActionListener(updateId, completer);

        session.getClass();
        session.addListener(updateRunnable);

        // Debug tag for the future, e.g. update id 42 gives waitForSessionUpdateId:42.
        return "waitForSessionUpdateId:" + this.updateId;
    }
}
