// Stand-in for RxLife (com.rxjava.rxlife.RxLife of rxlife-rxjava3, not served). toMain(owner) is a
// converter for Observable.to that delivers on Android's main thread and disposes the subscription
// when the owner is destroyed.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.ObservableConverter;

public final class RxLife {
    private RxLife() {
    }

    public static <T> ObservableConverter<T, ObservableLife<T>> toMain(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream, owner);
    }
}
