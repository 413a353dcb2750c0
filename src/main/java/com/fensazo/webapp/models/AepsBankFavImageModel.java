package com.fensazo.webapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * The request of api/aeps/get-user-fab-bank-list (it carries the token) and one favourite bank of
 * the list that comes back. The logo is a file name under the portal's bank image folder.
 */
public class AepsBankFavImageModel {
    @SerializedName("token")
    private String token;
    @SerializedName("logo")
    private String logo;
    @SerializedName("bank_name")
    private String bankName;

    public AepsBankFavImageModel(String token) {
        this.token = token;
    }

    public String getLogo() {
        return logo;
    }

    public String getBank_name() {
        return bankName;
    }
}
