package com.nortanex.httpclient.model.response;

/**
 * 解散群组结果
 */
public class DelGroupResp {
}
