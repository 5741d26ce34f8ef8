package com.nortanex.httpclient.model.response;

/**
 * 处理好友申请结果
 */
public class DealApplyResp {
}
