package com.nortanex.imclient.model.body;

/**
 * Base of the bodies the IM server pushes to the app.
 */
public class BaseResp {
}
