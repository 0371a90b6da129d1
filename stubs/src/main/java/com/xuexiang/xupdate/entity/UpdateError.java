/* Stand-in for XUpdate (com.xuexiang.xupdate): an update failure with its code. */
package com.xuexiang.xupdate.entity;

public class UpdateError extends Throwable {
    public static final int DOWNLOAD_FAILED = 4000;
    private final int code;

    public UpdateError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "UpdateError{code=" + code + ", message=" + getMessage() + "}";
    }
}
