// Stand-in for the Icarus editor's ImagePopoverImpl (library not served): asks for an image URL
// and inserts the image.
package com.github.mr5.icarus.popover;

import android.widget.TextView;

import com.github.mr5.icarus.Icarus;

public class ImagePopoverImpl extends InputPopover {
    public ImagePopoverImpl(TextView button, Icarus icarus) {
        super(button, icarus);
    }

    @Override
    protected String title() {
        return "图片地址";
    }

    @Override
    protected void onInput(String text) {
        icarus.command("insertImage", text);
    }
}
