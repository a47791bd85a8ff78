/*
 * Wraps a list of FirstIssueEntity, which is null until assigned.
 */
package net.drarorel.network.api.response.entities;

import java.util.List;

public class FirstIssueListEntity {

    public List<FirstIssueEntity> firstIssueList;
}
