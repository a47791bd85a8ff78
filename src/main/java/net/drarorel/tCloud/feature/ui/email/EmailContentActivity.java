/*
 * Loads one message by the id passed in the start intent and shows its title, date and HTML body.
 * When the load succeeds and the user leaves by either back path, a RefreshItemEvent carrying the
 * row position from the intent is posted. EmailActivity uses that event to mark the row read. If
 * the load fails, the content container is hidden and no event is posted.
 */
package net.drarorel.tCloud.feature.ui.email;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.drarorel.network.api.response.entities.EmailContentEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.utils.SharedPfUtil;
import net.drarorel.utils.Tools;

import org.greenrobot.eventbus.EventBus;

public class EmailContentActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.all)
    LinearLayout all;
    private int position;
    /**
     * True only after the server returned the message body. It is the condition for telling the
     * list that the message has been read.
     */
    private boolean isSuccess;

    public static void start(Context context, String id, int position) {
        Intent starter = new Intent(context, EmailContentActivity.class);
        starter.putExtra("id", id);
        starter.putExtra("position", position);
        context.startActivity(starter);
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_email_content;
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(v -> {
            if (isSuccess) {
                // The event is posted before finish, so the list screen updates its row while it
                // comes back into view.
                EventBus.getDefault().post(new RefreshItemEvent(position));
            }
            this.finish();
        });
        titleBar.setTitle("详细内容");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isSuccess) {
            EventBus.getDefault().post(new RefreshItemEvent(position));
        }
    }

    @Override
    protected void initData() {
        LoadingUtil.showProgressDialog(this, "loading");
        String token = SharedPfUtil.getParam(this, "token", "");
        String msgID = getIntent().getStringExtra("id");
        // A missing position falls back to 0, the first row of the list.
        position = getIntent().getIntExtra("position", 0);
        HttpManager.getInstance().tCloutApiService.getMsgContent(token, msgID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Success needs code "200" and a non-null MessageInfo; any other reply is
                    // treated like an error, but without the toast.
                    if (response.Head.RspCode.equals("200") &&
                            response.Body != null &&
                            response.Body.MessageInfo != null) {
                        isSuccess = true;
                        EmailContentEntity.BodyBean.MessageInfoBean messageInfo = response.Body.MessageInfo;
                        title.setText(messageInfo.msgTitle);
                        date.setText(messageInfo.msgDate);
                        // The body is HTML and is rendered into the content view by HtmlFromUtils
                        // rather than shown as raw text.
                        HtmlFromUtils.setTextFromHtml(this, content, messageInfo.msgContent);
                    } else {
                        // Hiding the whole container leaves an empty screen under the title bar,
                        // and isSuccess stays false, so no read event is sent.
                        all.setVisibility(View.GONE);
                    }
                    LoadingUtil.closeProgressDialog();
                }, e -> {
                    all.setVisibility(View.GONE);
                    LoadingUtil.closeProgressDialog();
                    Tools.showToast(this, "数据获取异常");
                });
    }
}
