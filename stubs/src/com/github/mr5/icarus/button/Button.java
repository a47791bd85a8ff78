// Stand-in for the Icarus editor's Button (library not served).
package com.github.mr5.icarus.button;

public interface Button {
    String getName();
}
