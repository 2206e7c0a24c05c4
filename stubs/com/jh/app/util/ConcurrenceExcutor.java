// Stand-in for the SDK's task executor: runs each task's doTask() on a worker thread and hands
// success() or fail(message) to the main thread, unless the task was cancelled.
package com.jh.app.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ConcurrenceExcutor {
	private static ConcurrenceExcutor instance;
	private final ExecutorService executor;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ConcurrenceExcutor(int poolSize) {
		executor = Executors.newFixedThreadPool(poolSize);
	}

	public static synchronized ConcurrenceExcutor getInstance() {
		if (instance == null) {
			instance = new ConcurrenceExcutor(5);
		}
		return instance;
	}

	public void appendTask(final BaseTask task) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				if (task.cancelled) {
					return;
				}
				String error = null;
				boolean failed = false;
				try {
					task.doTask();
				} catch (Exception e) {
					failed = true;
					error = e.getMessage();
				}
				final boolean isFailed = failed;
				final String message = error;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (task.cancelled) {
							return;
						}
						if (isFailed) {
							task.fail(message);
						} else {
							task.success();
						}
					}
				});
			}
		});
	}

	public void cancelTask(BaseTask task) {
		task.cancelled = true;
	}
}
