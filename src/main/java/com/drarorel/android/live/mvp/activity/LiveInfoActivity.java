/*
 * Collects a live session's title, abstract, cover image, optional start time and a visibility
 * choice, then submits them. When all three required fields pass, a string map is serialized with
 * Gson and passed with the cover's file path to LiveInfoPresenter.addlive. The cover path and the
 * friend list both arrive in onActivityResult, from the Matisse picker and from a friend activity
 * loaded by class name. The visibility code lives in the date field, which the radio group and
 * openFriendPicker both write. live(liveId) picks the next screen from whether a start time was
 * entered. showProgress and onCompleted share the dialog field, so they must be called in pairs.
 */
package com.drarorel.android.live.mvp.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.drarorel.android.live.R;
import com.drarorel.android.live.mvp.base.BaseActivity;
import com.drarorel.android.live.mvp.presenter.LiveInfoPresenter;
import com.drarorel.android.live.utils.ProgressUtils;
import com.drarorel.android.live.view.date.DateChooseWheelViewDialog;
import com.drarorel.android.live.view.dialog.CustomDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.drarorel.utils.FileUtil;
import net.drarorel.utils.SharedPfUtil;

public class LiveInfoActivity extends BaseActivity {

    private ImageView mIvLeft;
    private TextView tip;
    private TextView mTvTitle;
    private TextView mIvRight;
    private EditText mLiveTitle;
    private TextView mLiveTrailer;
    private SwitchCompat mNoneCoverCompat;
    private EditText mLiveAbstract;
    /**
     * The two request codes tell the cover-picker result apart from the friend-picker result in
     * onActivityResult.
     */
    private static final int CHOOSE_PIC_REQUEST_CODE = 573;
    private static final int FRIEND_REQUEST_CODE = 201;
    /**
     * Preference key that onDestroy resets to an empty string.
     */
    public static final String LAST_SELECTED = "last_selected_contacts";
    /**
     * Holds at most one path, because it is cleared before each add and the picker allows a single
     * selection.
     */
    private List<String> photos;
    private ImageView mIvAcLiveInfoCover;
    private SimpleDraweeView mIvAcLiveInfoAction;
    private TextView mTvCreateLiveAction;
    private TextView mTvEditAction;
    private RadioGroup mRadioGroup;
    /**
     * Sent as "premissionType". It is "0" for the public option, "1" once openFriendPicker runs,
     * and "2" for any other checked option.
     */
    private String date = "0";
    /**
     * Set to true only while the part option is the checked one. The click listener on the group's
     * second child reads it.
     */
    private boolean flag = false;
    private Dialog dialog;
    private LiveInfoPresenter liveInfoPresenter;
    /**
     * Filled only by a successful cover pick. While it is empty, submitting stops at the cover
     * check.
     */
    private String imagePath;
    /**
     * Stays null until the friend picker returns RESULT_OK. It is sent as "premissionArray".
     */
    private String friendStr;
    private LinearLayout tiplayout;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, LiveInfoActivity.class));
    }

    @Override
    public int getRootViewId() {
        return R.layout.activity_live_info;
    }

    /**
     * The submit listener uses tip, tiplayout and the text fields, which are looked up later in
     * this method. This works because the listener only runs on a click, after initUI has
     * finished.
     */
    @Override
    public void initUI() {
        photos = new ArrayList<>();
        liveInfoPresenter = new LiveInfoPresenter(this);
        mIvLeft = findViewById(R.id.ivLeft);
        mIvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle = findViewById(R.id.tvTitle);
        mTvTitle.setText(getString(R.string.live_info));
        mIvRight = findViewById(R.id.ivRight);
        mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in the order title, abstract, cover. The first failure shows its
                // message in tiplayout and schedules hiding after two seconds. Only when all three
                // pass is the request built.
                Map<String, String> jsonParam = new HashMap<>();
                if (TextUtils.isEmpty(mLiveTitle.getText())) {
                    tip.setText("标题不能为空");
                    tiplayout.setVisibility(View.VISIBLE);
                    hideAttentionView();
                } else if (TextUtils.isEmpty(mLiveAbstract.getText())) {
                    tip.setText("摘要不能为空");
                    hideAttentionView();
                    tiplayout.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(imagePath)) {
                    tip.setText("请上传封面");
                    hideAttentionView();
                    tiplayout.setVisibility(View.VISIBLE);
                } else {
                    tiplayout.setVisibility(View.GONE);
                    // liveId, userId and liveImageUrl go out empty. The image travels separately,
                    // as a file path, in the second argument to addlive.
                    jsonParam.put("liveId", "");
                    jsonParam.put("userId", "");
                    jsonParam.put("liveTitle", mLiveTitle.getText().toString());
                    jsonParam.put("liveInfo", mLiveAbstract.getText().toString());
                    jsonParam.put("liveImageUrl", "");
                    // This is an empty string when the start-time switch is off, because turning
                    // it off clears the text.
                    jsonParam.put("livePreviewDate", mLiveTrailer.getText().toString());
                    jsonParam.put("premissionType", date);
                    jsonParam.put("premissionArray", friendStr);
                    String json = new Gson().toJson(jsonParam);
                    liveInfoPresenter.addlive(json, imagePath);
                }
            }
        });
        tip=  (TextView) findViewById(R.id.tip);
       tiplayout=  (LinearLayout) findViewById(R.id.tiplayout);
        mIvAcLiveInfoCover = findViewById(R.id.iv_ac_live_info_cover);
        mIvAcLiveInfoAction = findViewById(R.id.iv_ac_live_info_action);
        mTvCreateLiveAction = findViewById(R.id.tv_create_live_action);
        mTvEditAction = findViewById(R.id.tv_ac_live_info_live_edit_action);
        // All three cover controls open the same picker. After a pick, the first two are hidden
        // and only the edit control stays visible.
        mIvAcLiveInfoAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPhotoPicker();
            }
        });
        mTvCreateLiveAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPhotoPicker();
            }
        });
        mTvEditAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPhotoPicker();
            }
        });
        mLiveTitle = findViewById(R.id.live_title);
        mLiveTrailer = findViewById(R.id.live_trailer);
        mLiveTrailer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDatePicker();
            }
        });
        mNoneCoverCompat = findViewById(R.id.noneCoverCompat);
        // Turning the switch on shows the start-time field and opens the date picker at once.
        // Turning it off clears the text, so live() takes the no-start-time path.
        mNoneCoverCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mLiveTrailer.setVisibility(View.VISIBLE);
                    openDatePicker();
                } else {
                    mLiveTrailer.setText("");
                    mLiveTrailer.setVisibility(View.GONE);
                }
            }
        });
        mLiveAbstract = findViewById(R.id.live_abstract);
        mRadioGroup = findViewById(R.id.radioBtnG_ac_live_info);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Choosing the part option only raises flag here. date becomes "1" later, inside
                // openFriendPicker, when the picker opens from the child's click listener.
                if (checkedId == R.id.radioBtn_pub_ac_live_info) {
                    date = "0";
                    flag = false;
                } else if (checkedId == R.id.radioBtn_part_ac_live_info) {
                    flag = true;
                    if (!flag)
                        openFriendPicker();
                } else {
                    flag = false;
                    date = "2";
                }
            }
        });
        // a second tap on the already checked "part" option opens the friend picker
        mRadioGroup.getChildAt(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag) {
                    mRadioGroup.check(R.id.radioBtn_part_ac_live_info);
                    openFriendPicker();
                }
            }
        });
    }

    /**
     * The chosen time string is written into mLiveTrailer. The second callback argument is
     * ignored.
     */
    private void openDatePicker() {
        DateChooseWheelViewDialog dateChooseDialog = new DateChooseWheelViewDialog(this, new DateChooseWheelViewDialog.DateChooseInterface() {
            @Override
            public void getDateTime(String time, boolean longTimeChecked) {
                mLiveTrailer.setText(time);
            }

        });
        dateChooseDialog.setDateDialogTitle("开始时间");
        dateChooseDialog.showDateChooseDialog();
    }

    /**
     * Each call posts a separate runnable and earlier ones stay queued. For example, failures at 0
     * s and 1.5 s both hide the tip at 2 s, only 0.5 s after the second message.
     */
    private void hideAttentionView() {
        tiplayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                tiplayout.setVisibility(View.GONE);
            }
        }, 2000);
    }

    /**
     * date is set to "1" before launching, so it stays "1" even if the picker returns without
     * RESULT_OK. The target activity is resolved by name at run time.
     */
    private void openFriendPicker() {
        date = "1";
        Class activity = null;
        try {
            activity = Class.forName("net.drarorel.tCloud.view.activity.InviteFriendsActivity");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(this, activity);
        startActivityForResult(intent, FRIEND_REQUEST_CODE);
    }

    @Override
    public void initData() {

    }

    /**
     * Allows one JPEG or PNG image. The result comes back under CHOOSE_PIC_REQUEST_CODE.
     */
    private void openPhotoPicker() {
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .theme(R.style.Matisse_Zhihu)
                .countable(true)
                .maxSelectable(1)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(CHOOSE_PIC_REQUEST_CODE);
    }


    /**
     * hidden inputmethod
     */
    public void hideInputMethod(EditText editText) {
        // Uses the field's window token to dismiss the keyboard, then clears focus from the field.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.clearFocus();
    }

    public void showInputMethod(EditText editText) {
        // Focus comes first so that the keyboard request applies to this field.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * With no start time, the screen closes and the publisher opens with "1". Otherwise a dialog
     * shows the start time: confirming opens the publisher with "0", and cancelling only closes.
     * Every path finishes this activity.
     */
    public void live(final String liveId) {
        if (TextUtils.isEmpty(mLiveTrailer.getText())) {
            finish();
            LivePublisherActivity.startActivity(this, liveId, "1");
            return;
        }
        final CustomDialog customDialog = new CustomDialog(this, 0);
        customDialog.setTitle("提示");
        customDialog.setMessage("开播时间：" + mLiveTrailer.getText().toString());
        customDialog.setYesOnclickListener("马上去直播", new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                customDialog.dismiss();
                finish();
                LivePublisherActivity.startActivity(LiveInfoActivity.this, liveId, "0");
            }
        });
        customDialog.setNoOnclickListener("取消", new CustomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                customDialog.dismiss();
                finish();
            }
        });
        customDialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the stored value under LAST_SELECTED to an empty string each time this screen is
        // destroyed.
        SharedPfUtil.setParam(this, LAST_SELECTED, "");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A cancelled pick keeps the previous cover and imagePath.
        if (resultCode == RESULT_OK && requestCode == CHOOSE_PIC_REQUEST_CODE) {
            if (data != null) {
                photos.clear();
                List<Uri> mSelectedData = Matisse.obtainResult(data);
                // Only the first URI is read, matching maxSelectable(1). It is turned into a file
                // path for upload and preview.
                String realPath = FileUtil.getRealFilePath(this, mSelectedData.get(0));
                photos.add(realPath);
                imagePath = photos.get(0);
                mIvAcLiveInfoAction.setVisibility(View.GONE);
                mTvCreateLiveAction.setVisibility(View.GONE);
                mTvEditAction.setVisibility(View.VISIBLE);
                // The preview is decoded from the same file path used for the upload.
                mIvAcLiveInfoCover.setImageBitmap(BitmapFactory.decodeFile(photos.get(0)));
            }
        } else if (resultCode == RESULT_OK && requestCode == FRIEND_REQUEST_CODE) {
            // The friend list comes from the "contactId" extra and replaces any earlier value.
            friendStr = data.getStringExtra("contactId");
        }
    }

    /**
     * Stores the loading dialog so that onCompleted can close this same instance.
     */
    public void showProgress() {
        dialog = ProgressUtils.createLoadingDialog(this, "加载中...");
    }

    public void onCompleted() {
        ProgressUtils.closeDialog(dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
