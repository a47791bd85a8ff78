/*
 * Shows an article page in a WebView and lets the page call into the app through a bridge object
 * named native. initData loads the URL from the intent, and after each page finishes it defines
 * reply and readAll JavaScript functions that forward to the bridge. A reply call stores the
 * comment and sender ids and opens a bottom comment dialog. Confirming with non-empty text hands
 * the bridge object to the presenter's addComment. showComment and showReply push results back
 * into the page as escaped JavaScript calls.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;

import me.shaohui.bottomdialog.BottomDialog;

import net.drarorel.network.api.response.entities.Literature;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.presenter.LiteratureReadActivityPresenter;
import net.drarorel.tCloud.view.activity.base.ActivityController;
import net.drarorel.tCloud.view.model.EditNoteModel;
import net.drarorel.utils.SharedPfUtil;

public class LiteratureReadActivity extends ActivityController {

    @BindView(R.id.web_content)
    WebView web_content;
    @BindView(R.id.head_title)
    TextView head_title;
    private WebSettings webSetting;
    private ShareAction shareAction;
    private String share_title;
    private EditNoteModel editNoteModel;
    private BottomDialog dialog;
    private String target_url;
    private String share_text, share_targetUrl, favorityID, collectionUrl;
    private LiteratureReadActivityPresenter literatureActivity;
    private Literature literature;
    private Context mContext;
    private JavaScriptInterfaceComment javaScriptInterfaceComment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView and ButterKnife.bind must come before initData, because initData uses
        // web_content, which exists only after binding.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_literature_read);
        ButterKnife.bind(this);
        mContext = this;
        initData();
    }


    private void initData() {
        editNoteModel = new EditNoteModel();
        javaScriptInterfaceComment = new JavaScriptInterfaceComment(this);
        target_url = getIntent().getStringExtra("url");
        literatureActivity = new LiteratureReadActivityPresenter(this);
        // The buttons are wired inside the view listener because the comment layout exists only
        // once the dialog inflates it.
        dialog = BottomDialog.create(getSupportFragmentManager()).setViewListener(v -> {
            EditText commentEdit = v.findViewById(R.id.comment_edittext);
            v.findViewById(R.id.comment_title_bar_leftBt).setOnClickListener(view -> dialog.dismiss());
            v.findViewById(R.id.comment_title_bar_rightBt).setOnClickListener(view -> {
                // The dialog is dismissed before the text check, so an empty comment just closes
                // it and sends no request.
                dialog.dismiss();
                if (!TextUtils.isEmpty(commentEdit.getText().toString())) {
                    // The text rides on the same bridge object that reply filled, so the presenter
                    // receives comment_id, from_uid and the new text together.
                    javaScriptInterfaceComment.comment_text = commentEdit.getText().toString();
                    literatureActivity.addComment(javaScriptInterfaceComment);
                }
            });
        }).setLayoutRes(R.layout.comment_layout).setDimAmount(0.3f).setTag("BottomDialog");
        if (web_content != null) {
            web_content.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            webSetting = web_content.getSettings();
            webSetting.setJavaScriptEnabled(true);
            int setFontNode = SharedPfUtil.getParam(mContext, "fontSetting", 1);
            web_content.setWebViewClient(new WebViewClient(){
                @Override
                public void onPageFinished(WebView webView, String s) {
                    super.onPageFinished(webView, s);
                    // expose the native bridge to the page's reply and read-all buttons
                    web_content.loadUrl("javascript:function reply(comment_id,from_uid){native.reply(comment_id,from_uid);}");
                    web_content.loadUrl("javascript:function readAll(url){native.readAll(url);}");
                }

                @Override
                public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                    super.onReceivedError(webView, webResourceRequest, webResourceError);
                    Toast.makeText(mContext,"加载失败!",Toast.LENGTH_SHORT).show();
                }
            });
            // The bridge is registered before loadUrl, so the first page load can already reach
            // native.
            web_content.addJavascriptInterface(javaScriptInterfaceComment, "native");
            web_content.loadUrl(target_url);
            // Wide viewport and overview mode lay the page out at its viewport width and then zoom
            // out to fit the screen.
            webSetting.setUseWideViewPort(true);
            webSetting.setLoadWithOverviewMode(true);




        }
        share_text = target_url;
        // The appended parameter joins an existing query, so "p?id=5" becomes
        // "p?id=5&shareZSTY=1".
        share_targetUrl = target_url + "&shareZSTY=1";

    }
    @OnClick(R.id.hd_back_layout)
    public void gotoBack() {
        // Back first walks the WebView's own history, for example after a link inside the article,
        // and finishes only when there is nothing left to go back to.
        if (web_content.canGoBack()) {
            web_content.goBack();
        } else {
            this.finish();
        }
    }

    public void showProgress(String msg) {
        LoadingUtil.showProgressDialog(this, msg);
    }

    public void hideProgress() {
        LoadingUtil.closeProgressDialog();
    }

    public void goOriginalText(String url) {
        Intent intent = new Intent(this, OriginalActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    public class JavaScriptInterfaceComment {
        public String comment_id;
        public String from_uid;
        public String comment_text;
        public String paperID;
        Context mContext;
        private int replyType;

        JavaScriptInterfaceComment(Context context) {
            this.mContext = context;
        }

        @JavascriptInterface
        public void reply(final String comment_id, final String from_uid) {
            this.comment_id = comment_id;
            this.from_uid = from_uid;
            replyType = 2;
            dialog.show();

        }

        public void showComment(final String comment_id, final String from_uid, final String comment_text, final String paperID) {
            // Each argument is escaped before it is placed in single quotes, so a comment
            // containing a quote or a newline stays one string; for example, it's becomes it\'s.
            String call = "javascript:showComment('" + escapeJs(comment_id) + "','" + escapeJs(from_uid) + "','" + escapeJs(comment_text) + "','" + escapeJs(paperID) + "')";
            web_content.loadUrl(call);

        }

        public void showReply(final String comment_id, final String from_uid, final String paperID) {
            String call = "javascript:showReply('" + escapeJs(comment_id) + "','" + escapeJs(from_uid) + "','" + escapeJs(paperID) + "')";
            web_content.loadUrl(call);
        }

        // escapes a value for use inside a single-quoted JavaScript string literal
        private String escapeJs(String value) {
            if (value == null) {
                return null;
            }
            // Backslashes are doubled first. Doubling them after the quote step would also double
            // the backslash added before each quote, turning ' into \\' and ending the string
            // early.
            return value.replace("\\", "\\\\").replace("'", "\\'")
                    .replace("\n", "\\n").replace("\r", "\\r");
        }

        @JavascriptInterface
        public void readAll(String url) {
            // The URL from the page is passed to OriginalActivity as its url extra.
            goOriginalText(url);
        }
    }

}
