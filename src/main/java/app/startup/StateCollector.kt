/*
 * Builds a producer block that registers a listener on the host's tracker, emits the tracker's
 * current state into the channel, and then suspends until the channel closes. Registration runs
 * under the tracker's lock. Only the first listener causes a fresh state read and starts tracking.
 * On close, awaitClose runs a StateListenerRemover built from the host and the listener.
 */
package app.startup

import androidx.work.Logger
import kotlinx.coroutines.channels.ProducerScope
import trackers.StateTags
import app.common.ActivityUtils

/**
 * 向 tracker 注册监听并推送当前状态，然后等待关闭
 */
fun StateHost.collectUpdates(): suspend ProducerScope<Any?>.() -> Unit = {
    val host = this@collectUpdates
    val listener = StateListener(host, this)
    val tracker = host.tracker
    synchronized(tracker.lock) {
        // If add returns false because the listener is already present, the initial read, the
        // tracking start and the emit are all skipped.
        if (tracker.listeners.add(listener)) {
            // 第一个监听者加入时读取初始状态并开始跟踪
            if (tracker.listeners.size == 1) {
                tracker.state = tracker.readState()
                Logger.get().debug(
                    StateTags.TAG,
                    tracker.javaClass.simpleName + ": initial state = " + tracker.state
                )
                tracker.startTracking()
            }
            // Each newly added listener is sent the current state straight away, so the collector
            // gets a value before any change arrives.
            listener.onStateChanged(tracker.state)
        }
    }
    with(ActivityUtils) { awaitClose(StateListenerRemover(host, 0, listener)) }
}
