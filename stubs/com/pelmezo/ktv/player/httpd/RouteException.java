/* Stand-in for the thunder player SDK's route error of its debug HTTP server (the SDK is not rebuilt). */
package com.pelmezo.ktv.player.httpd;

/** A request a route cannot answer, with the code and message put in the reply. */
public class RouteException extends Exception {

    public final int errorCode;
    public final String errorMessage;

    public RouteException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
