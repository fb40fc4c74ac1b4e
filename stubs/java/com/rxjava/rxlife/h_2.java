// Stand-in for RxLife (com.rxjava.rxlife.RxLife of rxlife-rxjava3, not served) under its minified
// name h_2. c(owner) = RxLife.toMain(LifecycleOwner): a converter for Observable.to that delivers
// on Android's main thread and disposes the subscription when the owner is destroyed.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.ObservableConverter;

public final class h_2 {
    private h_2() {
    }

    /** RxLife.toMain(owner) */
    public static <T> ObservableConverter<T, f_2<T>> c(LifecycleOwner owner) {
        return upstream -> new f_2<>(upstream, owner);
    }
}
