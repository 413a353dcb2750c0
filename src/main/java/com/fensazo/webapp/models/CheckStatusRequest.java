/*
 * Holds the token and transaction id, which Gson sends as token and txn_id; it has no getters.
 */
package com.fensazo.webapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * The request of api/transaction/check-status.
 */
public class CheckStatusRequest {
    @SerializedName("token")
    private String token;
    @SerializedName("txn_id")
    private String txnId;

    public CheckStatusRequest(String token, String txn_id) {
        this.token = token;
        this.txnId = txn_id;
    }
}
