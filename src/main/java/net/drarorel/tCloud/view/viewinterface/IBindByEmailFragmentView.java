/*
 * Email-binding fragment view: toasts by resource ID or text, and closing its activity.
 */
package net.drarorel.tCloud.view.viewinterface;

public interface IBindByEmailFragmentView extends IBaseFragmentView{
    void showToastByID(int id);

    void showToastByMsg(String msg);

    void finishActivity();
}
