/*
 * Screen that takes an account and password, hands them to a presenter to log in and bind, and
 * offers help and visitor links. onCreate reads the "from" argument, onCreateView inflates the
 * layout, binds the views and sets up a tappable span in the note text, and onActivityCreated
 * injects the context and presenter from the host activity's component before binding the
 * presenter to this view. The presenter then calls back through the view methods to show or close
 * the loading dialog, start activities, finish the host, or toast. onDestroyView releases the view
 * bindings, and onDestroy clears the presenter.
 */
package net.drarorel.tCloud.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import javax.inject.Inject;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.dagger.component.UserComponent;
import net.drarorel.tCloud.presenter.BindByEmailFragmentPresenter;
import net.drarorel.tCloud.view.activity.BindingActivity;
import net.drarorel.tCloud.view.activity.WebCommonActivity;
import net.drarorel.tCloud.view.fragment.base.DaggerBaseFragment;
import net.drarorel.tCloud.view.viewinterface.IBindByEmailFragmentView;

public class BindByEmailFragment extends DaggerBaseFragment implements IBindByEmailFragmentView {

    @BindView(R.id.edt_binding_account_fm_bind_by_email)
    EditText mEdtBindingAccountFmBindByEmail;
    @BindView(R.id.edt_binding_pw_fm_bind_by_email)
    EditText mEdtBindingPwFmBindByEmail;
    @BindView(R.id.tv_empty1_fm_bind_by_email)
    TextView mTvEmpty1FmBindByEmail;
    @Inject
    Context mContext;
    @Inject
    BindByEmailFragmentPresenter mPresenter;
    Unbinder unbinder;
    private String from;


    /**
     * The "from" value travels in the arguments Bundle, so it survives the fragment being
     * recreated. onCreate reads it back under the same key, and it is later passed to
     * gotoVisitorActivity.
     */
    public static BindByEmailFragment newInstance(String from) {
        BindByEmailFragment fragment = new BindByEmailFragment();
        Bundle args = new Bundle();
        args.putString("from",from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the fragment to be built through newInstance. Without arguments, getArguments()
        // returns null and this line throws.
        from = getArguments().getString("from");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_bind_by_email, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        initView();
        return inflate;
    }

    private void initView() {

        SpannableStringBuilder spannableStr = new SpannableStringBuilder(getText(R.string.text_account_binding_note));
        //*重点*
        mTvEmpty1FmBindByEmail.setMovementMethod(LinkMovementMethod.getInstance());

        // The span covers indices 5 up to 9, exclusive, so four characters of the note text become
        // the link. The text must be at least 9 characters long, or setSpan throws.
        // LinkMovementMethod, set above, is what delivers taps on the span to Clickable.onClick.
        spannableStr.setSpan(new Clickable(), 5, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvEmpty1FmBindByEmail.setText(spannableStr);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must come before bindView, because mPresenter stays null until the component
        // fills it. Clicks routed to the presenter rely on this having run.
        getComponent().inject(this);

        mPresenter.bindView(this);
    }

    @Override
    protected UserComponent getComponent() {
        // Assumes the host is a BindingActivity. Any other host makes this cast throw
        // ClassCastException.
        return ((BindingActivity) getActivity()).getComponent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields and click listeners, so they must not be used between here and
        // the next onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is cleared only when the fragment itself is destroyed, not when its view
        // is torn down.
        mPresenter.clear();
    }


    /**
     * Sends each of the three clickable views to its presenter action. Both typed values are
     * trimmed, so surrounding spaces never reach loginCEAccount.
     */
    @OnClick({R.id.tv_bind_help_fm_bind_by_email, R.id.btn_binding_fm_bind_by_email, R.id.tv_visitor_fm_bind_by_email})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bind_help_fm_bind_by_email:
                mPresenter.gotoHelpActivity();
                break;
            case R.id.btn_binding_fm_bind_by_email:
                mPresenter.loginCEAccount(
                        mEdtBindingAccountFmBindByEmail.getText().toString().trim(),
                        mEdtBindingPwFmBindByEmail.getText().toString().trim()
                );
                break;
            case R.id.tv_visitor_fm_bind_by_email:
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

    /**
     * An inner, non-static class, so it reads the fragment's mContext and resources. A tap
     * therefore needs the fragment to be attached and already injected.
     */
    class Clickable extends ClickableSpan {

        public Clickable() {
        }

        @Override
        public void onClick(View widget) {
            // 在应用内的网页页面中打开采编平台
            Intent intent;
            // The extras below are read by WebCommonActivity under these exact keys, so their
            // names must match what that activity expects.
            intent = WebCommonActivity.getCallIntent(mContext);
            intent.putExtra("web_title", "采编平台");
            intent.putExtra("web_url", "http://find.publisher.example");
            intent.putExtra("web_type", 1);
            intent.putExtra("web_scale", "-1");
            BindByEmailFragment.this.startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setColor(getResources().getColor(R.color.common_blue));
            paint.setUnderlineText(true);
        }
    }
}
