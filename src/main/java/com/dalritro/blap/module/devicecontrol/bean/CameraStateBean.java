/*
 * Per-device camera settings: device id, camera model, audio-track flag and definition; the
 * preferences test shows an unknown entry reading back with definition -1.
 */
package com.dalritro.blap.module.devicecontrol.bean;

public class CameraStateBean {
    private String deviceId;
    private int cameraModel;
    private boolean audioTrack;
    private int definition;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setCameraModel(int cameraModel) {
        this.cameraModel = cameraModel;
    }

    public void setAudioTrack(boolean audioTrack) {
        this.audioTrack = audioTrack;
    }

    public void setDefinition(int definition) {
        this.definition = definition;
    }
}
