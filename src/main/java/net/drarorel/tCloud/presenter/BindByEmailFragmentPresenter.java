/*
 * Drives the e-mail binding screen. loginCEAccount checks that account and password are non-empty,
 * remembers the account, shows loading and hands the login to the model, which reports back
 * through showSuccess or showError. On success the account is saved under "email" in shared
 * preferences, the matched magazines go to the binding-confirm screen, and the current screen
 * finishes. The other methods only build intents for the visitor and help pages and open them
 * through the bound view.
 */
package net.drarorel.tCloud.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.network.api.response.entities.Magazine;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.data.model.BindByEmailFragmentModel;
import net.drarorel.tCloud.view.activity.BindingConfirmActivity;
import net.drarorel.tCloud.view.activity.MagazineRecommendedActivity;
import net.drarorel.tCloud.view.activity.WebCommonActivity;
import net.drarorel.tCloud.view.viewinterface.IBindByEmailFragmentView;
import net.drarorel.utils.SharedPfUtil;

public class BindByEmailFragmentPresenter extends DaggerBasePresenter<IBindByEmailFragmentView,BindByEmailFragmentModel>{
    private Context mContext;
    /**
     * Account from the latest login that passed validation; showSuccess receives only magazines,
     * so this is what it saves.
     */
    private String mAccount;
    public BindByEmailFragmentPresenter(Context mContext){
        this.mContext=mContext;
        // The model gets this presenter as its callback target; no view is bound yet, so setModel
        // does not call updateView here.
        setModel(new BindByEmailFragmentModel(this));
    }
    @Override
    protected void updateView() {}
    @Override
    public void clear() {
        // clear must be the last call: after it view() returns null and model is null.
        unbindView();
        model=null;
    }
    //跳转游客推荐页面
    public void gotoVisitorActivity(String from){
        Intent intent = MagazineRecommendedActivity.getCallIntent(mContext);
        intent.putExtra("from",from);
        view().gotoActivity(intent);
    }

    /**
     * 登录成功后,跳转匹配期刊界面
     * @param registeredMagazines
     */
    public void showSuccess(List<Magazine> registeredMagazines) {
        showLoadingView(false);
        //绑定成功 存邮箱
        SharedPfUtil.setParam(mContext,"email",mAccount);
        //绑定成功 跳到过渡页
        Intent intent=new Intent(mContext, BindingConfirmActivity.class);
        // The cast only works if the model delivers an ArrayList; any other List type throws
        // ClassCastException here.
        intent.putParcelableArrayListExtra("registered_magazines", (ArrayList<? extends Parcelable>) registeredMagazines);
        view().gotoActivity(intent);
        view().finishActivity();
    }

    public void showError(String msg) {
        showLoadingView(false);
        view().showToastByMsg(msg);
    }

    /**
     * The try/catch means a missing view only prints a stack trace instead of throwing from the
     * loading toggle.
     */
    private void showLoadingView(boolean isVisibility){
        try {
            view().showLoading(isVisibility);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 登录CE帐号
     * @param account
     * @param password
     */
    public void loginCEAccount(String account, String password) {
        // Example: an empty account shows account_empty_error and returns early, so mAccount keeps
        // its old value and the model is not called.
        if (checkoutData(account, password)) {
            mAccount=account;
            showLoadingView(true);
            model.loginCE(account,password);
        }
    }
    private boolean checkoutData(String account, String password) {
        if (TextUtils.isEmpty(account)) {
            view().showToastByID(R.string.account_empty_error);
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            view().showToastByID(R.string.password_empty_error);
            return false;
        }
        return true;
    }

    public void gotoHelpActivity() {
        Intent intent = WebCommonActivity.getCallIntent(mContext);
        intent.putExtra("web_title",mContext.getString(R.string.text_bind_help));
        intent.putExtra("web_url", "http://portal.example/TYApp/static/question/question.htm");
        intent.putExtra("web_type",1);
        // The help page is opened with a title, the portal help URL, type 1 and scale "125" as
        // extras.
        intent.putExtra("web_scale","125");
        view().gotoActivity(intent);
    }
}
