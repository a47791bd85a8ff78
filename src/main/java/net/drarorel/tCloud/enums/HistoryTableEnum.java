/*
 * Names one search-history table per search screen; getValue gives the suffix, so TopicGroup's
 * table is history_topic_group.
 */
package net.drarorel.tCloud.enums;

/**
 * The local search-history tables, one per search screen. DBHelper creates "history_" + value for
 * each; DBManager is opened with the value of the screen's table.
 */
public enum HistoryTableEnum {
    Literature("literature"),
    Manuscript("manuscript"),
    TopicGroup("topic_group"),
    ScholarContact("scholar_contact"),
    Journal("journal"),
    Expense("expense");

    /**
     * Lowercase with underscores, so it can be used directly inside a table name.
     */
    private final String value;

    HistoryTableEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
