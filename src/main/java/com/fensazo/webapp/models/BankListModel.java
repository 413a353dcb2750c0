package com.fensazo.webapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * The request of api/aeps/get-bank-list (it carries the token) and one bank of the list that comes
 * back. The bank id is the IIN that api/aeps/process is sent.
 */
public class BankListModel {
    @SerializedName("token")
    private String token;
    @SerializedName("bank_name")
    private String bankName;
    @SerializedName("bank_id")
    private String bankId;

    public BankListModel(String token) {
        this.token = token;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankID() {
        return bankId;
    }
}
