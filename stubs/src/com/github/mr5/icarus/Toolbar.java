// Stand-in for the Icarus editor's Toolbar (library not served).
package com.github.mr5.icarus;

import com.github.mr5.icarus.button.Button;

public interface Toolbar {
    void addButton(Button button);

    Button getButton(String name);
}
