/*
 * View for a topic's info screen: a progress dialog with optional text, toast and error messages
 * by resource ID, topic details, and the join button state.
 */
package net.drarorel.tCloud.view.viewinterface;

import net.drarorel.network.api.response.entities.TopicDetailEntity;

public interface ITopicInfoActivityView extends BaseView{
    void showDialogProgress(boolean isShow, String msg);
    void showToastMsg(int resId);
    void showErrorMsg(int resId);
    void showView(TopicDetailEntity entity);
    void setBtnJoinState(boolean disabled);
}
