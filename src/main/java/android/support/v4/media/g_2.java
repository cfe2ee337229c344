/*
 * Packs a small job into one Runnable. The int kind picks which branch of run() executes, and the
 * two Object slots c and b hold that branch's inputs, cast to whatever types the branch expects.
 * The branches cover task completion and listener delivery, AppCompat overflow menus and activity
 * recreation, WorkManager worker start, result handling, scheduling and foreground updates, serial
 * executor chaining, Glide thread setup, Google API connection and sign-in callbacks, music
 * playback notices, and Bugly crash-reporting steps. Callers must pair each kind with slot values
 * of the right types, or the casts throw ClassCastException. The three fields are final, so an
 * instance always runs the same branch on the same objects.
 */
package android.support.v4.media;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;

import androidx.work.Worker;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.futures.SettableFuture;

import account.AccountAccessorProxy;

import googleapi.SignInCoordinator;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.signin.internal.zak;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.service.MusicService;
import com.tencent.bugly.crashreport.crash.anr.TraceFileHelper;
import com.tencent.bugly.proguard.ag;
import com.tencent.bugly.proguard.ai;
import com.tencent.bugly.proguard.al;
import com.tencent.bugly.proguard.aq;
import com.tencent.bugly.proguard.ay;
import com.tencent.bugly.proguard.BuglyBridge;
import com.tencent.bugly.proguard.j0_2;

import app.core2.StreamStateObserver;


import location.ClientConnection;
import location.LocationClient;

import kotlinx.coroutines.Job;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import app.toast.ToastUtils;

import runnables.FeedbackClickListener;

import app.core3.LogUtil2;

import work.Logger2;
import androidx.work.ListenableWorker;

import workimpl.AuthPayDelayedTask;

import workids.WorkIds;

import workutil.DialogCallback2;
import workutil.EditPasswordBinding;

public final class g_2 implements Runnable {
    /**
     * Selects the branch of run(). Values with no case of their own, including 2, go to the
     * default branch, which treats c as a j0_2 and b as a trace path.
     */
    public final int a_5;
    /**
     * First input slot. Its type depends on the kind: for example, the menu presenter for kind 1,
     * or the work runner for kinds 8 and 9.
     */
    public final Object c;
    /**
     * Second input slot, often the Runnable, future or event value that the branch acts on.
     */
    public final Object b;

    public g_2(Object primary, int kind, Object secondary) {
        this.a_5 = kind;
        this.c = primary;
        this.b = secondary;
    }

    /**
     * Sets the same three fields as the other constructor, with the arguments in a different
     * order. The int's position tells the two overloads apart, so callers must follow the slot
     * order of the one they call.
     */
    public g_2(Object secondary, Object primary, int kind) {
        this.a_5 = kind;
        this.b = secondary;
        this.c = primary;
    }

    /**
     * Kind 21: carries the state of the source task in b over to the target task held by the
     * completion handler in c.
     */
    private final void a() {
        // A canceled source cancels the target too. The flags are set under the target's lock, and
        // listeners are flushed only after the lock is released.
        if (((tasks.TaskImpl) this.b).canceled) {
            tasks.TaskImpl task = (tasks.TaskImpl) ((tasks.CompletionHandler) this.c).target;
            synchronized (task.lock) {
                // A target that has already finished is left untouched, so a late cancel does
                // nothing.
                if (task.complete) {
                    return;
                }
                task.complete = true;
                task.canceled = true;
            }
            task.listenerQueue.flush(task);
            return;
        }
        // This step only touches the continuation through getClass. Any exception it throws
        // becomes the target's failure instead of escaping run().
        try {
            ((continuations.DefaultContinuation) (com.google.android.gms.tasks.Continuation) ((tasks.CompletionHandler) this.c).payload).getClass();
        } catch (com.google.android.gms.tasks.RuntimeExecutionException e) {
            // RuntimeExecutionException wraps the real failure. Its cause is stored when that
            // cause is an Exception; otherwise the wrapper itself is stored.
            if (e.getCause() instanceof Exception) {
                ((tasks.TaskImpl) ((tasks.CompletionHandler) this.c).target).setException((Exception) e.getCause());
                return;
            }
            ((tasks.TaskImpl) ((tasks.CompletionHandler) this.c).target).setException(e);
            return;
        } catch (Exception e) {
            ((tasks.TaskImpl) ((tasks.CompletionHandler) this.c).target).setException(e);
            return;
        }
        // Completes the target with a null result under its lock, then flushes listeners outside
        // the lock, the same order as the cancel path.
        tasks.TaskImpl resultTask = (tasks.TaskImpl) ((tasks.CompletionHandler) this.c).target;
        synchronized (resultTask.lock) {
            resultTask.checkNotComplete();
            resultTask.complete = true;
            resultTask.result = null;
        }
        resultTask.listenerQueue.flush(resultTask);
    }

