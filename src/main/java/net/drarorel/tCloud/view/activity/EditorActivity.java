/*
 * Hosts a rich-text HTML editor built on Icarus over a WebView. onCreate restricts allowed
 * attributes, builds the toolbar from icon-font buttons, loads CSS and JS assets, renders, and
 * preloads the HTML from the oldHtmlStr extra. The finish button asks the editor for its content
 * asynchronously, parses the JSON reply and returns its content field as htmlStr; the back button
 * returns the untouched oldHtmlStr instead. Both paths use result code 100, so the caller can tell
 * them apart only by the HTML returned.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mr5.icarus.Callback;
import com.github.mr5.icarus.Icarus;
import com.github.mr5.icarus.TextViewToolbar;
import com.github.mr5.icarus.Toolbar;
import com.github.mr5.icarus.button.FontScaleButton;
import com.github.mr5.icarus.button.TextViewButton;
import com.github.mr5.icarus.entity.Options;
import com.github.mr5.icarus.popover.FontScalePopoverImpl;
import com.github.mr5.icarus.popover.HtmlPopoverImpl;
import com.github.mr5.icarus.popover.ImagePopoverImpl;
import com.github.mr5.icarus.popover.LinkPopoverImpl;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.base.ActivityController;

/***
 * 编辑器
 */
public class EditorActivity extends ActivityController {
    /**
     * Looked up in onCreate rather than bound; onDestroy destroys it.
     */
    WebView webView;

    @BindView(R.id.hd_right_btn)
    TextView hd_right_btn;

    /**
     * Kept so the back button can hand back exactly the HTML the screen was opened with.
     */
    private String oldHtmlStr;
    private TextView head_title;

    private TextView hd_title_back;

    private LinearLayout hd_back_layout;

