/*
 * Serializable holder for selections: two sets, which drop repeated indexes and values, and two
 * lists, which keep order and repeats.
 */
package net.drarorel.network.api.response.entities;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

/**
 * Package Name : net.drarorel.network.api.response.entities
 * description : 存放表单下拉框 选中的值
 */
@SuppressWarnings("AlibabaClassMustHaveAuthor")
public class SelectModelEntity implements Serializable {
    public Set<String> targetIndex;
    public Set<String> targetValue;
    public List<String> realValue;
    public List<String> refValue;
}
