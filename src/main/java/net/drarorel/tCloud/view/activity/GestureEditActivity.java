/*
 * Lets the user set a gesture pattern by drawing it twice, and stores it once both drawings match.
 * A GestureContentView placed in the gesture container reports each finished pattern to a
 * callback. That callback checks the pattern's length, keeps the first drawing and compares the
 * second with it, while mIsFirstInput tracks which of the two is expected. On a match, the pattern
 * and an on flag are saved through SharedPfUtil, and the pattern goes back to the caller as the
 * result. The reset text sends the flow back to the first drawing.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.GestureContentView;
import net.drarorel.tCloud.view.widget.GestureDrawline;
import net.drarorel.tCloud.view.widget.LockIndicator;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.utils.SharedPfUtil;

public class GestureEditActivity extends BaseActivity implements View.OnClickListener{

    public final static String PARAM_PHONE_NUMBER = "PARAM_PHONE_NUMBER";
    public final static String PARAM_INTENT_CODE = "PARAM_INTENT_CODE";
    private String mParamSetUpcode = null;
    private String mParamPhoneNumber;

    /** 提示步骤编码  */
    private int mParamIntentCode;

    /** 是否第一次输入**/
    private boolean mIsFirstInput = true;

    /** 第一次输入的密码**/
    private String mFirstPassword = null;
    /** 确认输入的密码**/
    private String mConfirmPassword = null;

    private LockIndicator mLockIndicator;

    /** 提示文字**/
    private TextView mTextTip;

    private FrameLayout mGestureContainer;

    /** 手势密码**/
    private GestureContentView mGestureContentView;

    /** 顶部提示**/
    private TextView mTextTitle;


    public static final String PARAM_IS_FIRST_ADVICE="PARAM_IS_FIRST_ADVICE";
    private TextView mTextCancel;
    private TextView mTextReset;

    @Override
    protected void setViews() {
        super.setViews();
        setUpViews();
        setUpListeners();
    }


    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("设置手势密码");
    }

    private void setUpViews() {
        mTextTitle = (TextView) findViewById(R.id.text_title);
        mTextCancel = (TextView) findViewById(R.id.text_cancel);
        mTextReset = (TextView) findViewById(R.id.text_reset);
        // Reset stays inactive until a valid first pattern has been drawn, and the callback turns
        // it on then.
        mTextReset.setClickable(false);
        mLockIndicator = (LockIndicator) findViewById(R.id.lock_indicator);
        mTextTip = (TextView) findViewById(R.id.text_tip);
        mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);

        // 初始化一个显示各个点的viewGroup
        mGestureContentView = new GestureContentView(this, false, "", new GestureDrawline.GestureCallBack() {

            @Override
            public void onGestureCodeInput(String inputCode) {
                // 输入的长度太短时，
                if (!isInputPassValidate(inputCode)) {
                    mTextTip.setText(Html.fromHtml("<font color='#c70c1e'>最少链接4个点, 请重新输入</font>"));
                    mGestureContentView.clearDrawlineState(0L);
                    return;
                }
                // First drawing: it is kept as the reference and shown on the indicator, and the
                // board is cleared at once so the confirmation can be drawn.
                if (mIsFirstInput) {
                    mFirstPassword = inputCode;
                    updateCodeList(inputCode);
                    mGestureContentView.clearDrawlineState(0L);

                    mTextTip.setText("请再绘一次");
                    // 显示 [重新输入]
                    mTextReset.setClickable(true);
                    mTextReset.setText(getString(R.string.reset_gesture_code));

                } else {
                    // 输入第二次手势密码
                    if (inputCode.equals(mFirstPassword)) {
                        Toast.makeText(GestureEditActivity.this.getApplicationContext(), "设置成功",
                                Toast.LENGTH_SHORT).show();
                        // Both keys are written before finishing, so the on flag and the pattern
                        // are stored together, and the caller gets the same pattern under the
                        // questure_pwd extra.
                        SharedPfUtil.setParam(GestureEditActivity.this,"GUESTURE_ON",true);
                        SharedPfUtil.setParam(GestureEditActivity.this,"GUESTURE_PWD",inputCode);
                        // 清空手势设置控件
                        mGestureContentView.clearDrawlineState(0L);

                        Intent intent = new Intent();
                        intent.putExtra("questure_pwd",inputCode);
                        setResult(RESULT_OK,intent);
                        GestureEditActivity.this.finish();
                    } else {
                        mTextTip.setText(Html.fromHtml("<font color='#c70c1e'>与上一次绘制不一致，请重新绘制</font>"));
                        // 左右移动动画
                        Animation shakeAnimation = AnimationUtils.loadAnimation(GestureEditActivity.this,
                                R.anim.shake);
                        mTextTip.startAnimation(shakeAnimation);
                        // 保持绘制的线，1.3秒后清除
                        mGestureContentView.clearDrawlineState(1300L);

                    }
                }
                // 之后的输入均为确认输入
                mIsFirstInput = false;

            }

            @Override
            public void checkedSuccess() {

            }

            @Override
            public void checkedFail() {

            }
        });

        // 设置手势解锁显示到哪个布局里面
        mGestureContentView.setParentView(mGestureContainer);
        // Starts with no points marked on the indicator.
        updateCodeList("");
    }

    private void setUpListeners()
    {
        mTextReset.setOnClickListener(this);
    }

    /**
     * 更新指示器
     *
     * @param input
     */
    private void updateCodeList(String input) {
        // 更新选中的图案
        mLockIndicator.setPath(input);
    }


    /**
     * 检查用户输入手势密码长度是否合法
     * @param inputPassword 用户输入的密码
     * @return 是否合法
     */
    private boolean isInputPassValidate(String inputPassword) {
        // Null, empty or shorter than four characters is rejected. For example, a code of length 3
        // returns false and length 4 passes.
        if (TextUtils.isEmpty(inputPassword) || inputPassword.length() < 4) {
            return false;
        }

        return true;
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.text_cancel:
                finish();
                break;
            case R.id.text_reset:
                // 初始设置为第一次输入
                mIsFirstInput = true;
                // 消掉原始勾选的密码
                updateCodeList("");

                mTextTip.setText(getString(R.string.set_gesture_pattern));

                break;
        }
    }
    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_gesture_edit;
    }
}