    /**
     * Kind 22: gives the finished task in b to the listener stored in the handler c. The listener
     * is read and called while holding the handler's payload object as the lock; a null listener
     * means nothing is delivered.
     */
    private final void b() {
        synchronized (((tasks.CompletionHandler) this.c).payload) {
            tasks.OnCompleteListener listener = (tasks.OnCompleteListener) ((tasks.CompletionHandler) this.c).target;
            if (listener != null) {
                listener.onComplete((tasks.TaskImpl) this.b);
            }
        }
    }

    /**
     * Kind 27: runs the Runnable in b first, then calls BuglyBridge.b on the ai in c while holding
     * the lock object that BuglyBridge.a returns for it.
     */
    private final void c() {
        ((Runnable) this.b).run();
        Object lock = BuglyBridge.a((ai) this.c);
        synchronized (lock) {
            BuglyBridge.b((ai) this.c);
        }
    }
    /**
     * Kind 28: registers Bugly's receiver with a filter and the named permission, which senders
     * must hold. Any throwable is printed and swallowed, so a registration failure never escapes
     * run().
     */
    private final void d() {
        try {
            al.a(BuglyBridge.b().getClass(), "Register broadcast receiver of Bugly.");
            // The lock is the aq in b, which need not be the same object as the aq in c that
            // supplies the context and filter.
            synchronized ((aq) this.b) {
                BuglyBridge.b((aq) this.c).registerReceiver(BuglyBridge.b(), BuglyBridge.a((aq) this.c), "com.tencent.bugly.BuglyBroadcastReceiver.permission", null);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public final void run() {
        // Stays 0 unless case 1 finds the overflow popup already showing, or shows it.
        int shown = 0;
        switch (this.a_5) {
            // Both paths end in LogUtil2.fail, directly or through h_2.a, so this case never
            // reaches a break.
            case 0:
                boolean ready = MediaBrowserCompat.DEBUG;
                Object serviceConnection = this.c;
                if (!ready) {
                    ((h_2) serviceConnection).a("onServiceDisconnected");
                    throw null;
                }
                Objects.toString((ComponentName) this.b);
                // never returns normally
                LogUtil2.fail(((h_2) serviceConnection).b);
                throw null;
            // Kind 1: refreshes the menu mode, then shows the overflow popup in b only if the
            // presenter's menu view is attached to a window.
            case 1:
                androidx.appcompat.widget.n_2 presenter = (androidx.appcompat.widget.n_2) this.c;
                androidx.appcompat.view.menu.MenuBuilder menuBuilder = presenter.c;
                if (menuBuilder != null) {
                    menuBuilder.changeMenuMode();
                }
                Object menuView = presenter.h;
                // A null window token means the view is not in a window yet, so no popup is
                // attempted and t keeps its old value.
                if (menuView != null && ((View) menuView).getWindowToken() != null) {
                    androidx.appcompat.widget.i_2 overflowPopup = (androidx.appcompat.widget.i_2) this.b;
                    // A popup whose b() is already true counts as shown. Otherwise d(0, 0, false,
                    // false) is called only when its field f is non-null, and only then does it
                    // count.
                    if (!overflowPopup.b()) {
                        if (overflowPopup.f != null) {
                            overflowPopup.d(0, 0, false, false);
                            shown = 1;
                        }
                    } else {
                        shown = 1;
                    }
                    if (shown != 0) {
                        presenter.t = overflowPopup;
                    }
                }
                // v is cleared on every path through this case, whether or not the popup was kept
                // in t.
                presenter.v = null;
                break;
            case 3:
                ((Runnable) this.b).run();
                break;
            case 4:
                ((compat.LifecycleCheckCallbacks) this.b).currentActivity = this.c;
                break;
            case 5:
                ((Application) this.b).unregisterActivityLifecycleCallbacks((compat.LifecycleCheckCallbacks) this.c);
                break;
            // Kind 6: calls the stop method found by reflection, with target b, argument c and
            // false. It prefers the variant that also takes a reason string when that method was
            // found.
            case 6:
                try {
                    Method method = compat.ActivityRecreator.performStopWithReason;
                    if (method != null) {
                        method.invoke(this.b, this.c, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        compat.ActivityRecreator.performStop.invoke(this.b, this.c, Boolean.FALSE);
                    }
                } catch (RuntimeException e) {
                    // Only a RuntimeException of exactly that class whose message starts with
                    // "Unable to stop" is rethrown. Any other RuntimeException is dropped without
                    // logging, and other throwables are logged below.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                } catch (Throwable t) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t);
                }
                break;
            // Kind 7 always fails the future in b. The worker in c is only touched by getClass,
            // and the IllegalStateException thrown next is caught at once and passed to
            // setException.
            case 7:
                try {
                    ((Worker) this.c).getClass();
                    throw new IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for \n `getForegroundInfo()`");
                } catch (Throwable t) {
                    ((androidx.work.impl.utils.futures.SettableFuture) this.b).setException(t);
                }
                break;
            // Kind 8: unless the work future is canceled, it waits on b, then starts the worker
            // and chains startWork's future into the work future. A failure in either step fails
            // the work future instead.
            case 8:
                if (!((AuthPayDelayedTask) this.c).future.isCancelled()) {
                    try {
                        ((com.google.common.util.concurrent.ListenableFuture) this.b).get();
                        Logger2.get().debug(AuthPayDelayedTask.TAG, "Starting work for " + ((AuthPayDelayedTask) this.c).workSpec.workerClassName);
                        ((AuthPayDelayedTask) this.c).future.setFuture(((AuthPayDelayedTask) this.c).worker.startWork());
                    } catch (Throwable t) {
                        ((AuthPayDelayedTask) this.c).future.setException(t);
                    }
                }
                break;
            // Kind 9: reads the worker's finished result. A null result is logged as a failure and
            // leaves result unchanged, and onWorkFinished runs in finally, so it is reached after
            // success, cancellation or error alike. b holds the work's name for the messages.
            case 9:
                try {
                    ListenableWorker.Result latestResult = (ListenableWorker.Result) ((AuthPayDelayedTask) this.c).future.get();
                    if (latestResult == null) {
                        Logger2.get().warning(AuthPayDelayedTask.TAG, ((AuthPayDelayedTask) this.c).workSpec.workerClassName + " returned a null result. Treating it as a failure.");
                    } else {
                        Logger2.get().debug(AuthPayDelayedTask.TAG, ((AuthPayDelayedTask) this.c).workSpec.workerClassName + " returned a " + latestResult + ".");
                        ((AuthPayDelayedTask) this.c).result = latestResult;
                    }
                } catch (CancellationException e) {
                    Logger2 logger = Logger2.get();
                    // 4 is Android's INFO level, so the cancellation is logged only when the
                    // logger allows info messages.
                    if (logger.minLevel <= 4) {
                        Log.i(AuthPayDelayedTask.TAG, ((String) this.b) + " was cancelled", e);
                    }
                } catch (InterruptedException | ExecutionException e) {
                    Logger2.get().error(AuthPayDelayedTask.TAG, ((String) this.b) + " failed because it threw an exception/error", e);
                } finally {
                    ((AuthPayDelayedTask) this.c).onWorkFinished();
                }
                break;
            case 10:
                Logger2.get().debug(scheduling.DelayedWorkTracker.TAG, "Scheduling work " + ((WorkSpec) this.b).id);
                ((scheduling.DelayedWorkTracker) this.c).scheduler.schedule((WorkSpec) this.b);
                break;
            // Kind 11: looks up the running task for the id in b under the processor's lock. Only
            // a spec that has constraints is then recorded, and a constraint-listening job is
            // started for it.
            case 11:
                workimpl.Processor processor = ((foreground.ForegroundDispatcher) this.c).workManager.processor;
                String workSpecId = (String) this.b;
                WorkSpec workSpec = null;
                synchronized (processor.lock) {
                    AuthPayDelayedTask authPayDelayedTask = processor.findTask(workSpecId);
                    if (authPayDelayedTask != null) {
                        workSpec = authPayDelayedTask.workSpec;
                    }
                }
                // The spec is read under the processor lock and used afterwards under the
                // dispatcher's own lock; this case never holds both locks at once.
                if (workSpec != null && workSpec.hasConstraints()) {
                    final foreground.ForegroundDispatcher dispatcher = (foreground.ForegroundDispatcher) this.c;
                    synchronized (dispatcher.lock) {
                        // Both maps use the same generational id as the key, so the spec and its
                        // tracking job share one key.
                        dispatcher.workSpecs.put(WorkIds.generationalId(workSpec), workSpec);
                        Job job = constraints.WorkConstraints.listen(dispatcher.constraintsTracker, workSpec, dispatcher.taskExecutor.dispatcher, dispatcher);
                        dispatcher.trackingJobs.put(WorkIds.generationalId(workSpec), job);
                    }
                }
                break;
            // Kind 12: runs the task in c, then asks the serial executor in b, under its lock, to
            // schedule the next task. The finally makes this happen even if the task threw, so one
            // failing task does not stall the chain.
            case 12:
                try {
                    ((Runnable) this.c).run();
                } finally {
                    DialogCallback2 serialExecutor = (DialogCallback2) this.b;
                    synchronized (serialExecutor.lock) {
                        serialExecutor.scheduleNext();
                    }
                }
                break;
            // Kind 13: once the ForegroundInfo future in b is done, and unless the work future is
            // canceled, it starts a notification update and makes the work future follow that
            // update.
            case 13:
                if (!((workutil.ForegroundUpdateRunnable) this.c).future.isCancelled()) {
                    try {
                        androidx.work.ForegroundInfo foregroundInfo = (androidx.work.ForegroundInfo) ((SettableFuture) this.b).get();
                        // Missing info is an error for work marked important. It lands in the
                        // catch below and fails the work future.
                        if (foregroundInfo == null) {
                            throw new IllegalStateException("Worker was marked important (" + ((workutil.ForegroundUpdateRunnable) this.c).workSpec.workerClassName + ") but did not provide ForegroundInfo");
                        }
                        Logger2.get().debug(workutil.ForegroundUpdateRunnable.TAG, "Updating notification for " + ((workutil.ForegroundUpdateRunnable) this.c).workSpec.workerClassName);
                        SettableFuture future = ((workutil.ForegroundUpdateRunnable) this.c).future;
                        androidx.work.ForegroundUpdater foregroundUpdater = ((workutil.ForegroundUpdateRunnable) this.c).foregroundUpdater;
                        Context context = ((workutil.ForegroundUpdateRunnable) this.c).context;
                        UUID uuid = ((workutil.ForegroundUpdateRunnable) this.c).worker.getId();
                        EditPasswordBinding updater = (EditPasswordBinding) foregroundUpdater;
                        updater.getClass();
                        // The work future is bound to this fresh future right away, so the work
                        // future completes only when the update posted to the updater's task
                        // executor completes updateFuture.
                        SettableFuture updateFuture = SettableFuture.create();
                        FeedbackClickListener feedbackClickListener = new FeedbackClickListener(updater, updateFuture, uuid, foregroundInfo, context, 1);
                        updater.taskExecutor.execute(feedbackClickListener);
                        future.setFuture(updateFuture);
                    } catch (Throwable t) {
                        ((workutil.ForegroundUpdateRunnable) this.c).future.setException(t);
                    }
                }
                break;
            // Kind 14: 10 is Android's THREAD_PRIORITY_BACKGROUND. The lowered priority stays on
            // this thread after b returns.
            case 14:
                android.os.Process.setThreadPriority(10);
                ((Runnable) this.b).run();
                break;
            // Kind 15: thread body for the thread factory in c. It can forbid network calls, then
            // runs b and handles anything it throws according to the factory's strategy.
            case 15:
                executor.DefaultThreadFactory threadFactory = (executor.DefaultThreadFactory) this.c;
                if (threadFactory.preventNetworkOperations) {
                    // penaltyDeath makes any network access on this thread crash the process.
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    ((Runnable) this.b).run();
                } catch (Throwable t) {
                    // Strategy kind 0 drops the throwable silently. Kind 1 logs it when ERROR (6)
                    // logging is enabled for the tag, and any other kind rethrows it wrapped in a
                    // RuntimeException.
                    int strategyKind = ((executor.UncaughtThrowableStrategy) threadFactory.uncaughtThrowableStrategy).kind;
                    if (strategyKind != 0) {
                        if (strategyKind == 1) {
                            if (Log.isLoggable("GlideExecutor", 6)) {
                                Log.e("GlideExecutor", "Request threw uncaught throwable", t);
                            }
                        } else {
                            throw new RuntimeException("Request threw uncaught throwable", t);
                        }
                    }
                }
                break;
            case 16:
                ((ModalDialog) this.c).setTitle((CharSequence) this.b);
                break;
            case 17:
                // The location form of StreamStateObserver: owner is the client manager, listener
                // the client key, source the client, streamState the account accessor, previewState
                // the scopes and pending the connected flag.
                StreamStateObserver callbacks = (StreamStateObserver) this.c;
                // If no client is registered under the key, the result is dropped.
                ClientConnection clientHolder = (ClientConnection) ((LocationClient) callbacks.owner).clients.get((ApiKey<?>) callbacks.listener);
                if (clientHolder != null) {
                    ConnectionResult connectionResult = (ConnectionResult) this.b;
                    // A nonzero error code is reported to the client holder, and this case stops
                    // there.
                    if (connectionResult.getErrorCode() != 0) {
                        clientHolder.onConnectionFailed(connectionResult, null);
                        break;
                    } else {
                        // Case 19 writes the accessor and scopes into these same fields and
                        // fetches the service itself when pending is already set. Here the fetch
                        // happens only if an accessor was stored before this point.
                        callbacks.pending = true;
                        if (((Api.Client) callbacks.source).requiresSignIn()) {
                            if (callbacks.pending) {
                                IAccountAccessor accountAccessor = (IAccountAccessor) callbacks.streamState;
                                if (accountAccessor != null) {
                                    ((Api.Client) callbacks.source).getRemoteService(accountAccessor, (Set) callbacks.previewState);
                                }
                            }
                        } else {
                            try {
                                ((Api.Client) callbacks.source).getRemoteService(null, ((Api.Client) ((StreamStateObserver) this.c).source).getScopesForConnectionlessNonSignIn());
                            } catch (SecurityException e) {
                                Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                                ((Api.Client) callbacks.source).disconnect("Failed to get service from broker.");
                                clientHolder.onConnectionFailed(new ConnectionResult(10), null);
                                break;
                            }
                        }
                    }
                }
                break;
            // Kind 18: passes the listener held in b to the notifier in c. A cleared (null)
            // listener is skipped, and a RuntimeException from the notifier is rethrown unchanged.
            case 18:
                googleapi.ListenerHolder listenerHolder = (googleapi.ListenerHolder) this.b;
                com.google.android.gms.common.api.internal.ListenerHolder.Notifier notifier = (com.google.android.gms.common.api.internal.ListenerHolder.Notifier) this.c;
                Object listener = listenerHolder.listener;
                if (listener == null) {
                    notifier.getClass();
                } else {
                    try {
                        notifier.notifyListener(listener);
                    } catch (RuntimeException e) {
                        notifier.getClass();
                        throw e;
                    }
                }
                break;
            // Kind 19: handles a sign-in response. On success it builds an account accessor from
            // the returned binder and stores it with the scopes; otherwise it reports the failing
            // ConnectionResult. Each branch here ends by disconnecting the sign-in client.
            case 19:
                SignInCoordinator coordinator = (SignInCoordinator) this.c;
                zak signInResponse = (zak) this.b;
                Api.AbstractClientBuilder clientBuilder = SignInCoordinator.defaultBuilder;
                ConnectionResult signInResult = signInResponse.zaa();
                if (signInResult.getErrorCode() == 0) {
                    zav resolveResponse = signInResponse.zab();
                    ToastUtils.checkNotNull(resolveResponse);
                    ConnectionResult resolveResult = resolveResponse.zaa();
                    if (resolveResult.getErrorCode() == 0) {
                        StreamStateObserver coordinatorCallbacks = coordinator.callbacks;
                        IBinder iBinder = resolveResponse.zab() != null ? resolveResponse.zab().asBinder() : null;
                        account.AccountAccessor accessor = null;
                        if (iBinder != null) {
                            int marker = account.AccountAccessorStub.initMarker;
                            // A binder from this process yields its local object directly;
                            // otherwise calls go through a proxy that wraps the binder.
                            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                            if (!(queryLocalInterface instanceof account.AccountAccessor)) {
                                accessor = new AccountAccessorProxy(iBinder);
                            } else {
                                accessor = (account.AccountAccessor) queryLocalInterface;
                            }
                        }
                        coordinatorCallbacks.getClass();
                        Set scopes;
                        // A missing accessor or missing scopes is logged and reported as a
                        // ConnectionResult with code 4, instead of being stored.
                        if (accessor == null || (scopes = coordinator.scopes) == null) {
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                            coordinatorCallbacks.dispatchFailure(new ConnectionResult(4));
                        } else {
                            coordinatorCallbacks.streamState = accessor;
                            coordinatorCallbacks.previewState = scopes;
                            // The service is fetched now only if the connection has already
                            // finished. Otherwise the stored accessor waits for the connection
                            // branch (kind 17) to use it.
                            if (coordinatorCallbacks.pending) {
                                ((Api.Client) coordinatorCallbacks.source).getRemoteService(accessor, (Set) scopes);
                            }
                        }
                    } else {
                        String valueOf = String.valueOf(resolveResult);
                        Exception exc = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(valueOf), exc);
                        coordinator.callbacks.dispatchFailure(resolveResult);
                        // This branch disconnects and returns on its own, because it skips the
                        // shared disconnect below.
                        coordinator.signInClient.disconnect();
                        return;
                    }
                } else {
                    coordinator.callbacks.dispatchFailure(signInResult);
                }
                coordinator.signInClient.disconnect();
                break;
            case 20:
                ((googleapi.ApiTask) this.c).getClass();
                break;
            case 21:
                a();
                return;
            case 22:
                b();
                return;
            case 23:
                // never returns normally
                LogUtil2.fail(this.b);
                throw null;
            // Kind 24: tells the playback callback in b about the song in c; with no callback,
            // nothing happens.
            case 24:
                playback.PlaybackCallback playbackCallback = (playback.PlaybackCallback) this.b;
                if (playbackCallback != null) {
                    ((playbackimpl.PlaybackCallbackImpl) playbackCallback).onSongChanged((SongInfo) this.c);
                    return;
                }
                return;
            // Kind 25: hands the notification in c to the music service's a(int, Notification)
            // with the value 10000. Any exception is printed and not rethrown.
            case 25:
                app.music.MusicBinder notificationController = ((MusicService) this.b).a;
                if (notificationController != null) {
                    notificationController.getClass();
                }
                try {
                    ((MusicService) this.b).a(10000, (Notification) this.c);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 26:
                BuglyBridge.c((List) this.b);
                return;
            case 27:
                c();
                return;
            case 28:
                d();
                return;
            // Default kind: handles the trace file at the path in b. It does work only when
            // traceHandler.a(true) agrees, and passes the trace on only when a(dumpTime) returns
            // false.
            default:
                ay traceHandler = ((j0_2) this.c).b;
                String tracePath = (String) this.b;
                if (traceHandler.a(true)) {
                    try {
                        al.c("read trace first dump for create time!");
                        long dumpTime = -1L;
                        TraceFileHelper.a dumpInfo = TraceFileHelper.readFirstDumpInfo(tracePath, false);
                        if (dumpInfo != null) {
                            dumpTime = dumpInfo.c;
                        }
                        // dumpTime stays -1 when no dump info could be read or its time field is
                        // -1. The current time is used instead, so processing can go on.
                        if (dumpTime == -1) {
                            al.d("trace dump fail could not get time!");
                            dumpTime = System.currentTimeMillis();
                        }
                        if (!traceHandler.a(dumpTime)) {
                            BuglyBridge.a(traceHandler, dumpTime, tracePath);
                            return;
                        }
                        return;
                    } catch (Throwable t) {
                        // Every failure is swallowed after logging. The stack trace is printed
                        // only when al.a(t) returns false.
                        if (!al.a(t)) {
                            t.printStackTrace();
                        }
                        al.e("handle anr error %s", t.getClass().toString());
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
