/*
 * Adapts a ReadFileTask to Handler.Callback: action 0 sends each message through the static
 * ReadFileTask.dispatchMessage, any other action through the task's own handleMessage, and returns
 * that result.
 */
package com.jieli.bluetooth.impl.rcsp.task;

import android.os.Handler;
import android.os.Message;

public final class ReadFileMessageCallback implements Handler.Callback {
	public final int action;
	public final ReadFileTask task;

	public ReadFileMessageCallback(ReadFileTask task, int action) {
		this.action = action;
		this.task = task;
	}

	@Override
	public final boolean handleMessage(Message message) {
		return switch (this.action) {
			case 0 -> ReadFileTask.dispatchMessage(this.task, message);
			default -> this.task.handleMessage(message);
		};
	}
}
