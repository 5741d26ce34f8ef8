package com.nortanex.httpclient.model.response;

/**
 * 抢红包结果
 */
public class PayGrabRedPacketResp {
}
