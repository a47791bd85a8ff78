/*
 * Shows a document's full text in a WebView. initData configures the WebView, reads the document
 * url, id, title and note switch from the Intent, and asks OriginalActivityPresenter to download
 * the article HTML. The activity offers three ways to show a result: initOriginal wraps HTML in a
 * head template with local CSS/JS assets and the stored background style, loadArticalUrl opens the
 * url itself, and showXmlErrorPage shows a message. Page scripts can call the object registered as
 * "native" to change background or font size, and a bottom dialog does the same from native UI;
 * choices are stored in SharedPfUtil under "originalBgColor" and "fontSetting". Releasing a touch
 * after a scroll slides the header in or out.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.shaohui.bottomdialog.BottomDialog;

import net.drarorel.network.manager.OkHttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.TCloudApplication;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.presenter.OriginalActivityPresenter;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.MyWebView;
import net.drarorel.tCloud.view.widget.RangeBar;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.utils.ScreenUtil;
import net.drarorel.utils.SharedPfUtil;

/*从数据接口获取原文页面并显示*/

public class OriginalActivity extends BaseActivity{
    @BindView(R.id.web_content)
    MyWebView web_content;
    @BindView(R.id.hd_back_layout)
    LinearLayout hd_back_layout;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.head_layout)
    RelativeLayout head_layout;
    @BindView(R.id.tv_ac_original_font_setting)
    TextView mTvAcOriginalFontSetting;
    @BindView(R.id.tv_ac_original_note)
    TextView mTvAcOriginalNote;
    @BindView(R.id.guideline4)
    Guideline mGuideLine;

    private JavaScriptInterfaceOriginal javaScriptInterfaceOriginal;
    private WebSettings webSetting;
    private String mainHtml; //原文html
    private OriginalActivityPresenter originalActivityPresenter;
    private String originalUrl; //原文地址
    private String documentID;  //文献ID
    private String documentTitle; //文献标题
    private String documentUrl; //文献链接
    private boolean noteEnable; //笔记功能开关
    /**
     * Head template with one %s slot for the background stylesheet name; it is assigned only in
     * initOriginal, so setBgColor needs that call to have run first.
     */
    private String headHtml; //head部分
    /**
     * True when the last scroll moved toward the top (y decreased); it is read on finger release
     * to decide whether to show or hide the header.
     */
    boolean scroller_dir=true;//滑动方向
    /**
     * Application context, not this activity; used for preferences, colors, toasts and dp
     * conversion.
     */
    private Context mContext= TCloudApplication.getContext();

    /**
     * 字号调整
     * */
    private void showFontSettingDialog()
    {
        // Builds a bottom sheet from font_style_layout with five background swatches and a
        // RangeBar. Swatch n calls setBgColor(n), and moving the bar applies the zoom at once and
        // stores the index, so initData reapplies it next time.
        BottomDialog.create(getSupportFragmentManager())
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        // Each swatch background is cast to GradientDrawable and tinted below, so
                        // the layout must give these views shape backgrounds or the cast throws
                        // ClassCastException.
                        TextView t1=(TextView)v.findViewById(R.id.color1);
                        TextView t2=(TextView)v.findViewById(R.id.color2);
                        TextView t3=(TextView)v.findViewById(R.id.color3);
                        TextView t4=(TextView)v.findViewById(R.id.color4);
                        TextView t5=(TextView)v.findViewById(R.id.color5);
                        ((GradientDrawable) t1.getBackground()).setColor(getResources().getColor(R.color.color_white));
                        ((GradientDrawable) t2.getBackground()).setColor(getResources().getColor(R.color.light_caramel));
                        ((GradientDrawable) t3.getBackground()).setColor(getResources().getColor(R.color.light_gray));
                        ((GradientDrawable) t4.getBackground()).setColor(getResources().getColor(R.color.light_blue));
                        ((GradientDrawable) t5.getBackground()).setColor(getResources().getColor(R.color.light_green));
                        t1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                setBgColor(1);
                            }
                        });
                        t2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                setBgColor(2);
                            }
                        });
                        t3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                setBgColor(3);
                            }
                        });
                        t4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                setBgColor(4);
                            }
                        });
                        t5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                setBgColor(5);
                            }
                        });
                        RangeBar rb=(RangeBar)v.findViewById(R.id.rangeBar);
                        // The stored index is an int; the default 1 selects 100%.
                        rb.setCurrentPosition(SharedPfUtil.getParam(mContext,"fontSetting",1));
                        rb.setOnRangeBarListener(new RangeBar.OnRangeBarListener() {
                            @Override
                            public void onClick(int index) {
                                // For example, index 3 sets a 180% zoom and is written back as the
                                // int 3.
                                fontSetting(index);
                                SharedPfUtil.setParam(mContext,"fontSetting", index);
                            }
                        });
                    }
                })
                .setLayoutRes(R.layout.font_style_layout)
                .setDimAmount(0.1f)
                .setTag(BottomDialog.class.getSimpleName())
                .show();
    }
    @OnClick(R.id.hd_back_layout)
    public void goBack() {
        finish();
    }
    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_original;
    }
    @Override
    protected void initTitleBar(TitleBar tb) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is created in initData and released here, after the base class teardown.
        originalActivityPresenter.release();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Asks the shared OkHttpManager to stop its requests each time the activity stops.
        OkHttpManager.getInstance().stopRequest();
    }
    @Override
    protected void setViews() {
        head_title.setText("全文详细");
        web_content.setOnScrollChangeListener(new MyWebView.OnScrollChangeListener() {
            @Override
            public void onScrollChanged(int l, int y, int oldl, int oldy) {
                // Scrolling back toward the top (y 300 from oldy 400) sets true; an equal or
                // larger y sets false.
                if(y<oldy)
                    scroller_dir = true; //你也可以在此方法中根据lt的大小来推算是是否是滑动到顶部或者底部
                else
                    scroller_dir = false;
            }

            @Override
            public void onPageEnd(int l, int y, int oldl, int oldy) {//contentLayout所在的LinearLayout的高度等于webview的高度时，滑动到底
            }

            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {
                //也可以在此根据t是否大于0，来判断是否滑动到顶部
            }
        });
        web_content.setOnTouchListener(new View.OnTouchListener() {
            //处理滑动事件
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Acts only on finger release, using the direction recorded by the latest scroll
                // event.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    //判断是否向下滑动
                    if (scroller_dir) {
                        //向下滑动
                        if (head_layout.getVisibility() == View.GONE) {
                            // Measures the hidden header with unspecified specs before animating
                            // it.
                            int w = View.MeasureSpec.makeMeasureSpec(0,
                                    View.MeasureSpec.UNSPECIFIED);
                            int h = View.MeasureSpec.makeMeasureSpec(0,
                                    View.MeasureSpec.UNSPECIFIED);
                            head_layout.measure(w, h);
                            WindowManager wm = (WindowManager) TCloudApplication.getContext()
                                    .getSystemService(Context.WINDOW_SERVICE);
                            // Slides the header from 14% of its own height above its place down to
                            // its place over 500 ms; it becomes VISIBLE only in onAnimationEnd.
                            Animation animation=new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                                    TranslateAnimation.RELATIVE_TO_SELF, -0.14f,
                                    TranslateAnimation.RELATIVE_TO_SELF, 0.00f
                            );
                            animation.setDuration(500);
                            animation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    head_layout.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            animation.setInterpolator(new AccelerateDecelerateInterpolator());
                            head_layout.startAnimation(animation);
                        }
                    } else {
                        //向上滑动
                        if (head_layout.getVisibility() == View.VISIBLE) {
                            // Slides up by 9% of the header's own height and then hides it with
                            // GONE at the end; the same Animation object also runs on web_content,
                            // so both move together.
                            Animation animation=new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                                    TranslateAnimation.RELATIVE_TO_SELF, -0.09f
                            );
                            animation.setDuration(500);
                            animation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    head_layout.setVisibility(View.GONE);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            animation.setInterpolator(new AccelerateDecelerateInterpolator());
                            head_layout.startAnimation(animation);
                            web_content.startAnimation(animation);
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so the WebView still scrolls and
                // handles taps.
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        javaScriptInterfaceOriginal = new JavaScriptInterfaceOriginal(this);
        webSetting = web_content.getSettings();
        webSetting.setJavaScriptEnabled(true);
        // Together with the next setting, this honours the page's viewport meta tag and starts the
        // page zoomed out to fit the width.
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        // Applies the stored font index before any page loads; the default 1 means 100% zoom.
        fontSetting(SharedPfUtil.getParam(mContext,"fontSetting",1));
        originalActivityPresenter = new OriginalActivityPresenter(this);
        Intent intent = getIntent();
        // Without an Intent nothing is downloaded and the document fields stay null.
        if (intent != null) {
            originalUrl = intent.getStringExtra("url");
            documentTitle = intent.getStringExtra("documentTitle");
            documentID = intent.getStringExtra("paperId");
            documentUrl = intent.getStringExtra("documentUrl");
            // Notes count as off when the extra is absent; changeNoteEnable greys the label in
            // that case.
            noteEnable = intent.getBooleanExtra("noteEnable", false);
            // getStringExtra returns null when "url" is missing, so the presenter then receives
            // null.
            originalActivityPresenter.downLoadArticleHtml(originalUrl);
        }
    }

    public void showProgress(String message) {
        LoadingUtil.showProgressDialog(this,message);
    }

    public void hideProgress() {
        LoadingUtil.closeProgressDialog();
    }

    /**
     * Maps 1–5 to stylesheets backC_1…backC_5 and stores the choice as the string that
     * initOriginal's switch reads back. It then reloads head + mainHtml; e.g. 4 fills %s to give
     * .../css/backC_4.css. Any other value changes nothing.
     */
    public void setBgColor(int bgColor) {
        String fileName;
        String head;
        switch (bgColor) {
            case 1:
                SharedPfUtil.setParam(mContext,"originalBgColor", "1");
                fileName = "backC_1";
                head = String.format(headHtml, fileName);
                web_content.loadDataWithBaseURL(null, head + mainHtml, "text/html", "utf-8", null);
                break;
            case 2:
                SharedPfUtil.setParam(mContext,"originalBgColor", "2");
                fileName = "backC_2";
                head = String.format(headHtml, fileName);
                web_content.loadDataWithBaseURL(null, head + mainHtml, "text/html", "utf-8", null);
                break;
            case 3:
                SharedPfUtil.setParam(mContext,"originalBgColor", "3");
                fileName = "backC_3";
                head = String.format(headHtml, fileName);
                web_content.loadDataWithBaseURL(null, head + mainHtml, "text/html", "utf-8", null);
                break;
            case 4:
                SharedPfUtil.setParam(mContext,"originalBgColor", "4");
                fileName = "backC_4";
                head = String.format(headHtml, fileName);
                web_content.loadDataWithBaseURL(null, head + mainHtml, "text/html", "utf-8", null);
                break;
            case 5:
                SharedPfUtil.setParam(mContext,"originalBgColor", "5");
                fileName = "backC_5";
                head = String.format(headHtml, fileName);
                web_content.loadDataWithBaseURL(null, head + mainHtml, "text/html", "utf-8", null);
                break;
        }
    }

    public void showXmlErrorPage() {
        //网页上脑补一个提示
        web_content.loadData("<center><h1>该文献暂未授权给APP，请到CNKI网站阅读</h1></center>", "text/html", "utf-8");
    }

    /**
     * 原文页加载
     */
    public void initOriginal(final String html) {
        //去除\ufeff，这样子才能正常解析html
        mainHtml = html + "  <script>\n" +
                "var a=document.body.innerHTML; \n" +
                "document.body.innerHTML=a.replace(/\\ufeff/g,\"\"); \n" + "</script>";

        // WebView work is posted to the UI thread; mainHtml is assigned before that, on the
        // calling thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String fileName = "";
                // The empty default means nothing has been stored yet, which the switch below
                // treats like "1".
                String bgColor = SharedPfUtil.getParam(mContext,"originalBgColor","");
                headHtml = "<head>" +
                    "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/ReadHtml/css/mobile.css\">" +
                    "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/ReadHtml/css/%s.css\">" +
                    "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, user-scalable=yes\">" +
                    "<script type=\"text/javascript\" src=\"file:///android_asset/ReadHtml/js/jQuery 1.7.js\" charset=\"utf-8\"></script>" +
                    "<script type=\"text/javascript\" src=\"file:///android_asset/ReadHtml/js/mobile.js\" charset=\"utf-8\"></script>" +
                    "</head>";

                // setBgColor writes only "1" to "5", so these cases cover every value it stores.
                switch (bgColor) {
                    case "":
                    case "1":
                        fileName = "backC_1";
                        break;
                    case "2":
                        fileName = "backC_2";
                        break;
                    case "3":
                        fileName = "backC_3";
                        break;
                    case "4":
                        fileName = "backC_4";
                        break;
                    case "5":
                        fileName = "backC_5";
                        break;
                }

                // The first load wraps everything in an html element. The stripping script comes
                // after the body content, so innerHTML is already populated when it runs.
                String page = "<html xmlns:xlink=\"http://www.w3.org/1999/xlink\">" +
                        String.format(headHtml, fileName) + html + "  <script>\n" +
                        "var a=document.body.innerHTML; \n" +
                        "document.body.innerHTML=a.replace(/\\ufeff/g,\"\"); \n" + "</script>" + "</html>";
                web_content.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
                // Exposes JavaScriptInterfaceOriginal to page scripts under the global name
                // native.
                web_content.addJavascriptInterface(javaScriptInterfaceOriginal, "native");//这样js就能找到你这个java类了
                web_content.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        //设置web页加载完成后回调的js函数
                        web_content.loadUrl("javascript:function changeBackground(target){native.changeBackground(target);}");
                        web_content.loadUrl("javascript:function changeTextFont(target){native.changeTextFont(target);}");
                        // The progress dialog is closed on either finish or error, so it does not
                        // stay up after a failed load.
                        hideProgress();
                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        super.onReceivedError(view, request, error);
                        hideProgress();
                    }
                });
            }
        });
    }

    public void jsExec(final String jsCode) {
        final String finalJsCode = "javascript: " + jsCode;
        Log.d("@execJS", finalJsCode);
        // Posting to the view's queue makes loadUrl run on the UI thread whichever thread calls
        // jsExec.
        web_content.post(new Runnable() {
            @Override
            public void run() {
                web_content.loadUrl(finalJsCode);
            }
        });
    }

    public class JavaScriptInterfaceOriginal {
        public String comment_id, from_uid, paperID, comment_text;
        /**
         * Holds the activity passed in initData; both callbacks cast it back to OriginalActivity.
         */
        Context mContext;
        private int replyType;

        JavaScriptInterfaceOriginal(Context c) {
            mContext = c;
        }

        /**
         * Page code calling native.changeBackground("3") leads to setBgColor(3) on the UI thread.
         * The argument must be a decimal integer string, or parseInt throws NumberFormatException
         * inside the posted Runnable.
         */
        @JavascriptInterface
        public void changeBackground(final String bgColor) {
            //因本方法不在UI线程运行，所以实现UI操作都需要使用OriginalActivity.this.runOnUiThread()，不然有概率出错
            ((OriginalActivity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((OriginalActivity) mContext).setBgColor(Integer.parseInt(bgColor));
                }
            });
        }

        /**
         * Page sizes run opposite to the zoom index: "5" becomes index 0 (50%), "4" becomes 1
         * (100%) and "1" becomes 4 (200%). Sizes outside 1–5 give indices that fontSetting
         * ignores. Unlike the dialog, this path does not store the index.
         */
        @JavascriptInterface
        public void changeTextFont(final String size) {
            //因本方法不在UI线程运行，所以实现UI操作都需要使用OriginalActivity.this.runOnUiThread()，不然有概率出错
            ((OriginalActivity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((OriginalActivity) mContext).fontSetting(5 - Integer.parseInt(size));
                }
            });
        }
    }

    /**
     * Maps an index to a text zoom percentage: 0→50, 1→100, 2→150, 3→180, 4→200; any other index
     * keeps the current zoom. It needs webSetting from initData.
     */
    public void fontSetting(int size){
        switch (size)
        {
            case 0:
                webSetting.setTextZoom(50);
                break;
            case 1:
                webSetting.setTextZoom(100);
                break;
            case 2:
                webSetting.setTextZoom(150);
                break;
            case 3:
                webSetting.setTextZoom(180);
                break;
            case 4:
                webSetting.setTextZoom(200);
                break;
        }
    }

    /**
     * 链接网址加载
     */
    public void loadArticalUrl() {
        // Opens originalUrl itself instead of wrapped HTML. This method sets no WebViewClient, so
        // the progress dialog is closed before the load starts rather than when the page finishes.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgress();
                web_content.loadUrl(originalUrl);
                //链接加载时禁用字号设置
                mTvAcOriginalFontSetting.setTextColor(ContextCompat.getColor(mContext, R.color.common_text_hint_color_gray));
                mTvAcOriginalFontSetting.setEnabled(false);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields and wires the @OnClick handlers; initView reads
        // mTvAcOriginalNote, so it must come after this.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // Puts a 14 dp note icon before the label, then appends two spaces and the label text.
        setImage(mContext, mTvAcOriginalNote, "icon", R.drawable.icon_note, 14);
        mTvAcOriginalNote.append("  " + getString(R.string.literature_note));
        //改变开关状态
        changeNoteEnable();
    }

    private void changeNoteEnable() {
        //如果当前没有笔记功能，设置文字灰色显示
        if (!noteEnable) {
            // With notes off, guidePercent becomes 1F, moving the guideline to the full width of
            // the parent; with notes on, this method changes nothing.
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mGuideLine.getLayoutParams();
            lp.guidePercent = noteEnable ? 0.5F : 1F;
            mGuideLine.setLayoutParams(lp);
            mTvAcOriginalNote.setTextColor(ContextCompat.getColor(mContext, R.color.common_text_hint_color_gray));
        }
    }

    //SpannableString方法---在文字前插入图片
    private void setImage(Context ctx, TextView textView, String tag, int drawabled, int size) {
        // The ImageSpan covers every character of tag, so "icon" displays as the drawable instead
        // of as letters.
        SpannableString spannableString = new SpannableString(tag);
        Drawable drawable = ctx.getResources().getDrawable(drawabled);
        // Square bounds of size dp converted to pixels, e.g. 14 dp on both sides for the note
        // icon.
        drawable.setBounds(0, 0, ScreenUtil.dip2px(mContext, size), ScreenUtil.dip2px(mContext, size));
        //与文字基线对齐
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        //设置span内容与标致
        spannableString.setSpan(imageSpan, 0, tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //再把图形Span放入标签当中
        textView.append(spannableString);
    }

    /**
     * 笔记与字号设置点击事件
     */

    @OnClick({R.id.tv_ac_original_note,R.id.tv_ac_original_font_setting})
    public void onViewClicked(View view) {
        // One handler serves both bound views and dispatches on the clicked view's id.
        switch (view.getId()) {
            case R.id.tv_ac_original_note:
                note();
                break;
            case R.id.tv_ac_original_font_setting:
                showFontSettingDialog();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void note() {
        Intent intent = new Intent(this, EditNoteActivity.class);
        intent.putExtra("paperId", documentID);
        intent.putExtra("documentTitle", documentTitle);
        intent.putExtra("documentUrl", documentUrl);
        // Opens the note editor with request code 200; onActivityResult only forwards to super.
        startActivityForResult(intent, 200);
    }

    public void showToast(int str) {
        // Resolves the string resource id, then uses the String overload.
        showToast(getString(str));
    }

    public void showToast(String str) {
        Toast.makeText(mContext, str, Toast.LENGTH_SHORT).show();
    }
}
