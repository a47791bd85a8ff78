/*
 * Shows a review form in a WebView and returns what the user fills in to the caller. The page
 * comes from the "htmlStr" extra or, if that is empty, from a server request whose response also
 * sets the split, PREFIX and requiredIdNames fields. Pressing the right header button runs the
 * "wordForm.js" asset in the page, prefixed with an args object built from the "args" extra or
 * from those fields. The page answers through the "wordParser" bridge by calling processWordForm,
 * which puts the three strings into the result intent with code 300 and closes the activity. If
 * the button is pressed before the response arrives, or when htmlStr was given, the args object is
 * built from empty strings.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;

import net.drarorel.network.api.response.entities.PartModel;
import net.drarorel.network.api.response.entities.SelectModelEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.helper.LoginUserHelp;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.ProgressWebView;
import net.drarorel.tCloud.view.widget.TitleBar;

public class MagazineFormFromWordActivity extends BaseActivity {

    /**
     * The form page is loaded here, and the confirm script is run in it through loadUrl.
     */
    @BindView(R.id.progress_webview)
    ProgressWebView recyclerView;

    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.hd_right_file_btn)
    TextView hd_right_file_btn;
    @BindView(R.id.hd_right_btn)
    TextView hd_right_btn;

    private Context mContext;
    /**
     * These three start as empty strings and are set only when the response has both a non-empty
     * idListFlag and a non-empty requiredIdNameListString; they are read only when building the
     * args object.
     */
    private String requiredIdNames = "";
    private String split = "";
    private String PREFIX = "";

    @OnClick(R.id.hd_back_layout)
    public void goBack() {
        finish();
    }


    @Override
    protected void initData() {
        // A non-empty htmlStr skips the request entirely, so the three fields keep their empty
        // defaults.
        String html = getIntent().getStringExtra("htmlStr");
        String paperId = getIntent().getStringExtra("paperId");
        String userId = LoginUserHelp.getInstance().getCurrentMagazine().magazineUserId;
        String magazineUrl = LoginUserHelp.getInstance().getCurrentMagazine().getMagazineUrl();
        String magazineId = LoginUserHelp.getInstance().getCurrentMagazine().magazineId;
        if (!TextUtils.isEmpty(html)) {
            recyclerView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        } else {
            LoadingUtil.showProgressDialog(this);
            // The request URL is built from the current magazine's URL segment and id, the paperId
            // extra and the magazine user id.
            String httpUrl = String.format("http://mob.example/%s/paper/GetPeeFormUseWord.ashx?mid=%s&pid=%s&uid=%s", magazineUrl, magazineId, paperId, userId);
            HttpManager.getInstance().cEditApiService.getPeerFormUseWord(httpUrl)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        // The response body is cast to a list, and only its first element is read,
                        // as a string map.
                        Map<String, String> result = (Map<String, String>) ((List) data.Body).get(0);
                        String htmlContent = result.get("htmlString");
                        String htmlString = result.get("idListFlag");
                        String splitPrefix = result.get("idListString");
                        String required = result.get("requiredIdNameListString");
                        // The first character of the flag is the server's separator; normalize it to '%'
                        if (!TextUtils.isEmpty(htmlString) && !TextUtils.isEmpty(required)) {
                            // The first character of idListFlag is the separator. For example,
                            // with idListFlag "|a|b" and idListString "p|q", split becomes "%a%b"
                            // and PREFIX becomes "p".
                            char splitChar = htmlString.charAt(0);
                            split = htmlString.replace(splitChar, '%');
                            PREFIX = splitPrefix.replace(splitChar, '%').split("%")[0];
                            requiredIdNames = required.replace(splitChar, '%');
                        }
                        recyclerView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
                        LoadingUtil.closeProgressDialog();
                    }, error -> {
                        LoadingUtil.closeProgressDialog();
                    });

        }
    }

    @Override
    protected void setViews() {
        mContext = this;
        head_title.setText("填写WORD审稿单");
        hd_right_btn.setText("确定");
        // JavaScript must be on for both the injected script and the bridge; the page reaches this
        // activity's @JavascriptInterface methods as "wordParser".
        recyclerView.getSettings().setJavaScriptEnabled(true);
        recyclerView.addJavascriptInterface(this, "wordParser");

        hd_right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StringBuilder content = new StringBuilder();
                try {
                    AssetManager assetManager = mContext.getAssets();
                    // Lines are appended with no line breaks, so the asset script must still parse
                    // as a single line. If reading fails, the script is whatever was read before
                    // the error.
                    BufferedReader bf = new BufferedReader(new InputStreamReader(
                            assetManager.open("wordForm.js")));
                    String line;
                    while ((line = bf.readLine()) != null) {
                        content.append(line);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String js = content.toString();
                String args = getIntent().getStringExtra("args");
                // The args extra is used word for word unless it is empty or the literal text
                // "undefined" or "null".
                if ((!TextUtils.isEmpty(args)) && (!"undefined".equals(args)) && (!"null".equals(args))) {
                    js = args + js;
                } else {
                    // Each value is escaped to sit inside single quotes, e.g. names "a%b" gives
                    // args={names:'a%b',split:'',PREFIX:''}; when the fields are still empty.
                    String preArgs = String.format("args={names:'%s',split:'%s',PREFIX:'%s'};",
                            escapeJsString(requiredIdNames), escapeJsString(split), escapeJsString(PREFIX));
                    js = preArgs + js;
                }
                // A javascript: URL runs the script in the page that is already loaded, instead of
                // navigating away.
                String parameter = "javascript:" + js;
                recyclerView.loadUrl(parameter);
            }
        });

    }

    @Override
    protected void initTitleBar(TitleBar baseTitlebar) {

    }

    private static String escapeJsString(String s) {
        String value = String.valueOf(s);
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                case '<': sb.append("\\u003c"); break;
                case '>': sb.append("\\u003e"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    @JavascriptInterface  //供JS调用的接口必须加上此注解
    public void processWordForm(String htmlString, String value, String valueArr) {
        Toast.makeText(mContext.getApplicationContext(), "已保存,提交后完成！", Toast.LENGTH_SHORT).show();
        Log.e("word-content", htmlString);
        Log.e("word-content", value);
        Log.e("word-content", valueArr);
        executeJsComputeResult(htmlString, value, valueArr);
    }
    private void executeJsComputeResult(String htmlString, String value, String valueArr) {
        Intent intent = new Intent();
        // The caller reads the result as a String array under "value-html", in the order html,
        // value, valueArr, with result code 300.
        String[] vs = new String[3];
        vs[0] = htmlString;
        vs[1] = value;
        vs[2] = valueArr;
        intent.putExtra("value-html", vs);
        this.setResult(300, intent);
        this.finish();
    }


    /**
     * Returns false at the first incomplete model. Types "1" and "2" are treated as
     * SelectModelEntity and need at least one targetIndex; any other type is treated as text and
     * must be non-empty. An empty parts list returns true.
     */
    public boolean checkForm(List<PartModel> parts) {
        for (PartModel part : parts) {
            List<PartModel.Model> contentModels = part.list;
            for (PartModel.Model model : contentModels) {
                if (model.type.equals("1") || model.type.equals("2")) {
                    SelectModelEntity modelEntity = (SelectModelEntity) model.value;
                    if (modelEntity.targetIndex.size() == 0) {
                        return false;
                    }
                } else {
                    if (TextUtils.isEmpty(((CharSequence) model.value))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }


    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_magazine_form_from_word;
    }


    /**
     * Uses the same LoadingUtil dialog as initData, so hideProgress also closes a dialog opened
     * there.
     */
    public void showProgress() {
        LoadingUtil.showProgressDialog(this, "正在加载...");
    }

    public void hideProgress() {
        LoadingUtil.closeProgressDialog();
    }
}
