package com.nortanex.imclient.model.body;

/**
 * Base of the bodies the app sends over the IM socket.
 */
public class BaseReq {
}
