/*
 * Builds the shared RequestBody that every request starts with, filling client id, device type,
 * protocol, three device identity fields and the secret key.
 */
package com.tortezo.qykf.model.net;

import com.blankj.utilcode.util.DeviceUtils;
import com.tortezo.qykf.model.net.base.RequestBody;

public class RequestUtil {

    /**
     * Returns a new RequestBody on each call; the session id is not set here but by
     * BaseBody.buildRequestBody.
     */
    public static RequestBody buildRequestBody(String protocol) {
        RequestBody requestBody = new RequestBody();
        requestBody.setClientId("YOUR_CLIENT_ID");
        requestBody.setClientDeviceType("Android");
        requestBody.setProtocol(protocol);
        // Only clause_find gets a fixed device id, device name and request UUID; every other
        // protocol reads them from the device through DeviceUtils.
        if (!"clause_find".equals(protocol)) {
            requestBody.setDeviceId(DeviceUtils.getUniqueDeviceId());//@deviceId 设备编号
            requestBody.setDeviceName(DeviceUtils.getManufacturer());//@DeviceName 设备名称
            requestBody.setRequestUUID(DeviceUtils.getAndroidID());//@requestUUID
        } else {
            requestBody.setDeviceId("26e5f98aff00130358822ac3534bcd1d2");//@deviceId 设备编号
            requestBody.setDeviceName("noting");//@DeviceName 设备名称
            requestBody.setRequestUUID("9d47b1ebed41680b");//@requestUUID
        }
        requestBody.setSecretKey("YOUR_SECRET_KEY");
        return requestBody;
    }


}
