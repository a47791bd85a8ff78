/*
 * Runs tasks behind one shared progress dialog and shows resource-based error toasts.
 * showWaitAndRun queues a task with its message. If no dialog is open, it opens one and starts a
 * worker thread that takes tasks one at a time. After each task the worker signals the handler and
 * waits on the lock. The handler then shows the next task's message, or dismisses the dialog when
 * the queue is empty, and wakes the worker.
 */
package org.geometerplus.android.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.LinkedList;
import java.util.Queue;

import org.geometerplus.zlibrary.core.application.ZLibrary;
import org.geometerplus.zlibrary.core.resources.ZLResource;

public abstract class WaitDialogs {
	private static ProgressDialog progressDialog;
	/**
	 * Volatile because it is read outside the lock; it is created by the first ensureHandler call
	 * and bound to that thread's Looper.
	 */
	private static volatile Handler handler;

	private static final Object lock = new Object();
	private static final Queue<PendingTask> pendingTasks = new LinkedList<PendingTask>();

	public static void runDirectly(Runnable runnable) {
		runnable.run();
	}

	public static void showError(Activity activity, String errorMessage, String parameter) {
		String value = ZLResource.resource("errorMessage").getResource(errorMessage).getValue();
		String replaceChar = "%s";
		// Replaces every "%s" in the resource text with the parameter.
		value = value.replace(replaceChar, parameter);
		showToast(activity, value);
	}
	public static void showErrorMessage(Activity activity, String errorMessage) {
		String value = ZLResource.resource("errorMessage").getResource(errorMessage).getValue();
		showToast(activity, value);
	}

	public static void showToast(final Activity activity, final String message) {
		// Posted to the UI thread, so error toasts can be raised from the worker thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
			}
		});
	}

	private static String buildWaitMessage(String key) {
		return ZLResource.resource("dialog").getResource("waitMessage").getResource(key).getValue();
	}

	public static ZLibrary.WaitCallback
	createWaitCallback(final Activity activity, final String key) {
		return new ZLibrary.WaitCallback() {
			private final ZLResource resource =
					ZLResource.resource("dialog").getResource("waitMessage");

			private final String message = resource.getResource(key).getValue();
		};
	}

	public static void showWaitAndRun(String key, Runnable runnable, Context context) {
		String waitMessage = buildWaitMessage(key);
		enqueueWaitTask(waitMessage, runnable, context);
	}

	private static class PendingTask {
		final Runnable runnable;
		final String message;

		PendingTask(Runnable runnable, String message) {
			this.runnable = runnable;
			this.message = message;
		}
	}

	private static void enqueueWaitTask(final String message, final Runnable runnable, final Context context) {
		// Without a handler there is no dialog; the task runs at once on the caller's thread.
		if (!ensureHandler()) {
			runnable.run();
			return;
		}
		final ProgressDialog currentDialog;
		synchronized (lock) {
			pendingTasks.offer(new PendingTask(runnable, message));
			// A dialog that is already open means a worker is running, and it will pick up this
			// task.
			if (progressDialog != null) {
				return;
			}
			progressDialog = ProgressDialog.show(context, null, message, true, false);
			// Kept so the worker can stop once the shared dialog has been cleared or replaced.
			currentDialog = progressDialog;
		}
		final Thread thread = new Thread(new Runnable() {
			public void run() {
				while (true) {
					final PendingTask task;
					synchronized (lock) {
						if ((progressDialog != currentDialog) || pendingTasks.isEmpty()) {
							break;
						}
						task = pendingTasks.poll();
					}
					// Runs outside the lock, so other callers can keep queueing meanwhile.
					task.runnable.run();
					synchronized (lock) {
						// Sending and waiting in one synchronized block means the handler, which
						// needs the lock to notify, cannot notify before this thread is waiting.
						handler.sendEmptyMessage(0);
						try {
							lock.wait();
						} catch (InterruptedException e) {
						}
					}
				}
			}
		});
		thread.start();
	}

	private static boolean ensureHandler() {
		if (handler != null) {
			return true;
		}
		try {
			// new Handler() needs a Looper on the current thread and throws otherwise; that case
			// returns false and tasks run directly.
			handler = new Handler() {
				public void handleMessage(Message message) {
					try {
						synchronized (lock) {
							// An empty queue dismisses the dialog and nulls it, which ends the
							// worker at its next check.
							if (pendingTasks.isEmpty()) {
								progressDialog.dismiss();
								progressDialog = null;
							} else {
								progressDialog.setMessage(pendingTasks.peek().message);
							}
							lock.notify();
						}
					} catch (Exception e) {
						e.printStackTrace();
						synchronized (lock) {
							// After a failure the dialog is dropped so the worker exits and the
							// next caller opens a fresh dialog.
							progressDialog = null;
							lock.notify();
						}
					}
				}
			};
		} catch (Throwable t) {
			t.printStackTrace();
			return false;
		}
		return true;
	}
}
