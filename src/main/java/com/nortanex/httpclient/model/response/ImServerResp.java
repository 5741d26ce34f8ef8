/*
 * The IM server address, the ip and port that TioIMClient.connect takes.
 */
package com.nortanex.httpclient.model.response;

/**
 * IM 服务器地址
 */
public class ImServerResp {
    public String ip;
    public int port;

    @Override
    public String toString() {
        return "ImServerResp{ip=" + ip + ", port=" + port + '}';
    }
}
