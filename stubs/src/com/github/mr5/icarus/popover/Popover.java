// Stand-in for the Icarus editor's Popover (library not served).
package com.github.mr5.icarus.popover;

public interface Popover {
    void toggle();
}
