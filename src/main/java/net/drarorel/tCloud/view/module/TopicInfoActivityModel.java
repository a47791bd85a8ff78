/*
 * Loads a topic's details and sends a request to join it, passing each outcome to
 * TopicInfoActivityPresenter. Both calls follow the same path: show a progress dialog, read the
 * saved token from shared preferences (an empty string if it is absent), run the request on the IO
 * scheduler, deliver the result on the Android main thread, and hide the dialog again on success
 * or error. The isSuccess flag is shared by the callbacks of both calls.
 */
package net.drarorel.tCloud.view.module;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.drarorel.network.api.response.SimpleHeadFunc;
import net.drarorel.network.api.response.entities.HeadEntity;
import net.drarorel.network.api.response.entities.TopicDetailEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.TCloudApplication;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.presenter.TopicInfoActivityPresenter;
import net.drarorel.utils.SharedPfUtil;

public class TopicInfoActivityModel {
    private TopicInfoActivityPresenter presenter;
    /**
     * Set inside each response callback just before it is read; in toJoinTopic it carries the
     * onNext outcome over to onComplete.
     */
    private boolean isSuccess;
    private TopicDetailEntity mEntity;
    private HeadEntity mHeadEntity;

    public TopicInfoActivityModel(TopicInfoActivityPresenter presenter) {
        this.presenter = presenter;
    }

    public void getData(String topic_id){
        presenter.showDialogProgress(true, R.string.text_loading_data);
        String token = SharedPfUtil.getParam(TCloudApplication.getContext(), "token", "");

        HttpManager.getInstance().tCloutApiService
                .getTopicDetail(token, topic_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jsonList -> {
                    // Details reach the presenter only for a "200" code with a non-null body; any
                    // other code skips straight to hiding the dialog.
                    if (jsonList.Head.RspCode.equals("200")) {
                        if (jsonList.Body != null) {
                            isSuccess = true;
                            mEntity = jsonList.Body;
                        } else {
                            isSuccess = false;
                        }
                        if (isSuccess){
                            presenter.showData(mEntity);
                        }
                    }
                    presenter.showDialogProgress(false, null);
                }, throwable -> presenter.showDialogProgress(false, null));
    }

    public void toJoinTopic(String topic_id) {
        presenter.showDialogProgress(true, R.string.text_sending_data);
        String token = SharedPfUtil.getParam(TCloudApplication.getContext(), "token", "");
        HttpManager.getInstance().tCloutApiService
                .applyJoinTopicGroup(token, topic_id)
                .map(new SimpleHeadFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<HeadEntity>() {
                    @Override
                    public void onNext(HeadEntity entity) {
                        super.onNext(entity);
                        if (entity != null) {
                            isSuccess = true;
                            mHeadEntity = entity;
                        } else {
                            isSuccess = false;
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Relies on onNext having set the flag, so the stored head is passed on
                        // only when onNext received a non-null entity.
                        if (isSuccess){
                            presenter.checkJoinData(mHeadEntity);
                        }
                        presenter.showDialogProgress(false, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors only close the dialog; no message is passed to the presenter.
                        presenter.showDialogProgress(false, null);
                    }
                });
    }
}
