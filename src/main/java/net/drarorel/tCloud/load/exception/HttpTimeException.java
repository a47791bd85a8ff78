/*
 * Unchecked exception whose message comes either straight from a string or from a result code
 * turned into text.
 */
package net.drarorel.tCloud.load.exception;

public class HttpTimeException extends RuntimeException {
    /**
     * 返回结果没数据
     */
    public static final int NO_DATA = 0x2;

    public HttpTimeException(int resultCode) {
        this(getApiExceptionMessage(resultCode));
    }

    public HttpTimeException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Only NO_DATA has its own text; every other code becomes "error".
     */
    private static String getApiExceptionMessage(int code) {
        String message;
        switch (code) {
            case NO_DATA:
                message = "无数据";
                break;
            default:
                message = "error";
        }
        return message;
    }
}
