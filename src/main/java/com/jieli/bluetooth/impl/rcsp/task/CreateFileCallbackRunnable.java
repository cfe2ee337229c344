/*
 * Runs one of three CreateFileTask handlers with the stored exception: action 0 calls handleError,
 * 1 calls handleFailure, and any other value calls handleException.
 */
package com.jieli.bluetooth.impl.rcsp.task;

public final class CreateFileCallbackRunnable implements Runnable {
	public final int action;
	public final CreateFileTask task;
	public final Exception error;

	public CreateFileCallbackRunnable(CreateFileTask task, Exception error, int action) {
		this.action = action;
		this.task = task;
		this.error = error;
	}

	@Override
	public final void run() {
		switch (this.action) {
			case 0 -> this.task.handleError(this.error);
			case 1 -> this.task.handleFailure(this.error);
			default -> this.task.handleException(this.error);
		}
	}
}
