package com.fensazo.webapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * The request of api/matm/index and its answer. Request fields are null in an answer and answer
 * fields are unset in a request.
 */
public class MatmModel {
    @SerializedName("token")
    private String token;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("amount")
    private String amount;
    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("reference_number")
    private String referenceNumber;
    @SerializedName("transaction_type")
    private String transactionType;

    /**
     * 1 when the server accepts the transaction, 0 when it refuses; read as a field.
     */
    @SerializedName("response_code")
    public int response_code;
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;

    public MatmModel(String token, String mobile, String amount, String deviceId,
                     String referenceNumber, String transactionType) {
        this.token = token;
        this.mobile = mobile;
        this.amount = amount;
        this.deviceId = deviceId;
        this.referenceNumber = referenceNumber;
        this.transactionType = transactionType;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
