// Stand-in for the Icarus editor's HtmlPopoverImpl (library not served): shows the HTML source
// for editing and puts the edited source back.
package com.github.mr5.icarus.popover;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.github.mr5.icarus.Icarus;

import org.json.JSONException;
import org.json.JSONObject;

public class HtmlPopoverImpl implements Popover {
    private final TextView button;
    private final Icarus icarus;

    public HtmlPopoverImpl(TextView button, Icarus icarus) {
        this.button = button;
        this.icarus = icarus;
    }

    @Override
    public void toggle() {
        icarus.getContent(json -> {
            String html;
            try {
                html = new JSONObject(json).optString("content");
            } catch (JSONException e) {
                html = "";
            }
            final EditText input = new EditText(button.getContext());
            input.setText(html);
            new AlertDialog.Builder(button.getContext())
                    .setTitle("HTML")
                    .setView(input)
                    .setPositiveButton("确定", (d, w) -> icarus.setContent(input.getText().toString()))
                    .setNegativeButton("取消", null)
                    .show();
        });
    }
}
