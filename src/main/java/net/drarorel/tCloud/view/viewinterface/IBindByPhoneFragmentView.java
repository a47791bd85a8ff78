/*
 * Phone-binding fragment view with toasts and closing, plus setting up with a number, enabling the
 * code button and showing a timer.
 */
package net.drarorel.tCloud.view.viewinterface;

public interface IBindByPhoneFragmentView extends  IBaseFragmentView{
    void showToastByID(int id);

    void showToastByMsg(String msg);

    void finishActivity();

    void initView(String number);

    void setCodeEnable(boolean isTimer);

    void showTimerView(boolean isShow);
}
