// Stand-in for the Icarus editor's FontScalePopoverImpl (library not served): asks for a font size
// (1-7) for the selected text.
package com.github.mr5.icarus.popover;

import android.widget.TextView;

import com.github.mr5.icarus.Icarus;

public class FontScalePopoverImpl extends InputPopover {
    public FontScalePopoverImpl(TextView button, Icarus icarus) {
        super(button, icarus);
    }

    @Override
    protected String title() {
        return "字号 (1-7)";
    }

    @Override
    protected String initialText() {
        return "3";
    }

    @Override
    protected void onInput(String text) {
        icarus.command("fontSize", text.trim());
    }
}
