/*
 * Title plus optional left-side image resource for one button entry.
 */
package net.drarorel.tCloud.view.model;

/**
 * 按钮列表
 */
public class ActionItem {
    public CharSequence mTitle;    //按钮名
    public int mResourcesId;    //显示在按钮左边的图片

    public ActionItem(CharSequence title, int ResId){
        this.mResourcesId = ResId;
        this.mTitle = title;
    }

    /**
     * With this constructor mResourcesId keeps its default of 0.
     */
    public ActionItem(CharSequence title){
        this.mTitle = title;
    }
}
