/*
 * Holds two mutable public static int fields, each with a fixed starting value.
 */
package httpserver;

public class HttpServerConfig {
    public static int configCode = -95;
    public static int seed = -692;
}
