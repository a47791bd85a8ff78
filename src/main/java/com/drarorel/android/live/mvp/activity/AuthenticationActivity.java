/*
 * Real-name verification screen: the user enters a name, an ID card number and a phone number and
 * picks one ID photo, and the form is rechecked on every edit and after each photo pick. checkForm
 * validates the fields in a fixed order, shows the first problem in the tip area and restyles the
 * submit button only when everything passes. A tap on the submit view sends the four values to
 * AuthenticationPresenter, and onCompleted marks the stored LoginUser with status "2", saves it
 * and closes the screen.
 */
package com.drarorel.android.live.mvp.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarorel.android.live.R;
import com.drarorel.android.live.mvp.base.BaseActivity;
import com.drarorel.android.live.mvp.presenter.AuthenticationPresenter;
import com.drarorel.android.live.utils.ProgressUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import net.drarorel.user.LoginUser;
import net.drarorel.utils.FileUtil;
import net.drarorel.utils.SerializeUtil;

public class AuthenticationActivity extends BaseActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AuthenticationActivity.class));
    }

    @Override
    public int getRootViewId() {
        return R.layout.activity_authentication;
    }

    private TextView ivTitle, tvLogin;
    private ImageView ivLeft, imageAddBtn, uploadIDImg;

    /**
     * Ties the picker launched from imageAddBtn to the matching case in onActivityResult.
     */
    private static final int CHOOSE_PIC_REQUEST_CODE = 573;
    /**
     * Holds the picked file path; onActivityResult clears it first, so it never has more than one
     * entry.
     */
    private List<String> photos;
    /**
     * Path of the chosen ID photo; empty until a photo is picked, which keeps checkForm failing at
     * its last step.
     */
    private String imagePath;
    private EditText etUsername;
    private EditText telNumber;
    private EditText idCard;
    private Dialog dialog;
    private LoginUser loginUser;
    private LinearLayout tiplayout;
    private TextView tip;
    private AuthenticationPresenter authenticationPresenter;

    @Override
    public void initUI() {
        // Reads the saved user, whose telephone prefills the phone field and whose realNameAuthen
        // is updated in onCompleted.
        loginUser = SerializeUtil.deSerializeObjectInGson(this, LoginUser.class);
        authenticationPresenter = new AuthenticationPresenter(this);
        ivLeft = findViewById(R.id.ivLeft);
        ivTitle = findViewById(R.id.tvTitle);
        tvLogin = findViewById(R.id.tvLogin);
        telNumber = findViewById(R.id.telNumber);
        idCard = findViewById(R.id.idCard);
        tiplayout = findViewById(R.id.tiplayout);
        tip = findViewById(R.id.tip);
        // The phone field is filled before its watcher is attached further down, so this setText
        // does not run checkForm, which reads etUsername before it is assigned on the next line.
        telNumber.setText(loginUser.telephone);
        etUsername = findViewById(R.id.etUsername);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each of the three fields revalidates on every change, so the tip and button style follow
        // what the user types.
        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkForm();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        telNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkForm();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        idCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkForm();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        imageAddBtn = findViewById(R.id.imageAddBtn);
        imageAddBtn = findViewById(R.id.imageAddBtn);
        uploadIDImg = findViewById(R.id.uploadIDImg);
        imageAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker for one JPEG or PNG; the pick comes back through
                // onActivityResult with CHOOSE_PIC_REQUEST_CODE.
                Matisse.from(AuthenticationActivity.this)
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
        });
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validates again on tap, so nothing is sent while any field or the photo is
                // missing or malformed.
                if (checkForm()) {
                    authenticationPresenter.authentication(etUsername.getText().toString(),
                            idCard.getText().toString(), telNumber.getText().toString(), imagePath);
                }
            }
        });
    }

    @Override
    public void initData() {
        photos = new ArrayList<>();
    }

    /**
     * Checks name, ID number, phone and photo in that order and stops at the first failure,
     * putting its message in the tip. Only the empty-field cases reset the button to the unpressed
     * background with black text; the format and missing-photo failures leave the button as the
     * previous call set it. For example, a one-character name shows the name-format message and
     * returns false without touching the button.
     */
    private boolean checkForm() {
        if (TextUtils.isEmpty(etUsername.getText())) {
            tvLogin.setBackgroundResource(R.drawable.follow_login_btn_bg);
            tvLogin.setTextColor(getResources().getColor(R.color.black));
            tiplayout.setVisibility(View.VISIBLE);
            tip.setText("姓名不能为空");
            return false;
        } else {
            // A name passes with two or more characters, counted as UTF-16 units of the raw text.
            if (etUsername.getText().toString().length() < 2) {
                tiplayout.setVisibility(View.VISIBLE);
                tip.setText("姓名格式不正确");
                return false;
            }
        }
        if (TextUtils.isEmpty(idCard.getText())) {
            tvLogin.setBackgroundResource(R.drawable.follow_login_btn_bg);
            tvLogin.setTextColor(getResources().getColor(R.color.black));
            tiplayout.setVisibility(View.VISIBLE);
            tip.setText("身份证号不能为空");
            return false;
        } else {
            // Nonempty ID text goes to checkIdNum, which accepts 15 or 18 characters as described
            // there.
            if (!checkIdNum(idCard.getText().toString())) {
                tiplayout.setVisibility(View.VISIBLE);
                tip.setText("身份证号不正确");
                return false;
            }
        }
        if (TextUtils.isEmpty(telNumber.getText())) {
            tvLogin.setBackgroundResource(R.drawable.follow_login_btn_bg);
            tvLogin.setTextColor(getResources().getColor(R.color.black));
            tiplayout.setVisibility(View.VISIBLE);
            tip.setText("手机号码不能为空");
            return false;
        } else {
            if (!isPhoneLegal(telNumber.getText().toString())) {
                tiplayout.setVisibility(View.VISIBLE);
                tip.setText("手机号码不正确");
                return false;
            }
        }
        if (TextUtils.isEmpty(etUsername.getText())) {
            tvLogin.setBackgroundResource(R.drawable.follow_login_btn_bg);
            tvLogin.setTextColor(getResources().getColor(R.color.black));
            tiplayout.setVisibility(View.VISIBLE);
            tip.setText("姓名不能为空");
            return false;
        }
        if (TextUtils.isEmpty(imagePath)) {
            tiplayout.setVisibility(View.VISIBLE);
            tip.setText("请上传身份证照片");
            return false;
        }
        // All checks passed: hide the tip and switch the button to its pressed look.
        tiplayout.setVisibility(View.GONE);
        tvLogin.setBackgroundResource(R.drawable.follow_login_btn_bg_pressed);
        tvLogin.setTextColor(getResources().getColor(R.color.white));
        return true;
    }

    /**
     * 验证手机号码
     *
     * @param phone
     * @return
     * @throws PatternSyntaxException
     */
    public static boolean isPhoneLegal(String phone) throws PatternSyntaxException {
        // Tries the mainland pattern first, then the Hong Kong one; for example the 8-digit
        // 51234567 fails the first and passes the second.
        return isChinaPhoneLegal(phone) || isHKPhoneLegal(phone);
    }

    public static boolean isChinaPhoneLegal(String phone) throws PatternSyntaxException {
        /*
          中国大陆手机号码格式验证：13/15/17/18/147 号段开头 + 8位数字
         */
        String telRegex = "^((13[0-9])|" +
                "(15[^4])|" +
                "(18[0,2,3,5-9])|" +
                "(17[0-8])|" +
                "(147))\\d{8}$";
        // The pattern needs exactly 11 characters: a 3-character prefix plus 8 digits. 13812345678
        // matches through 13[0-9], 14712345678 through 147, while 14612345678 matches no prefix
        // and is rejected.
        Pattern p = Pattern.compile(telRegex);
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    public static boolean isHKPhoneLegal(String phone) throws PatternSyntaxException {
        /**
         * 香港手机号码8位数，5|6|8|9开头+7位任意数
         */
        String telRegex = "^(5|6|8|9)\\d{7}$";
        // Needs exactly 8 digits with the first in 5, 6, 8 or 9; 91234567 passes and 71234567 does
        // not.
        Pattern p = Pattern.compile(telRegex);
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    /**
     * 验证身份证号码的合法性
     *
     * @param idNum
     * @return true:合法
     */
    public boolean checkIdNum(String idNum) {
        // Accepts 14 digits plus one digit or letter (15 characters) or 17 digits plus one digit
        // or letter (18 characters); matches() requires the whole string to fit, so seventeen
        // digits followed by X passes while 16 characters fail.
        String reg1 = "(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])";
        Pattern p = Pattern.compile(reg1);
        Matcher m = p.matcher(idNum);
        if (m.matches()) {
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with the picker's request code is handled; a cancelled pick
        // leaves the previous photo and imagePath in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_PIC_REQUEST_CODE:
                    if (data != null) {
                        photos.clear();
                        // maxSelectable(1) limits the result to one URI, so only the first is
                        // used; it is turned into a file path so it can be decoded and passed to
                        // the presenter.
                        List<Uri>  uris = Matisse.obtainResult(data);
                        String path = FileUtil.getRealFilePath(this, uris.get(0));
                        photos.add(path);
                        imagePath = photos.get(0);
                        // Decodes the full file into a bitmap and shows it on the add button as a
                        // preview.
                        imageAddBtn.setImageBitmap(BitmapFactory.decodeFile(photos.get(0)));
                        // imagePath is already set, so this recheck can now pass the photo step.
                        checkForm();
                    }
                    break;
                default:
                    break;
            }

        }
    }

    public void showProgress(){
        dialog = ProgressUtils.createLoadingDialog(this, "加载中...");
    }

    public void hideProgress(){
        ProgressUtils.closeDialog(dialog);
    }

    public void hide(){
        ProgressUtils.closeDialog(dialog);
    }

    /**
     * Closes the dialog, marks the saved user with realNameAuthen "2" and persists it, so
     * LiveHomeActivity, which sends only "-1" and "0" to this screen, opens LiveInfoActivity next
     * time.
     */
    public void onCompleted(){
        ProgressUtils.closeDialog(dialog);
        loginUser.realNameAuthen = "2";
        SerializeUtil.serializeObjectInGson(this, loginUser);
        finish();
    }
}
