/*
 * Holds the state of one recognition session and queues start and stop work on a single worker.
 * The mode chosen at construction decides what the state and executor fields hold and which task
 * class handles start and stop. Results and errors from the recognizer come back through
 * dispatchResult and dispatchError to the listeners.
 */
package app.speech;

import com.selviro.ai.data.ASRData;
import com.selviro.ai.data.ErrorMsg;

import app.audio.AudioRecorder;

import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class AsrModelImpl {
	
	/**
	 * 0 uses AsrTask for start and stop; any other value uses AsrStartStopTask.
	 */
	public final int mode;
	/**
	 * Set true before the start task is queued, so a second startRecognition call is ignored even
	 * before the first task runs; start failures, final results and stops set it false again.
	 */
	public volatile boolean running;
	public ResultConsumer listener;
	
	/**
	 * Holds an AudioRecorder in every mode except 2.
	 */
	public final Object state;
    /**
     * A single-thread executor in every mode except 2, so start and stop tasks run one at a time
     * in the order they were queued.
     */
    public final Object executor;
    public ScheduledExecutorService scheduler;
    public Object asr;
	
	public AsrModelImpl(int mode) {
		this.mode = mode;
		switch (mode) {
			default:
			    state = new AudioRecorder();
				executor = Executors.newSingleThreadExecutor();
				break;
			case 1:
				state = new AudioRecorder();
				executor = Executors.newSingleThreadExecutor();
				break;
			case 2:
				state = "TTSModelImpl";
				scheduler = Executors.newScheduledThreadPool(1);
				executor = new LinkedList<>();
				asr = new CopyOnWriteArraySet<>();
				break;
		}
	}
	
	public final void setListener(ResultConsumer listener) {
		switch (mode) {
			case 0:
				this.listener = listener;
				break;
			default:
				this.listener = listener;
				break;
		}
	}
	
	public final void startRecognition() {
		switch (mode) {
			case 0:
				// Mode 0 also skips the start once its executor is shut down, since execute on a
				// shut-down executor throws RejectedExecutionException.
				if (!running && !((ExecutorService) executor).isShutdown()) {
					running = true;
					((ExecutorService) executor).execute(new AsrTask(this, 1));
				}
				break;
			default:
				// Other modes queue a start task with action 1.
				if (!running) {
					running = true;
					((ExecutorService) executor).execute(new AsrStartStopTask(this, 1));
				}
				break;
		}
	}
	
	/**
	 * A stop is queued even when running is already false; the task itself handles a missing
	 * client.
	 */
	public final void stopRecognition() {
		switch (mode) {
			case 0:
				if (!((ExecutorService) executor).isShutdown()) {
			    	((ExecutorService) executor).execute(new AsrTask(this, 0));
		    	}
				break;
			default:
				((ExecutorService) executor).execute(new AsrStartStopTask(this, 0));
				break;
		}
	}
	
	/**
	 * The text argument is not used; in every mode this only starts recognition.
	 */
	public final void beginSession(String text) {
		switch (mode) {
			case 0:
				startRecognition();
				break;
			default:
				startRecognition();
				break;
		}
	}

	public final void dispatchError(ErrorMsg errorMsg) {
		// the scheduler slot doubles as the error listener here
		switch (mode) {
			case 0:
				if (scheduler != null) {
					((ResultConsumer) scheduler).onResult(errorMsg);
				}
				break;
			default:
				if (scheduler != null) {
					((ResultConsumer) scheduler).onResult(errorMsg);
				}
				break;
		}
	}

	/**
	 * Results are dropped while no listener is set.
	 */
	public final void dispatchResult(ASRData data) {
		switch (mode) {
			case 0:
				if (listener != null) {
		    		listener.onResult(data);
		    	}
				break;
			default:
				if (listener != null) {
					listener.onResult(data);
				}
				break;
		}
	}
}
