package com.belbevio.muse.desktop;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * @brief Custom Handler class to prevent leaking the enclosing activity or fragment.
 */
public class WeakHandler {
    /**
     * One lock, shared by head and every node, guards all prev and next links.
     */
    private Lock lock = new ReentrantLock();
    // Root node of the runnable list, it holds no runnable itself
    final ListNode head = new ListNode(lock, null);
    private final Handler.Callback callback;
    private final CallbackHandler handler;

    /**
     * Default constructor associates this handler with the Looper of the
     * current thread.
     */
    public WeakHandler() {
        // With no callback, handleMessage drops every message.
        this.callback = null;
        handler = new CallbackHandler();
    }

    /**
     * The handler keeps only a weak reference to the callback to avoid
     * leaking the implementing object.
     *
     * @param callback - the non-static Callback implementing handleMessage().
     */
    public WeakHandler(Looper looper, Handler.Callback callback) {
        // This field holds the callback strongly, so it lives as long as this WeakHandler. The
        // inner handler holds only a weak reference.
        this.callback = callback;
        handler = new CallbackHandler(looper, new WeakReference<>(callback));
    }

    /**
     * Static so it holds no reference to the enclosing WeakHandler.
     */
    private static class CallbackHandler extends Handler {
        private final WeakReference<Handler.Callback> callbackRef;

        CallbackHandler() {
            callbackRef = null;
        }

        CallbackHandler(Looper looper, WeakReference<Handler.Callback> weakCallback) {
            super(looper);
            this.callbackRef = weakCallback;
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages are dropped silently when there is no callback or it has been collected.
            if (callbackRef == null) {
                return;
            }
            Handler.Callback callback = callbackRef.get();
            if (callback == null) {
                return;
            }
            callback.handleMessage(msg);
        }
    }

    // runnables

    static class NodeRunner implements Runnable {
        private final WeakReference<Runnable> taskRef;
        private final WeakReference<ListNode> nodeRef;

        NodeRunner(WeakReference<Runnable> runnableRef, WeakReference<ListNode> nodeRef) {
            this.taskRef = runnableRef;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run() {
            Runnable runnable = taskRef.get();
            ListNode node = nodeRef.get();

            if (node != null) {
                node.unlink();
            }
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    static class ListNode {
        final Runnable task;
        ListNode prev;
        ListNode next;
        final NodeRunner runner;
        Lock lock;

        public ListNode(Lock lock, Runnable task) {
            this.task = task;
            this.lock = lock;
            // The runner refers to this node only weakly, so the node does not keep itself alive
            // through its own runner.
            this.runner = new NodeRunner(new WeakReference<>(task), new WeakReference<>(this));
        }

        /**
         * Uses the shared lock. A second call changes nothing, because prev and next are already
         * null.
         */
        public NodeRunner unlink() {
            lock.lock();
            try {
                if (this.prev != null) {
                    prev.next = this.next;
                }
                if (next != null) {
                    next.prev = prev;
                }
                prev = null;
                next = null;
            } finally {
                lock.unlock();
            }
            return this.runner;
        }
    }

    /**
     * Pushes a message onto the end of the message queue after all pending messages
     * before the current time. It will be received in callback.
     *
     * @param msg - a {@link Message}
     * @return true if the message was successfully placed in to the
     *         message queue.  Returns false on failure, usually because the
     *         looper processing the message queue is exiting.
     */
    public final boolean enqueue(Message msg) {
        return handler.sendMessage(msg);
    }

    /**
     * Remove any pending posts of messages with code 'what' that are in the
     * message queue.
     *
     * @param what - a {@link Integer}
     */
    public final void cancel(int what) {
        handler.removeMessages(what);
    }
}
