/*
 * Nickname edit screen, opened by MeEditActivity for a result. It prefills the "nick" extra with
 * the cursor at the end. The complete action returns the trimmed text under "nick" with RESULT_OK
 * and refuses blank input with a snackbar, while cancel finishes with no result.
 */
package net.drarorel.tCloud.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.TitleBar;

/**
 * 个人中心-编辑昵称页面
 */

public class MeEditNickActivity extends BaseActivity {

    @BindView(R.id.edt_nick)
    EditText edtNick;

    /**
     * Null when the caller passed no "nick" extra, in which case the field starts empty.
     */
    private String nickName;//昵称

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent it = getIntent();
        nickName = it.getStringExtra("nick");
        // edtNick is used right after super.onCreate, so the views must already be bound by then.
        edtNick.setText(nickName);

        //光标置于文字末尾
        CharSequence text = edtNick.getText();
        // The check guards the cast; for "Tom" the cursor lands at index 3, just after the last
        // letter.
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    @OnClick({R.id.tv_delete})
    public void deleteNick() {
        edtNick.setText("");
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("昵称");
        titleBar.setLeftText("取消");
        titleBar.addAction(new TitleBar.TextAction("完成") {
            @Override
            public void performAction(View view) {
                //这里处理完成按钮的逻辑
                if (TextUtils.isEmpty(edtNick.getText().toString().trim())) {
                    Snackbar.make(view, "昵称不能为空，请重新填写！", Snackbar.LENGTH_SHORT).show();
                } else {
                    Intent it = new Intent();
                    it.putExtra("nick", edtNick.getText().toString().trim());
                    setResult(Activity.RESULT_OK, it);
                    finish();
                }
            }
        });
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.layout_me_edit_nick;
    }

}
