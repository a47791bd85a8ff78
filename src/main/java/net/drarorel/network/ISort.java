package net.drarorel.network;

/**
 * Description :排序接口
 */
public interface ISort {

    /**
     * 获取当前的排序的名称
     */
    String getSortName();
}
