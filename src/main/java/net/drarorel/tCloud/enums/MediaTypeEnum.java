/*
 * Pairs file extensions with MIME types: get looks an extension up and getValue returns its type,
 * so "DOCX" leads to the Word document type.
 */
package net.drarorel.tCloud.enums;

/**
 * File types the app opens, by file extension, with their MIME type as value.
 */
public enum MediaTypeEnum {
    FILE_PDF("pdf", "application/pdf"),
    FILE_WORD_DOC("doc", "application/msword"),
    FILE_WORD_DOCX("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"),
    FILE_EXCEL_XLS("xls", "application/vnd.ms-excel"),
    FILE_EXCEL_XLSX("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"),
    FILE_PPT("ppt", "application/vnd.ms-powerpoint"),
    FILE_PPTX("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"),
    FILE_TXT("txt", "text/plain"),
    FILE_CAJ("caj", "application/caj"),
    FILE_ZIP("zip", "application/zip"),
    FILE_RAR("rar", "application/x-rar-compressed"),
    IMAGE_JPG("jpg", "image/jpeg"),
    IMAGE_JPEG("jpeg", "image/jpeg"),
    IMAGE_PNG("png", "image/png");

    private final String extension;
    private final String value;

    MediaTypeEnum(String extension, String value) {
        this.extension = extension;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** The type of a file extension (case-insensitive); IllegalArgumentException when unknown. */
    public static MediaTypeEnum get(String extension) {
        // Scans the constants in declaration order and returns the first match, so "jpg" and
        // "jpeg" both give image/jpeg. The extension must come without a dot: ".pdf" matches
        // nothing and throws. A null argument also matches nothing, since equalsIgnoreCase(null)
        // is false, and the message then ends in null.
        for (MediaTypeEnum type : values()) {
            if (type.extension.equalsIgnoreCase(extension)) {
                return type;
            }
        }
        throw new IllegalArgumentException("unknown file type: " + extension);
    }
}
