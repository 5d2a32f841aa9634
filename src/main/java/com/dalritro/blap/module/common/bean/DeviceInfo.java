/*
 * Write-only holder of a device's IP address and port, both kept as strings.
 */
package com.dalritro.blap.module.common.bean;

public class DeviceInfo {
    private String deviceIp;
    private String devicePort;

    public void setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
    }

    public void setDevicePort(String devicePort) {
        this.devicePort = devicePort;
    }
}
