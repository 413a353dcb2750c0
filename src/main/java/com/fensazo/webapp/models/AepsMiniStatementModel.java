package com.fensazo.webapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * One row of an AEPS mini statement, parsed by Gson as the server sends it.
 */
public class AepsMiniStatementModel {
    @SerializedName("date")
    private String date;
    @SerializedName("narration")
    private String narration;
    @SerializedName("type")
    private String type;
    @SerializedName("amount")
    private String amount;

    public String getDate() {
        return date;
    }

    public String getNarration() {
        return narration;
    }

    public String getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }
}
