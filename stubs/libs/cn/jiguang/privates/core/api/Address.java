/*
 * Stand-in for the address setting of the JIGUANG private-cloud push SDK (cn.jiguang.privates), which
 * no registry serves: it only keeps what the app sets. Plain stand-in: there is no push server.
 */
package cn.jiguang.privates.core.api;

public class Address {
    private String defaultHost;
    private int defaultPort;
    private String defaultReportUrl;

    public Address setDefaultHost(String defaultHost) {
        this.defaultHost = defaultHost;
        return this;
    }

    public Address setDefaultPort(int defaultPort) {
        this.defaultPort = defaultPort;
        return this;
    }

    public Address setDefaultReportUrl(String defaultReportUrl) {
        this.defaultReportUrl = defaultReportUrl;
        return this;
    }
}
