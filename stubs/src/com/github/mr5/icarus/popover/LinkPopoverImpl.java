// Stand-in for the Icarus editor's LinkPopoverImpl (library not served): asks for a URL and links
// the selected text to it.
package com.github.mr5.icarus.popover;

import android.widget.TextView;

import com.github.mr5.icarus.Icarus;

public class LinkPopoverImpl extends InputPopover {
    public LinkPopoverImpl(TextView button, Icarus icarus) {
        super(button, icarus);
    }

    @Override
    protected String title() {
        return "链接地址";
    }

    @Override
    protected void onInput(String text) {
        icarus.command("createLink", text);
    }
}
