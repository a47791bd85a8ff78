/*
 * Holds one count, kept as a string exactly as received.
 */
package net.drarorel.network.api.response.entities;

/**
 * 编辑端费用分类中的一项：该分类的费用条数。
 */
public class EditorFeeEntity {
    private String count;

    public String getCount() {
        return count;
    }
}
