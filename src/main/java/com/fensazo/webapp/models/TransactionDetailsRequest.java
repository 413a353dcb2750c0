/*
 * Holds the values sent to the transaction details call. Gson writes each field under its
 * annotated key, so the constructor's token, txn_id and service_id are sent as token, txn_id and
 * service_id.
 */
package com.fensazo.webapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * The request of api/user/get-txn-details-by-id, built from a receipt screen's extras.
 */
public class TransactionDetailsRequest {
    @SerializedName("token")
    private String token;
    @SerializedName("txn_id")
    private String txnId;
    @SerializedName("service_id")
    private String serviceId;

    public TransactionDetailsRequest(String token, String txn_id, String service_id) {
        this.token = token;
        this.txnId = txn_id;
        this.serviceId = service_id;
    }
}
