/*
 * Connects a topic-detail view with TopicInfoActivityModel. startByPara and joinTopic forward
 * requests to the model, which reports back through showData, checkJoinData and
 * showDialogProgress. The view is held through a WeakReference and read via view(); each callback
 * returns early when that is null, so results arriving after unBind or after the view is collected
 * are dropped. bindView can attach a view again after unBind.
 */
package net.drarorel.tCloud.presenter;

import android.content.Context;

import java.lang.ref.WeakReference;

import net.drarorel.network.api.response.entities.HeadEntity;
import net.drarorel.network.api.response.entities.TopicDetailEntity;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.module.TopicInfoActivityModel;
import net.drarorel.tCloud.view.viewinterface.ITopicInfoActivityView;

public class TopicInfoActivityPresenter implements BasePresenter {
    private WeakReference<ITopicInfoActivityView> view;
    private TopicInfoActivityModel model = null;

    public TopicInfoActivityPresenter(ITopicInfoActivityView view) {
        this.view = new WeakReference<>(view);
        // The field initializer has already set model to null, so this branch always runs and
        // every presenter gets its own model wired back to it.
        if (model == null) {
            setModel(new TopicInfoActivityModel(this));
        }
    }

    public void startByPara(String date) {
        model.getData(date);
    }

    @Override
    public void start() {
    }

    public ITopicInfoActivityView view() {
        // Returns null both after unBind has cleared the reference and when the referenced view
        // has been garbage collected.
        return this.view == null ? null : this.view.get();
    }

    public void unBind() {
        this.view = null;
    }

    public void setModel(TopicInfoActivityModel model) {
        this.model = model;
    }

    public void showDialogProgress(boolean show, Integer content) {
        if (view() == null) {
            return;
        }
        String message = null;
        if (content != null) {
            // The view implementation must also be a Context for this cast to work; content is a
            // string resource id, and a null id shows or hides the dialog with a null message.
            message = ((Context) view()).getString(content);
        }
        view().showDialogProgress(show, message);
    }

    public void showData(TopicDetailEntity date) {
        if (view() == null) {
            return;
        }
        view().showView(date);
        // String.valueOf lets this compare whatever type getIsJoin returns: "1" means already
        // joined and disables the join button, and any other value enables it.
        if (String.valueOf(date.getIsJoin()).equals("1")) {
            view().setBtnJoinState(false);
        } else {
            view().setBtnJoinState(true);
        }


    }

    public void bindView(ITopicInfoActivityView view) {
        this.view = new WeakReference<>(view);
    }

    public void joinTopic(String topicID) {
        model.toJoinTopic(topicID);
    }

    public void checkJoinData(HeadEntity date) {
        if (view() == null) {
            return;
        }
        // "201" is a successful join, so the button is disabled; "500" shows a network error and
        // re-enables the button so the user can retry; any other code leaves the UI unchanged.
        switch (date.RspCode) {
            case "201":
                view().showToastMsg(R.string.attention_join_topic_success);
                view().setBtnJoinState(false);
                break;
            case "500":
                view().showErrorMsg(R.string.internet_error);
                view().setBtnJoinState(true);
                break;
            default:
                break;
        }
    }
}
