/*
 * Errors reach only printStackTrace unless a subclass overrides onError.
 */
package net.drarorel.tCloud.assistant.util;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An RxJava 2 Observer whose methods do nothing, so subclasses override only the ones they need.
 * Errors are printed.
 */
public class SimpleObserver<T> implements Observer<T> {

    /**
     * The Disposable is not kept, so a subclass that must cancel the subscription has to override
     * this method and store it.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
