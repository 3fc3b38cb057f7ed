/*
 * Reacts to each item or error from an RxJava stream by calling AntiDebug.start with the Android
 * context given at construction; completion does nothing.
 */
package com.belbevio.muse.desktop;

import android.content.Context;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class ContextSubscriber implements Observer {
	final Context context;

	ContextSubscriber(Context context) {
		this.context = context;
	}

	// The emitted value itself is ignored; every emission triggers a start.
	public void processValue(long value) {
		AntiDebug.start(AntiDebug.INSTANCE, this.context);
	}

	@Override
	public void onComplete() {
	}

	@Override
	public void onError(Throwable e) {
		NullChecks.checkParameter(e, "throwable");
		// A failing stream still triggers a start.
		AntiDebug.start(AntiDebug.INSTANCE, this.context);
	}

	@Override
	public void onNext(Object o) {
		// Items must be Number instances; any other type throws ClassCastException.
		processValue(((Number) o).longValue());
	}

	@Override
	public void onSubscribe(Disposable disposable) {
		// The handle is not kept, so this observer cannot dispose its own subscription.
		NullChecks.checkParameter(disposable, "disposable");
	}
}
