/*
 * Screen for binding by a texted code. The presenter supplies the phone number through initView,
 * the user requests a code, types it in and submits it, and help and visitor links go through the
 * same presenter. When the presenter calls showTimerView(true), MyRunnable is posted. Each run
 * sends an empty message to MyHandler and reposts itself one second later. MyHandler lowers its
 * count and updates the code label, and when the count reaches zero resetGetCodeView restores the
 * label and removes every queued callback. MyRunnable holds MyHandler only weakly, and MyHandler
 * holds the fragment only weakly.
 */
package net.drarorel.tCloud.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.dagger.component.UserComponent;
import net.drarorel.tCloud.presenter.BindByPhoneFragmentPresenter;
import net.drarorel.tCloud.view.activity.BindingActivity;
import net.drarorel.tCloud.view.fragment.base.DaggerBaseFragment;
import net.drarorel.tCloud.view.viewinterface.IBindByPhoneFragmentView;

public class BindByPhoneFragment extends DaggerBaseFragment implements IBindByPhoneFragmentView {

    @BindView(R.id.tv_phone_num_fm_bind_by_phone)
    TextView mTvPhoneNumFmBindByPhone;
    @BindView(R.id.edt_binding_code_fm_bind_by_phone)
    EditText mEdtBindingCodeFmBindByPhone;
    @BindView(R.id.tv_code_action_fm_bind_by_phone)
    TextView mTvCodeActionFmBindByPhone;
    /**
     * Null until onActivityCreated injects it, so the click handlers depend on injection having
     * run first.
     */
    @Inject
    BindByPhoneFragmentPresenter mPresenter;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_bind_by_phone, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getComponent().inject(this);
        mPresenter.bindView(this);
    }

    @Override
    protected UserComponent getComponent() {
        // Assumes the host is a BindingActivity; any other host makes the cast throw.
        return ((BindingActivity) getActivity()).getComponent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the one-second loop. Without this, the queued runnable keeps reposting itself and
        // sending messages after the fragment is gone.
        mHandler.removeCallbacksAndMessages(null);
        mRunnable = null;
    }

    private String from;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws if the fragment was created without the arguments set by newInstance.
        from = getArguments().getString("from");
    }

    public static BindByPhoneFragment newInstance(String from) {
        BindByPhoneFragment fragment = new BindByPhoneFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from",from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick({R.id.tv_code_action_fm_bind_by_phone, R.id.tv_bind_help_fm_bind_by_phone, R.id.btn_binding_fm_bind_by_phone, R.id.tv_visitor_fm_bind_by_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code_action_fm_bind_by_phone:
                mPresenter.getCheckCode();
                break;
            case R.id.tv_bind_help_fm_bind_by_phone:
                mPresenter.gotoHelpActivity();
                break;
            case R.id.btn_binding_fm_bind_by_phone:
                // Only the trimmed code is passed here; the phone number is not read from the
                // view.
                mPresenter.bindAction(mEdtBindingCodeFmBindByPhone.getText().toString().trim());
                break;
            case R.id.tv_visitor_fm_bind_by_phone:
                mPresenter.gotoVisitorActivity(from);
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading(boolean active) {
        if (active) {
            LoadingUtil.showProgressDialog(getActivity(), "正在登陆...");
        } else {
            LoadingUtil.closeProgressDialog();
        }
    }

    @Override
    public void gotoActivity(Intent intent) {
        getActivity().startActivity(intent);
    }

    @Override
    public void finishActivity() {
        getActivity().finish();
    }

    @Override
    public void showToastByID(int id) {
        showToastByMsg(getString(id));
    }

    @Override
    public void showToastByMsg(String msg) {
        showToastMessage(msg);
    }

    @Override
    public void initView(String phoneNum) {
        mTvPhoneNumFmBindByPhone.setText(phoneNum);
    }

    @Override
    public void setCodeEnable(boolean enable) {
        // Only toggles whether taps register, not how the label looks. The label text is set
        // separately by the timer methods.
        mTvCodeActionFmBindByPhone.setClickable(enable);
    }

    /**
     * MyHandler is built with Handler's no-argument constructor, so it uses the Looper of the
     * thread that creates this fragment. mRunnable is made from it right below, so the order of
     * these two fields matters.
     */
    private final MyHandler mHandler = new MyHandler(this);
    private Runnable mRunnable = new MyRunnable(mHandler);

    @Override
    public void showTimerView(boolean enable) {
        if (enable) {
            // The first run happens at once. The label shows 59 straight away, then 58 a second
            // later, and so on.
            mHandler.post(mRunnable);
        } else {
            resetGetCodeView();
        }
    }

    private void updateTimerView(int count) {// 通过Handler 60s倒计时
        // On the last tick count is 0. The formatted text is set and then replaced at once by
        // resetGetCodeView, so "0" is never really seen.
        mTvCodeActionFmBindByPhone.setText(formatStr(R.string.text_format_timer, String.valueOf(count)));
        if (count <= 0) {
            resetGetCodeView();
        }
    }

    private String formatStr(int stringID, String formatParams) {
        // The string resource's format placeholder receives the count as a string.
        return String.format(getString(stringID), formatParams);
    }

    private void resetGetCodeView() {
        mTvCodeActionFmBindByPhone.setText(R.string.text_get_it_again);
        setCodeEnable(true);
        // Removes both pending messages and the runnable's delayed repost. Each run posts its
        // delayed repost before its message is handled, so the repost is already queued when this
        // runs and is removed with it.
        mHandler.removeCallbacksAndMessages(null);
    }

    private static class MyRunnable implements Runnable {
        /**
         * A weak reference, so a queued runnable does not keep the handler reachable. Once the
         * handler is collected, run does nothing and the loop ends.
         */
        private WeakReference<MyHandler> mHandler;

        public MyRunnable(MyHandler handler) {
            mHandler = new WeakReference<MyHandler>(handler);
        }

        @Override
        public void run() {
            MyHandler handler = mHandler.get();
            if (handler != null) {
                handler.sendEmptyMessage(0);
                // Reposting itself every 1000 ms is what gives one tick per second.
                handler.postDelayed(this, 1000L);
            }
        }
    }

    /**
     * Static, with a weak reference to the fragment, so messages still waiting in the queue do not
     * keep a destroyed fragment alive.
     */
    private static class MyHandler extends Handler {
        /**
         * The count lives in the handler and carries over between countdowns. It is set back to 60
         * only when it reaches zero.
         */
        private int count = 60;
        private WeakReference<BindByPhoneFragment> regInstance;

        public MyHandler(BindByPhoneFragment instance) {
            regInstance = new WeakReference<>(instance);
        }

        @Override
        public void handleMessage(Message msg) {
            BindByPhoneFragment instance = regInstance.get();
            if (instance != null) {
                // Pre-decrement, so the first message shows 59, not 60.
                instance.updateTimerView(--count);
            }
            // Resets the count even when the fragment has been collected, so the next countdown
            // starts at 60 again.
            if (count <= 0) {
                count = 60;
            }
        }
    }
}
