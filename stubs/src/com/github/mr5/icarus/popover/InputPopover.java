// Part of the stand-in for the Icarus editor (library not served): a popover that asks for one
// line of text in a dialog and hands it on.
package com.github.mr5.icarus.popover;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.github.mr5.icarus.Icarus;

abstract class InputPopover implements Popover {
    protected final TextView button;
    protected final Icarus icarus;

    InputPopover(TextView button, Icarus icarus) {
        this.button = button;
        this.icarus = icarus;
    }

    protected abstract String title();

    protected String initialText() {
        return "";
    }

    protected abstract void onInput(String text);

    @Override
    public void toggle() {
        final EditText input = new EditText(button.getContext());
        input.setText(initialText());
        new AlertDialog.Builder(button.getContext())
                .setTitle(title())
                .setView(input)
                .setPositiveButton("确定", (d, w) -> onInput(input.getText().toString()))
                .setNegativeButton("取消", null)
                .show();
    }
}
