/*
 * Attachment kinds 1 to 4 as their string codes; the public value field is the code to send or
 * compare.
 */
package net.drarorel.tCloud.enums;

/**
 * discussFileType values of a topic discussion's attachment; the discussion list reads the same
 * codes ("0" none, "5" link).
 */
public enum FileType {
    FILE_TYPE_PICTURE("1"),
    FILE_TYPE_DOCUMENT("2"),
    FILE_TYPE_AUDIO("3"),
    FILE_TYPE_VIDEO("4");

    public final String value;

    FileType(String value) {
        this.value = value;
    }
}
