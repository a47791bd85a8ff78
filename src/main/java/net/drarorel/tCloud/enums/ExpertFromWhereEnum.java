/*
 * Three expert sources, each with a lowercase code string returned by getValue; the code, not the
 * constant name, is what travels as the intent action.
 */
package net.drarorel.tCloud.enums;

/**
 * Where an expert shown on the expert page comes from. The value is passed as the intent action of
 * ExpertPoolEditorialOfficeActivity, which picks its layout and operations from it.
 */
public enum ExpertFromWhereEnum {
    /** 平台专家库 */
    CNKI("cnki"),
    /** 编辑部专家库 */
    BJBU("bjbu"),
    /** 稿件详情页 */
    HTML("html");

    private final String value;

    ExpertFromWhereEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
