// Stand-in for the SDK's background task: doTask() runs on a worker thread of ConcurrenceExcutor,
// then success() or fail(message) runs on the main thread.
package com.jh.app.util;

import com.jh.exception.JHException;

public abstract class BaseTask {
	volatile boolean cancelled;

	public abstract void doTask() throws JHException;

	public void success() {
	}

	public void fail(String errorMessage) {
	}
}
