/*
 * Builds a full-screen preview from the popwindow_email_preview layout and keeps the raw body
 * string beside the rendered text, so a caller can read it with getHtml, edit it elsewhere and
 * push the result back through updateHtml. The edit and send buttons share the caller's single
 * listener, which has to tell them apart by view id; only the close label is handled here, and it
 * just dismisses.
 */
package net.drarorel.tCloud.view.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.drarorel.tCloud.R;

/**
 * Preview of a notification e-mail: title, sender, receiver and the HTML body. The edit
 * (R.id.edit_btn) and send (R.id.send_btn) buttons go to the caller's listener; the body can be
 * replaced after editing with updateHtml.
 */
public class EmailPopupWindow extends PopupWindow {
    private final TextView titleView;
    private final TextView contentView;
    /**
     * Never null after construction, because updateHtml stores "" in place of null.
     */
    private String html;

    public EmailPopupWindow(Activity context, View.OnClickListener listener, String html, String sender, String receiver) {
        super(context);
        View root = LayoutInflater.from(context).inflate(R.layout.popwindow_email_preview, null);
        titleView = root.findViewById(R.id.tv_title);
        contentView = root.findViewById(R.id.tv_content);
        ((TextView) root.findViewById(R.id.tv_email_sender)).setText("发件人：" + (sender == null ? "" : sender));
        ((TextView) root.findViewById(R.id.tv_email_receiver)).setText("收件人：" + (receiver == null ? "" : receiver));
        root.findViewById(R.id.edit_btn).setOnClickListener(listener);
        root.findViewById(R.id.send_btn).setOnClickListener(listener);
        root.findViewById(R.id.tv_email_close).setOnClickListener(v -> dismiss());
        updateHtml(html);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // The window fills the whole screen, so this translucent black drawable dims everything
        // behind the preview card.
        setBackgroundDrawable(new ColorDrawable(Color.argb(0x80, 0, 0, 0)));
    }

    public String getHtml() {
        return html;
    }

    public void updateHtml(String html) {
        this.html = html == null ? "" : html;
        // Html.fromHtml turns the markup into styled text, so the view shows the formatted body
        // while html keeps the source.
        contentView.setText(Html.fromHtml(this.html));
    }

    public void setCustomizedTitle(String title) {
        titleView.setText(title);
    }
}
