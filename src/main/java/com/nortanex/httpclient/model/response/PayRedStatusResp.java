/*
 * Red packet status with plain getters. status and substatus stay raw strings, so callers compare
 * them with the listed values themselves.
 */
package com.nortanex.httpclient.model.response;

/**
 * 红包状态：code 1 可查看，2 需开通钱包；status SUCCESS/INIT；substatus SUCCESS/TIMEOUT/SEND
 */
public class PayRedStatusResp {
    public int code;
    public String status;
    public String substatus;

    public int getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getSubStatus() {
        return substatus;
    }
}
