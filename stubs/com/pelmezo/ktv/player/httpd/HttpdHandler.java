/* Stand-in for the thunder player SDK's route annotation of its debug HTTP server (the SDK is not rebuilt). */
package com.pelmezo.ktv.player.httpd;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The first path segment a RouteHandler answers, e.g. "status" for /status/... */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HttpdHandler {
    String name();
}
