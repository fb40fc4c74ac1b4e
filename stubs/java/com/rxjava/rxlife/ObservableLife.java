// Stand-in for RxLife's com.rxjava.rxlife.ObservableLife (rxlife-rxjava3, not served).
// subscribe(onNext, onError): values and errors arrive on Android's main thread (RxAndroid), and
// the subscription is disposed on the owner's ON_DESTROY.
package com.rxjava.rxlife;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

public final class ObservableLife<T> {
    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    /**
     * Only the subscribe(onNext, onError) form exists in this stub, whereas RxLife's
     * ObservableLife also offers subscribe(), subscribe(onNext), subscribe(onNext, onError,
     * onComplete) and subscribe(Observer).
     */
    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return Disposable.disposed();
        }
        Binding binding = new Binding(lifecycle);
        binding.disposable = upstream.observeOn(AndroidSchedulers.mainThread())
                .doFinally(binding::unbind)
                .subscribe(onNext, onError);
        if (!binding.disposable.isDisposed()) {
            lifecycle.addObserver(binding);
        }
        return binding.disposable;
    }

    /** Disposes the subscription when the lifecycle reaches ON_DESTROY. */
    private static final class Binding implements LifecycleEventObserver {
        private final Lifecycle lifecycle;
        private Disposable disposable;

        Binding(Lifecycle lifecycle) {
            this.lifecycle = lifecycle;
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                lifecycle.removeObserver(this);
                disposable.dispose();
            }
        }

        void unbind() {
            lifecycle.removeObserver(this);
        }
    }
}
