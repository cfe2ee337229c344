/*
 * Background worker that, when WorkManager runs it, posts a StopMusicTask to the main looper so
 * the stop happens on the UI thread.
 */
package com.selviro.velbevan.viewmodel;

import task.StopMusicTask;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * 停止音乐播放
 */
public class WhiteNoisePlayViewModel$StopMusicWorker extends Worker {

    public WhiteNoisePlayViewModel$StopMusicWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final ListenableWorker.Result doWork() {
        //在主线程停止音乐
        new Handler(Looper.getMainLooper()).post(new StopMusicTask(5));
        // Success is reported as soon as the task is queued, before it has run on the main thread.
        return ListenableWorker.Result.success();
    }
}
