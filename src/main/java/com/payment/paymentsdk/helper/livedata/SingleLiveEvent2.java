/*
 * LiveData that hands each set value to an observer at most once. setValue raises a pending flag,
 * and the wrapped observer clears it atomically before delivering, so one setValue reaches one
 * observer even when several are registered.
 */
package com.payment.paymentsdk.helper.livedata;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent2<T> extends MutableLiveData<T> {
    private final AtomicBoolean pending = new AtomicBoolean(false);

    public static void dispatch(SingleLiveEvent2 event, Observer observer, Object data) {
        event.notifyObserver(observer, data);
    }

    @Override
    public void observe(LifecycleOwner owner, Observer observer) {
        if (hasActiveObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }
        super.observe(owner, data -> dispatch(this, observer, data));
    }

    // Delivers the value only once per setValue call
    private void notifyObserver(Observer observer, Object data) {
        if (pending.compareAndSet(true, false)) {
            observer.onChanged(data);
        }
    }

    @Override
    public void setValue(Object value) {
        // The flag goes up before super.setValue, which notifies active observers at once, so they
        // see it set.
        pending.set(true);
        super.setValue((T) value);
    }
}
