package com.belbevio.muse.desktop;

import androidx.lifecycle.MutableLiveData;

/**
 * LiveData the view models set from the main thread (setValue) or from worker threads
 * (postValue).
 */
public class BoolLiveData<T> extends MutableLiveData<T> {
    public BoolLiveData() {
        super();
    }

    public BoolLiveData(T value) {
        super(value);
    }
}
