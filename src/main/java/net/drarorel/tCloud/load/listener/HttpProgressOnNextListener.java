/*
 * Callback contract for a request with progress. Subclasses must handle start, each result,
 * completion and progress updates, while stop, pause and error do nothing by default.
 */
package net.drarorel.tCloud.load.listener;

/**
 * 由于http请求对于请求成功返回的数据都是不确定的，所以这里添加了泛型，具体数据在回调的时候处理
 */
public abstract class HttpProgressOnNextListener<T> {

    /**
     * 成功后的回调方法
     */
    public abstract void onNext(T t);

    public abstract void onStart();

    public abstract void onComplete();

    public void onStop() {
    }

    public void onPuase() {
    }

    public void onError(Throwable e) {
    }

    public abstract void updateProgress(long readLength, long countLength);
}
