package com.belbevio.muse.desktop;

import android.os.Looper;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;
import io.reactivex.disposables.Disposables;

/**
 * Emits a ClickEvent for every click on the view. Subscribing sets the view's click listener,
 * so it replaces any listener set before; disposing clears it again. Subscribing off the main
 * thread ends at once with an IllegalStateException.
 */
public final class ViewClickObservable extends Observable<ClickEvent> {
    private final View view;

    private ViewClickObservable(View view) {
        this.view = view;
    }

    public static Observable<ClickEvent> clicks(View view) {
        return new ViewClickObservable(view);
    }

    @Override
    protected void subscribeActual(Observer<? super ClickEvent> observer) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            observer.onSubscribe(Disposables.empty());
            observer.onError(new IllegalStateException(
                    "Expected to be called on the main thread but was " + Thread.currentThread().getName()));
            return;
        }
        ClickListener listener = new ClickListener(view, observer);
        observer.onSubscribe(listener);
        view.setOnClickListener(listener);
    }

    private static final class ClickListener extends MainThreadDisposable implements View.OnClickListener {
        private final View view;
        private final Observer<? super ClickEvent> observer;

        ClickListener(View view, Observer<? super ClickEvent> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void onClick(View v) {
            if (!isDisposed()) {
                observer.onNext(new ClickEvent(v));
            }
        }

        @Override
        protected void onDispose() {
            view.setOnClickListener(null);
        }
    }
}
