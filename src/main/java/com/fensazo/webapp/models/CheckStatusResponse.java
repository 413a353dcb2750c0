package com.fensazo.webapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of api/transaction/check-status: the transaction's current status and a message.
 */
public class CheckStatusResponse {
    @SerializedName("success")
    private boolean success;
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
