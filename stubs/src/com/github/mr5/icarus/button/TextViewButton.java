// Stand-in for the Icarus editor's TextViewButton (library not served): a TextView that runs its
// named editing command on the page, or opens its popover when it has one.
package com.github.mr5.icarus.button;

import android.widget.TextView;

import com.github.mr5.icarus.Icarus;
import com.github.mr5.icarus.popover.Popover;

public class TextViewButton implements Button {
    protected final TextView textView;
    protected final Icarus icarus;
    protected String name;
    protected Popover popover;

    public TextViewButton(TextView textView, Icarus icarus) {
        this.textView = textView;
        this.icarus = icarus;
        textView.setOnClickListener(v -> command());
    }

    protected void command() {
        if (popover != null) {
            popover.toggle();
        } else if (name != null) {
            icarus.command(name);
        }
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Popover getPopover() {
        return popover;
    }

    public void setPopover(Popover popover) {
        this.popover = popover;
    }
}
