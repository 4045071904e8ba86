package com.velvitec.smartstudy.model;

/**
 * The body of the logout call.
 */
public class LogOutModel {

    private String userId;
    private String deviceId;

    public LogOutModel(String userId, String deviceId) {
        this.userId = userId;
        this.deviceId = deviceId;
    }
}