    protected Icarus icarus;

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_editor);
        // Binds hd_right_btn so its text can be set; the findViewById below reassigns the same id.
        ButterKnife.bind(this);
        hd_right_btn.setText("完成");
        mContext = this;
        webView = (WebView) findViewById(R.id.editor);
        TextViewToolbar toolbar = new TextViewToolbar();
        Options options = new Options();
        options.setPlaceholder("Input something...");
        // For img, iframe and a, data-type, data-id and class are allowed alongside the usual
        // attributes.
        options.addAllowedAttributes("img", Arrays.asList("data-type", "data-id", "class", "src", "alt", "width",
                "height", "data-non-image"));
        options.addAllowedAttributes("iframe", Arrays.asList("data-type", "data-id", "class", "src", "width",
                "height"));
        options.addAllowedAttributes("a", Arrays.asList("data-type", "data-id", "class", "href", "target", "title"));
        // The toolbar is filled after Icarus exists, since every button wraps this Icarus
        // instance.
        icarus = new Icarus(toolbar, options, webView);
        prepareToolbar(toolbar, icarus);
        icarus.loadCSS("file:///android_asset/editor.css");
        icarus.loadJs("file:///android_asset/findTitleBar.js");
        // Rendering follows the CSS and JS loads; setContent then places the incoming HTML in the
        // editor.
        icarus.render();
        oldHtmlStr = getIntent().getStringExtra("oldHtmlStr");
        icarus.setContent(oldHtmlStr);

        hd_title_back = (TextView) findViewById(R.id.hd_title_back);
        hd_back_layout = (LinearLayout) findViewById(R.id.hd_back_layout);
        head_title = (TextView) findViewById(R.id.head_title);
        hd_right_btn = (TextView) findViewById(R.id.hd_right_btn);
        hd_right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getContent answers through a callback; the string is a JSON object whose content
                // field holds the HTML.
                icarus.getContent(new Callback() {
                    @Override
                    public void run(String data) {
                        Log.d("content", data);
                        Gson gson = new Gson();
                        // Parsing into a raw HashMap still yields a Java String for a JSON string
                        // value, so content can be read as one.
                        Map<String, String> dataMap = gson.fromJson(data, HashMap.class);
                        final String htmlStr = dataMap.get("content");
                        Intent intent = new Intent();
                        intent.putExtra("htmlStr", htmlStr);
                        setResult(100, intent);
                        finish();
                    }
                });
            }
        });
        head_title.setText("编辑邮件");
        // Back returns the original HTML under the same key and code as the finish button, so
        // edits are dropped.
        hd_back_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("htmlStr", oldHtmlStr);
                setResult(100, intent);
                finish();
            }
        });

    }

    /**
     * Gives each toolbar TextView the Simditor icon font and wraps it in a TextViewButton named
     * with its command key. Plain buttons come from a name-to-id map, are skipped when the layout
     * lacks the id, and are added in HashMap order, which is not fixed. Link, image, html and
     * font-scale buttons also get popovers. The returned toolbar is the one passed in.
     */
    private Toolbar prepareToolbar(TextViewToolbar toolbar, Icarus icarus) {

        /****获取字体对象****/
        Typeface iconFont = Typeface.createFromAsset(getAssets(), "Simditor.ttf");
        HashMap<String, Integer> buttons = new HashMap<>();
        buttons.put("bold", R.id.button_bold);
        buttons.put("ol", R.id.button_list_ol);
        buttons.put("blockquote", R.id.button_blockquote);
        buttons.put("hr", R.id.button_hr);
        buttons.put("ul", R.id.button_list_ul);
        buttons.put("alignLeft", R.id.button_align_left);
        buttons.put("alignCenter", R.id.button_align_center);
        buttons.put("alignRight", R.id.button_align_right);
        buttons.put("italic", R.id.button_italic);
        buttons.put("indent", R.id.button_indent);
        buttons.put("outdent", R.id.button_outdent);
        // The code command is attached to the button_math view.
        buttons.put("code", R.id.button_math);
        buttons.put("underline", R.id.button_underline);
        buttons.put("strikethrough", R.id.button_strike_through);
        for (String name : buttons.keySet()) {
            TextView textView = (TextView) findViewById(buttons.get(name));
            // A missing view skips that one button instead of failing the whole toolbar.
            if (textView == null) {
                continue;
            }
            textView.setTypeface(iconFont);
            TextViewButton button = new TextViewButton(textView, icarus);
            button.setName(name);
            toolbar.addButton(button);
        }

        TextView buttonLink = (TextView) findViewById(R.id.button_link);
        buttonLink.setTypeface(iconFont);
        TextViewButton linkButton = new TextViewButton(buttonLink, icarus);
        linkButton.setName("link");
        linkButton.setPopover(new LinkPopoverImpl(buttonLink, icarus));
        toolbar.addButton(linkButton);
        TextView buttonImage = (TextView) findViewById(R.id.button_image);
        buttonImage.setTypeface(iconFont);
        TextViewButton imageButton = new TextViewButton(buttonImage, icarus);
        imageButton.setName("image");
        imageButton.setPopover(new ImagePopoverImpl(buttonImage, icarus));
        toolbar.addButton(imageButton);
        TextView buttonHtml5 = (TextView) findViewById(R.id.button_html5);
        buttonHtml5.setTypeface(iconFont);
        TextViewButton button = new TextViewButton(buttonHtml5, icarus);
        button.setName("html");
        button.setPopover(new HtmlPopoverImpl(buttonHtml5, icarus));
        toolbar.addButton(button);

        TextView buttonFontScale = (TextView) findViewById(R.id.button_font_scale);
        buttonFontScale.setTypeface(iconFont);
        // Unlike the other buttons, the font-scale button is given no name.
        FontScaleButton fontScaleButton = new FontScaleButton(buttonFontScale, icarus);
        fontScaleButton.setPopover(new FontScalePopoverImpl(buttonFontScale, icarus));
        toolbar.addButton(fontScaleButton);
        return toolbar;
    }


    @Override
    public void onDestroy() {
        // The WebView is destroyed before the superclass teardown runs.
        webView.destroy();
        super.onDestroy();
    }


}
