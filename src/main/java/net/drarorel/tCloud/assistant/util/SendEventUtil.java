/*
 * Sends statistics events through HttpManager's API service from one process-wide instance. The
 * request runs on the io scheduler, and the response or error is delivered on the main thread to
 * the single listener registered with setEventListener. The listener is read when the result
 * arrives, not when the event is sent.
 */
package net.drarorel.tCloud.assistant.util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.manager.HttpManager;

/**
 * Desc:发送统计事件数据
 */
public class SendEventUtil {

    /**
     * The field is volatile, so the double-checked locking in getInstance never lets another
     * thread see an instance that is not fully constructed.
     */
    private static volatile SendEventUtil instance = null;
    /**
     * Only one listener exists. Setting a new one, or null, changes who receives the results of
     * requests still in flight.
     */
    private SendEventListener mListener;

    private SendEventUtil() {
    }

    public static SendEventUtil getInstance() {
        if (instance == null) {
            synchronized (SendEventUtil.class) {
                if (instance == null) {
                    instance = new SendEventUtil();
                }
            }
        }
        return instance;
    }

    public void setEventListener(SendEventListener mListener) {
        this.mListener = mListener;
    }

    /**
     * 发送统计事件
     * @param data
     * @param type
     */
    public void sendEventData(String data, String type) {

        // subscribeOn puts the network call on the io scheduler. observeOn delivers onNext and
        // onError on the Android main thread, where the listener is called.
        HttpManager.getInstance().tCloutApiService.sendEventData(data, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<GenericResponse>() {
                    @Override
                    public void onNext(GenericResponse responseBody) {
                        super.onNext(responseBody);
                        if (mListener != null) {
                            mListener.sendSuccess(responseBody);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mListener != null) {
                            mListener.sendError(e);
                        }
                    }
                });

    }


    public interface SendEventListener {
        /**
         * 发送统计接口成功
         * @param responseBody
         */
        void sendSuccess(GenericResponse responseBody);

        /**
         * 发送统计接口失败
         * @param t
         */
        void sendError(Throwable t);
    }

}
