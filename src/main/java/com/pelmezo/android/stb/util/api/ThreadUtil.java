/*
 * Runs a Runnable on the Android main thread. It runs right away when the caller is already on
 * that thread, and otherwise emits one item with RxJava and runs the Runnable when that item is
 * observed on the main thread. runOnUIThread returns at once, while runOnUIThreadSync waits on a
 * local lock until the main-thread observer notifies it.
 */
package com.pelmezo.android.stb.util.api;

import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.pelmezo.android.stb.util.log.Logger;

public class ThreadUtil {

	public static void runOnUIThread(final Runnable runnable) {
		if (runnable == null) {
			return;
		}

		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
			return;
		}

		Observable.just("run on main!").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<String>() {
					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
					}

					@Override
					public void onNext(String s) {
						runnable.run();
						Logger.debug(s);
					}

					@Override
					public void onComplete() {

					}

					@Override
					public void onSubscribe(Disposable d) {

					}
				});
	}

	public static void runOnUIThreadSync(final Runnable runnable) {
		if (runnable == null) {
			return;
		}

		// Running inline here keeps the method from waiting on the very thread that would have to
		// wake it.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
			return;
		}
		final Object lock = new Object();
		// The caller holds the lock while subscribing, so the main thread's synchronized block
		// cannot reach notifyAll until wait releases the lock, and the notification is not lost.
		synchronized (lock) {
			Observable.just("run on main!").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer<String>() {
						@Override
						public void onNext(String s) {
							runnable.run();
							synchronized (lock) {
								lock.notifyAll();
							}
							Logger.debug(s);
						}

						@Override
						public void onError(Throwable e) {
							e.printStackTrace();
							synchronized (lock) {
								lock.notifyAll();
							}
						}

						@Override
						public void onComplete() {

						}

						@Override
						public void onSubscribe(Disposable d) {

						}
					});
			// Block the calling thread until the runnable has been handled on the main thread
			try {
				// An interrupt ends the wait, and the method then returns whether or not the
				// runnable has finished.
				lock.wait();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
