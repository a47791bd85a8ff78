/*
 * Scholar profile whose fields are all strings, plus two lists of articles.
 */
package net.drarorel.network.api.response.entities;

import java.util.ArrayList;
import java.util.List;

public class ScholarEntity {
    public String authorName;
    public String hex;
    public String researchDirection;
    public String authorCode;
    public String referNum;
    public String unite;
    public String articleNum;
    public String downloadNum;
    public String averageReferNum;
    public String firstAuthor;
    public String fundBaseProject;
    public String scholarInfoStatue;
    public String scholarStatue;
    public String scholarListStatue;
    public List<ArticleEntity> list;
    /**
     * Starts as an empty ArrayList while list starts null, so items can be added here at once but
     * list needs a null check first.
     */
    public List<ArticleEntity> contributeList = new ArrayList<>();


}
