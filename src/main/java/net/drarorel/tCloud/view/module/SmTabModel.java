/*
 * Holds one tab's code, name and state string.
 */
package net.drarorel.tCloud.view.module;

/**
 * <p>describe：选项卡模型类
 * <p></p>
 */
public class SmTabModel {
    public String code;
    public String name;
    public String statue;
}
