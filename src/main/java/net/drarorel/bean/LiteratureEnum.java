/*
 * Pairs each literature type with a label string resource and a background color resource, read
 * through the two getters.
 */
package net.drarorel.bean;

import net.drarorel.network.R;

/**
 * description：文档类型枚举
 */
public enum LiteratureEnum {
    /**
     * HTML and LINK share the blue background, and PDF and CAJ share the red one.
     */
    HTML(R.string.attention_literature_html, R.color.blue_bg),
    PDF(R.string.attention_literature_pdf, R.color.red_bg),
    CAJ(R.string.attention_literature_caj, R.color.red_bg),
    LINK(R.string.attention_literature_link, R.color.blue_bg),
    LIST(R.string.attention_literature_list, R.color.dark_blue_bg),
    /**
     * EMPTY uses the common gray background.
     */
    EMPTY(R.string.attention_literature_empty, R.color.gray_bg_common);

    private int typeNameID;
    private int colorID;

    LiteratureEnum(int typeNameID, int colorID) {
        this.typeNameID = typeNameID;
        this.colorID = colorID;
    }

    public int getTypeNameID() {
        return typeNameID;
    }

    public int getColorID() {
        return colorID;
    }

}
