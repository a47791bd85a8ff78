/*
 * Wraps a single public list of strings with no other logic.
 */
package net.drarorel.network.api.response.entities;

import java.util.List;

/*用户组成数据*/
public class CompositionData {

    public List<String> data;   //列表元素为表中的value
}
