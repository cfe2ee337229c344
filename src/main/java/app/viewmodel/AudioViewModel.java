/*
 * Holds a speech-recognition model and a drawing or chat resource, both chosen from the global
 * aiMode flag, and tears both down when the ViewModel is cleared. aiMode true builds the
 * recognizer in mode 1 with AIDrawModelImpl, and false builds mode 0 with DrawModel. Cleanup
 * depends on the recognizer's mode, because its executor field is used as a thread pool in modes 0
 * and 1 and as a queue in any other mode.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;
import app.core.AppConfig;
import app.speech.AIDrawModelImpl;
import app.speech.AsrModelImpl;
import app.speech.DrawModel;
import app.speech.ChatModelService;
import helper.DelayedTask;

import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class AudioViewModel extends ViewModel {
    public final AsrModelImpl executor;
    public MutableLiveData asrLive;
    public MutableLiveData listLive;
    public final ChatModelService resources;

    public AudioViewModel() {
        if (AppConfig.instance.aiMode) {
            executor = new AsrModelImpl(1);
            resources = new AIDrawModelImpl();
        } else {
            executor = new AsrModelImpl(0);
            resources = new DrawModel();
        }
    }

    @Override
    public final void onCleared() {
        final AsrModelImpl executor = this.executor;
        // 按类型释放线程池、队列与集合
        switch (executor.mode) {
            case 0 -> {
                if (executor.running) {
                    executor.stopRecognition();
                }
                if (!((ExecutorService) executor.executor).isShutdown()) {
                    try {
                        ((ExecutorService) executor.executor).shutdown();
                        if (!((ExecutorService) executor.executor).awaitTermination(1L, TimeUnit.SECONDS)) {
                            ((ExecutorService) executor.executor).shutdownNow();
                        }
                    } catch (InterruptedException e) {
                        ((ExecutorService) executor.executor).shutdownNow();
                        // Restores the interrupt flag that awaitTermination cleared, so callers
                        // further up still see the interruption.
                        Thread.currentThread().interrupt();
                    }
                }
            }
            // Mode 1 only requests an orderly shutdown and does not wait.
            case 1 -> ((ExecutorService) executor.executor).shutdown();
            default -> {
                final ScheduledExecutorService scheduler = executor.scheduler;
                if (scheduler != null && !scheduler.isShutdown()) {
                    // The DelayedTask is submitted before shutdown, and shutdown still lets
                    // already queued tasks run.
                    scheduler.execute(new DelayedTask(21, executor));
                }
                executor.scheduler.shutdown();
                ((Queue) executor.executor).clear();
                ((Set) executor.asr).clear();
            }
        }
        // Runs for every mode, after the recognizer has been released.
        resources.stop();
    }
}
