package com.nortanex.httpclient.model.response;

/**
 * 基础配置
 */
public class ConfigResp {
}
