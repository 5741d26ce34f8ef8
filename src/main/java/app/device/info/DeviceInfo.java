/*
 * Returns this device's id, which ClientInfoUtils builds from the running application's context.
 */
package app.device.info;

import com.blankj.utilcode.util.Utils;

import app.common.http.utils.ClientInfoUtils;

/**
 * 设备信息：本机设备 id（与登录时发给服务器的 deviceId 相同）
 */
public class DeviceInfo {
    public static String getDeviceId() {
        return ClientInfoUtils.getClientInfo(Utils.getApp());
    }
}
