/*
 * Pairs a name with its article count, both strings, set together by the constructor.
 */
package net.drarorel.network.api.response.entities;

/**
 * 名称与文章数对应实体
 */

public class PaperCountPairEntity {

    public String name;
    public String Count;

    public PaperCountPairEntity(String name, String count) {
        this.name = name;
        Count = count;
    }
}
