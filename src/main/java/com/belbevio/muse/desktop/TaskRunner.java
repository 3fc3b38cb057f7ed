package com.belbevio.muse.desktop;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows queued dialogs one at a time on the main thread: the next one comes up once the one on
 * screen is dismissed. While held (setHeld), queued dialogs wait; actions given to runWhenIdle do
 * not wait for them, only for the dialog that is on screen. Calls from other threads are posted to
 * the main thread.
 */
public class TaskRunner {

    /** An action run by the queue. */
    public interface Task {
        void run();
    }

    /**
     * An action that waits for the dialog on screen. It is handed that dialog once it has been
     * dismissed, or null when no dialog was showing.
     */
    public interface DialogTask {
        void run(Dialog dialog);
    }

    /** Told when each queued dialog starts (onBegin) and when it has been dismissed (onEnd). */
    public interface TaskCallback extends com.belbevio.muse.desktop.TaskCallback {
    }

    /** One queued dialog: show() puts it on screen and returns it, or null when it showed nothing. */
    public interface Step {
        Dialog show();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayDeque<Step> steps = new ArrayDeque<>();
    private final List<DialogTask> waiting = new ArrayList<>();
    private Dialog current;
    private boolean held;
    private TaskCallback callback;

    /** Queues a dialog behind the ones already waiting. */
    public void post(Step step) {
        runOnMain(() -> {
            steps.addLast(step);
            next();
        });
    }

    /** Queues a dialog in front of the ones already waiting. */
    public void postFirst(Step step) {
        runOnMain(() -> {
            steps.addFirst(step);
            next();
        });
    }

    /**
     * Runs the action now when no queued dialog is on screen, else right after that dialog is
     * dismissed, before the next queued dialog comes up.
     */
    public void runWhenIdle(DialogTask task) {
        runOnMain(() -> {
            if (current == null) {
                task.run(null);
            } else {
                waiting.add(task);
            }
        });
    }

    /** Dismisses the queued dialog on screen; the actions waiting for it run. */
    public void dismissCurrent() {
        runOnMain(() -> {
            if (current != null) {
                current.dismiss();
            }
        });
    }

    /** While held, queued dialogs stay in the queue; a dialog already on screen stays. */
    public void setHeld(boolean held) {
        runOnMain(() -> {
            this.held = held;
            next();
        });
    }

    public boolean isHeld() {
        return held;
    }

    /** The queued dialog on screen, or null. */
    public Dialog getCurrentDialog() {
        return current;
    }

    public int getPendingCount() {
        return steps.size();
    }

    /** Null stops the reports. */
    public void setTaskCallback(TaskCallback callback) {
        this.callback = callback;
    }

    /** Drops the dialogs that have not come up yet. */
    public void clear() {
        runOnMain(steps::clear);
    }

    private void next() {
        while (current == null && !held && !steps.isEmpty()) {
            Step step = steps.pollFirst();
            if (callback != null) {
                callback.onBegin();
            }
            Dialog dialog = showStep(step);
            if (dialog != null && dialog.isShowing()) {
                current = dialog;
                dialog.setOnDismissListener(d -> onDismissed(dialog));
            } else if (callback != null) {
                callback.onEnd();
            }
        }
    }

    private static Dialog showStep(Step step) {
        try {
            return step.show();
        } catch (RuntimeException e) {
            Logger2.error(e, "TaskRunner step failed");
            return null;
        }
    }

    private void onDismissed(Dialog dialog) {
        if (current != dialog) {
            return;
        }
        current = null;
        if (callback != null) {
            callback.onEnd();
        }
        List<DialogTask> due = new ArrayList<>(waiting);
        waiting.clear();
        for (DialogTask task : due) {
            task.run(dialog);
        }
        next();
    }

    private void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            handler.post(action);
        }
    }
}
