/*
 * Carries the outcome of a domain check, which AcraDomainParserController reads as JSON from
 * DP_RESULT_DIR plus DP_RESULT_FILE under the app's files directory.
 */
package com.belbevio.muse.desktop.network.domain;

public class DomainParseResult {

    public static final String DP_RESULT_DIR = "/muse/dp/";
    public static final String DP_RESULT_FILE = ".dp_result.txt";

    /**
     * Gates whether the stored domain is applied as the base URL.
     */
    public boolean isSuccess;
    public int successType;
    public String domain = "";
    public String dns = "";
    public String ip = "";


    @Override
    public String toString() {
        return "DomainParseResult{" +
                "isSuccess=" + isSuccess +
                ", successType=" + successType +
                ", domain='" + domain + '\'' +
                ", dns='" + dns + '\'' +
                ", ip='" + ip + '\'' +
                '}';
    }
}
