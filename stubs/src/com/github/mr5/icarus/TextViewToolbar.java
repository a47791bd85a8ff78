// Stand-in for the Icarus editor's TextViewToolbar (library not served): the buttons by name.
package com.github.mr5.icarus;

import com.github.mr5.icarus.button.Button;

import java.util.LinkedHashMap;
import java.util.Map;

public class TextViewToolbar implements Toolbar {
    private final Map<String, Button> buttons = new LinkedHashMap<>();

    @Override
    public void addButton(Button button) {
        buttons.put(button.getName(), button);
    }

    @Override
    public Button getButton(String name) {
        return buttons.get(name);
    }
}
