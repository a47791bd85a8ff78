/*
 * Drives phone binding in two stages, a code check and then a login. updateView, which runs once
 * both view and model are present, reads the user's phone number from the model into phoneNum and
 * shows it. getCheckCode asks the model to send a code to that number, but only if the number
 * passes Validator.isMobile and the network is up. bindAction checks the typed code locally before
 * the model verifies it. On a match, checkCodeSuccess logs in with the same number, and
 * loginCESuccess either warns that no magazines matched or forwards them to the confirm screen.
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
import net.drarorel.tCloud.assistant.util.JudgeEmptyUtil;
import net.drarorel.tCloud.assistant.util.Validator;
import net.drarorel.tCloud.data.model.BindByPhoneFragmentModel;
import net.drarorel.tCloud.view.activity.BindingConfirmActivity;
import net.drarorel.tCloud.view.activity.MagazineRecommendedActivity;
import net.drarorel.tCloud.view.activity.WebCommonActivity;
import net.drarorel.tCloud.view.viewinterface.IBindByPhoneFragmentView;
import net.drarorel.utils.NetworkUtil;

public class BindByPhoneFragmentPresenter extends DaggerBasePresenter<IBindByPhoneFragmentView,BindByPhoneFragmentModel> {
    private Context mContext;
    private static final String TAG="BindByPhoneFragmentPres";
    /**
     * Set only in updateView from the model; both the code request and the login use this value.
     */
    private String phoneNum;

    public BindByPhoneFragmentPresenter(Context context){
        mContext=context;
        // No view is bound in the constructor, so phoneNum is first loaded when bindView later
        // triggers updateView.
        setModel(new BindByPhoneFragmentModel(this));
    }
    @Override
    protected void updateView() {
        phoneNum=model.getUserPhoneNum();
        view().initView(phoneNum);
    }
    @Override
    public void clear() {
        unbindView();
        model=null;
    }
    //跳转游客推荐页面
    public void gotoVisitorActivity(String from){
        Intent intent = MagazineRecommendedActivity.getCallIntent(mContext);
        intent.putExtra("from",from);
        view().gotoActivity(intent);
    }
    //获取验证码
    public void getCheckCode() {
            //合法
        if(Validator.isMobile(phoneNum)){
            //网络连接，否则提示网络连接失败
            if (!NetworkUtil.isNetworkAvailable(mContext)){
                // When offline, no request is sent and the button stays enabled; an invalid number
                // falls through the outer if with no message at all.
                view().showToastByID(R.string.internet_state_error);
            }else {
                //设置验证码倒计时
                view().setCodeEnable(false);
                // The button is disabled and the timer shown before the request goes out;
                // getCodeError reverses both if the request fails.
                view().showTimerView(true);
                model.getCheckCode(phoneNum);
            }
        }
    }

    /**
     * The returned uuid is not stored, and the countdown started in getCheckCode keeps running.
     */
    public void getCodeSuccess(String uuid) {
    }

    public void getCodeError(String msg) {
        try {
            view().setCodeEnable(true);
            view().showTimerView(false);
            view().showToastByMsg(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Verification always uses the stored phoneNum, never a number read at this point.
     */
    public void bindAction(String checkCode) {
        if (checkCode(checkCode)) {
            model.checkCode(phoneNum,checkCode);
        }
    }

    /**
     * Empty input is checked before the network, so "" shows the verify-code toast even when
     * offline, and neither case reaches the model.
     */
    private boolean checkCode(String code) {
        if(TextUtils.isEmpty(code)) {
            view().showToastByID(R.string.attention_verify_code_empty);
            return false;
        }
        if (!NetworkUtil.isNetworkAvailable(mContext)){
            view().showToastByID(R.string.internet_state_error);
            return false;
        }
        return true;
    }

    public void checkCodeSuccess() {
        try {
            // Loading is shown only once the code is accepted; loginCEError and loginCESuccess
            // both hide it again.
            view().showLoading(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        model.loginCE(phoneNum);
    }

    /**
     * Loading is not touched here because it is not shown while the code is being checked.
     */
    public void checkCodeFail(String msg) {
        try {

            view().showToastByMsg(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loginCEError(String msg) {
        try {
            view().showLoading(false);
            view().showToastByMsg(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void loginCESuccess(List<Magazine> loginMagazines) {
        try {
            view().showLoading(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null or empty list only shows a toast and keeps the user on this screen; otherwise the
        // list goes to the confirm screen.
        if(JudgeEmptyUtil.isNullOrEmpty(loginMagazines)){
            //没有匹配的期刊，给出提示
            view().showToastByID(R.string.text_show_empty_magazine_by_phone);
        }else {
            //绑定成功 跳到过渡页
            Intent intent=new Intent(mContext,BindingConfirmActivity.class);
            // The cast needs the model to supply an ArrayList of Parcelable magazines.
            intent.putParcelableArrayListExtra("registered_magazines", (ArrayList<? extends Parcelable>) loginMagazines);
            view().gotoActivity(intent);
            view().finishActivity();
        }

    }


    public void gotoHelpActivity() {
        Intent intent = WebCommonActivity.getCallIntent(mContext);
        intent.putExtra("web_title",mContext.getString(R.string.text_bind_help));
        intent.putExtra("web_url", "http://portal.example/TYApp/static/question/question.htm");
        intent.putExtra("web_type",1);
        intent.putExtra("web_scale","125");
        view().gotoActivity(intent);
    }
}
