package com.fensazo.webapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of api/user/get-txn-details-by-id. data is null when the server has no details.
 */
public class TransactionDetailsResponse {
    @SerializedName("success")
    private boolean success;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private PaymentDetails data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public PaymentDetails getData() {
        return data;
    }
}
