/*
 * A feedback form for correcting an author's details: the user toggles up to three category
 * buttons, writes a message, and sends both with the author's data. start passes the AuthorEntity
 * as an extra, setViews reads it back and wires the text counter and touch handling, and
 * onViewClicked handles toggles and sending. The flag and type fields hold the toggle state that
 * the send branch turns into a comma-separated type list. A request goes out only when a LoginUser
 * instance and an author both exist.
 */
package net.drarorel.tCloud.feature.ui.user.composition;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.AuthorEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.Tools;

/**
 * describe:信息纠正反馈
 */

public class CorrectionActivity extends BaseActivity {
    @BindView(R.id.btn_1)
    Button btn1;
    @BindView(R.id.btn_2)
    Button btn2;
    @BindView(R.id.btn_3)
    Button btn3;
    @BindView(R.id.tv_content)
    EditText tvContent;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.tv_num)
    TextView tvNum;

    /**
     * flagN is true while button N is selected.
     */
    private boolean flag1, flag2, flag3;
    private AuthorEntity author;
    /**
     * typeN is "N" while selected, "" after deselecting, and null before the first tap; every
     * check uses TextUtils.isEmpty, so null and "" count the same.
     */
    private String type1, type2, type3;

    @Override
    protected void initTitleBar(TitleBar headerBar) {
        headerBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        headerBar.setLeftClickListener(v -> finish());
        headerBar.setTitle("信息纠正反馈");
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_correction;
    }

    /**
     * Read back with getSerializableExtra, so the author must go in as a Serializable extra.
     */
    public static void start(Context context, AuthorEntity author) {
        Intent intent = new Intent(context, CorrectionActivity.class);
        intent.putExtra("author", author);
        context.startActivity(intent);
    }

    @Override
    protected void setViews() {
        // Null when the screen was started without the extra; send then does nothing.
        author = (AuthorEntity) getIntent().getSerializableExtra("author");
        // 500 is the count shown as the limit in the counter label.
        tvContent.addTextChangedListener(new EditChangedListener(500, tvNum, btnSend));
        tvContent.setOnTouchListener((v, event) -> {
            // Stops scrolling parents from taking the gesture while the text box is touched, so it
            // can scroll its own text; the hold is released on ACTION_UP.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            // Returning false lets the EditText still handle the event for focus, cursor and
            // scrolling.
            return false;
        });
    }

    @OnClick({R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_1:
                // Each tap flips the button between selected and normal, e.g. two taps on btn_1
                // leave type1 as "".
                flag1 = !flag1;
                if (flag1) {
                    btn1.setBackgroundResource(R.drawable.btn_selected);
                    type1 = "1";
                } else {
                    btn1.setBackgroundResource(R.drawable.btn_normal);
                    type1 = "";
                }
                break;
            case R.id.btn_2:
                flag2 = !flag2;
                if (flag2) {
                    btn2.setBackgroundResource(R.drawable.btn_selected);
                    type2 = "2";
                } else {
                    btn2.setBackgroundResource(R.drawable.btn_normal);
                    type2 = "";
                }
                break;
            case R.id.btn_3:
                flag3 = !flag3;
                if (flag3) {
                    btn3.setBackgroundResource(R.drawable.btn_selected);
                    type3 = "3";
                } else {
                    btn3.setBackgroundResource(R.drawable.btn_normal);
                    type3 = "";
                }
                break;
            case R.id.btn_send:
                LoginUser loginUser = LoginUser.getInstance();
                // If either is missing, the tap shows nothing and sends nothing.
                if (loginUser != null && author != null) {
                    // The progress dialog is closed in both callbacks below.
                    LoadingUtil.showProgressDialog(this, "loading");
                    String type = "";
                    // Builds the type list in ascending order from the selected categories, e.g.
                    // btn_1 and btn_3 selected give "1,3". With none selected, type stays "".
                    if (!TextUtils.isEmpty(type1) && !TextUtils.isEmpty(type2) && !TextUtils.isEmpty(type3)) {
                        type = type1 + "," + type2 + "," + type3;
                    } else if (!TextUtils.isEmpty(type1) && !TextUtils.isEmpty(type2) && TextUtils.isEmpty(type3)) {
                        type = type1 + "," + type2;
                    } else if (!TextUtils.isEmpty(type1) && TextUtils.isEmpty(type2) && !TextUtils.isEmpty(type3)) {
                        type = type1 + "," + type3;
                    } else if (!TextUtils.isEmpty(type1) && TextUtils.isEmpty(type2) && TextUtils.isEmpty(type3)) {
                        type = type1;
                    } else if (TextUtils.isEmpty(type1) && !TextUtils.isEmpty(type2) && !TextUtils.isEmpty(type3)) {
                        type = type2 + "," + type3;
                    } else if (TextUtils.isEmpty(type1) && !TextUtils.isEmpty(type2) && TextUtils.isEmpty(type3)) {
                        type = type2;
                    } else if (TextUtils.isEmpty(type1) && TextUtils.isEmpty(type2) && !TextUtils.isEmpty(type3)) {
                        type = type3;
                    }

                    // The magazine name comes from the logged-in user; the other fields come from
                    // the author passed in.
                    String mName = loginUser.currentMagazineName;
                    String uName = author.getAuthorName();
                    String phone = author.getMobilePhone();
                    Map<String, String> params = new HashMap<>();
                    params.put("mname", mName);
                    params.put("uname", uName);
                    params.put("phone", phone);
                    params.put("type", type);
                    params.put("info", Tools.getEditText(tvContent));
                    params.put("unid", author.getUnit());
                    params.put("ResearchDirection", author.getResearchDirection());

                    // The request runs on an IO thread and the callbacks run on the main thread,
                    // since they show toasts and touch the activity.
                    HttpManager.getInstance().tCloutApiService.send(params)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((GenericResponse response) -> {
                                Tools.showToast(appContext, "发送成功");
                                LoadingUtil.closeProgressDialog();
                                // On success the screen closes.
                                finish();
                            }, e -> {
                                // On failure the screen stays open with the text kept, so the user
                                // can send again.
                                Tools.showToast(appContext, "发送失败");
                                LoadingUtil.closeProgressDialog();
                            });
                }
                break;
        }
    }

    /**
     * Keeps the character counter and the send button in step with the text box.
     */
    static class EditChangedListener implements TextWatcher {
        private int countNum;
        private TextView tvNum;
        private Button btnSend;

        EditChangedListener(int num, TextView tvNum, Button btnSend) {
            countNum = num;
            this.tvNum = tvNum;
            this.btnSend = btnSend;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // With limit 500, 120 characters show "120/500"; at 501 a fixed notice replaces the
            // count. The text itself is not cut.
            if (countNum >= s.length()) {
                String num = s.length() + "/" + countNum;
                tvNum.setText(num);
            } else {
                tvNum.setText("不能再输入");
            }

            // Send is enabled only while the text is non-empty; choosing a category is not
            // required.
            if (!TextUtils.isEmpty(s)) {
                btnSend.setBackgroundColor(Color.parseColor("#3096d0"));
                btnSend.setEnabled(true);
            } else {
                btnSend.setBackgroundColor(Color.parseColor("#d6d7d7"));
                btnSend.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
