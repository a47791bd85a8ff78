// Stand-in for the Icarus rich-text editor (library not served): render() loads a plain editable
// page (contenteditable) with the given CSS and scripts into the WebView; buttons run the
// browser's own editing commands; getContent answers {"content": html} like the library.
package com.github.mr5.icarus;

import android.annotation.SuppressLint;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.github.mr5.icarus.entity.Options;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Icarus {
    private final Toolbar toolbar;
    private final Options options;
    private final WebView webView;
    private final List<String> css = new ArrayList<>();
    private final List<String> js = new ArrayList<>();
    private boolean ready;
    private String pendingContent;

    public Icarus(Toolbar toolbar, Options options, WebView webView) {
        this.toolbar = toolbar;
        this.options = options;
        this.webView = webView;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void loadCSS(String url) {
        css.add(url);
    }

    public void loadJs(String url) {
        js.add(url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void render() {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\">");
        for (String url : css) html.append("<link rel=\"stylesheet\" href=\"").append(url).append("\">");
        for (String url : js) html.append("<script src=\"").append(url).append("\"></script>");
        html.append("</head><body><div id=\"editor\" contenteditable=\"true\" data-placeholder=\"")
                .append(options.getPlaceholder().replace("\"", "&quot;"))
                .append("\" style=\"min-height:200px\"></div></body></html>");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                ready = true;
                if (pendingContent != null) setContent(pendingContent);
                pendingContent = null;
            }
        });
        webView.loadDataWithBaseURL("file:///android_asset/", html.toString(), "text/html", "utf-8", null);
    }

    public void setContent(String content) {
        if (!ready) {
            pendingContent = content;
            return;
        }
        webView.evaluateJavascript("document.getElementById('editor').innerHTML="
                + JSONObject.quote(content == null ? "" : content) + ";", null);
    }

    /** Answers {"content": the editor's HTML}. */
    public void getContent(final Callback callback) {
        webView.evaluateJavascript("JSON.stringify({content: document.getElementById('editor').innerHTML})",
                value -> {
                    String json = value;
                    try {
                        json = new JSONArray("[" + value + "]").getString(0);
                    } catch (JSONException ignored) {
                        // not a quoted string: hand it on as it came
                    }
                    callback.run(json);
                });
    }

    /** Runs a browser editing command, e.g. "bold", on the selection. */
    public void command(String name, String value) {
        webView.evaluateJavascript("document.execCommand(" + JSONObject.quote(commandOf(name)) + ",false,"
                + (value == null ? "null" : JSONObject.quote(value)) + ");", null);
    }

    public void command(String name) {
        command(name, name.equals("ol") || name.equals("ul") || name.equals("blockquote") || name.equals("code")
                ? blockOf(name) : null);
    }

    private static String commandOf(String name) {
        switch (name) {
            case "ol": return "insertOrderedList";
            case "ul": return "insertUnorderedList";
            case "hr": return "insertHorizontalRule";
            case "alignLeft": return "justifyLeft";
            case "alignCenter": return "justifyCenter";
            case "alignRight": return "justifyRight";
            case "strikethrough": return "strikeThrough";
            case "blockquote":
            case "code": return "formatBlock";
            default: return name;
        }
    }

    private static String blockOf(String name) {
        return name.equals("blockquote") ? "blockquote" : name.equals("code") ? "pre" : null;
    }
}
