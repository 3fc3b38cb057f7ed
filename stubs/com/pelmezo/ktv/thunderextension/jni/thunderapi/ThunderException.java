/* Stand-in for the thunder extension SDK's ThunderException (the SDK's native side is not rebuilt). */
package com.pelmezo.ktv.thunderextension.jni.thunderapi;

/** A failure of the SDK's native layer, with the SDK's error code. */
public class ThunderException extends Exception {

    private final int errorCode;

    public ThunderException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "ThunderException[" + errorCode + "]: " + getMessage();
    }
}
