package com.fensazo.webapp.models;

/**
 * What Utils reads from an RD service's reply: the error code ("0" is a good capture, "919" a
 * Morpho device that is ready) and its message.
 */
public class DeviceDataModel {
    private final String errCode;
    private final String errMsg;

    public DeviceDataModel(String errCode, String errMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
