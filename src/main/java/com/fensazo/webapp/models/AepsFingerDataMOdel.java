/*
 * Carries one AEPS transaction request, which Gson writes under the snake_case keys of the
 * annotations. It has no getters, so it is only built and sent.
 */
package com.fensazo.webapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * The request of api/aeps/process: one AEPS transaction with the captured PID XML.
 */
public class AepsFingerDataMOdel {
    /**
     * Sent as a JSON number, unlike the other fields, which all go as strings.
     */
    @SerializedName("server")
    private int server;
    @SerializedName("token")
    private String token;
    @SerializedName("transaction_type")
    private String transactionType;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("aadhaar")
    private String aadhaar;
    @SerializedName("bank_iin")
    private String bankIin;
    @SerializedName("pid_data")
    private String pidData;
    @SerializedName("amount")
    private String amount;

    /**
     * Arguments run server, token, type, mobile, aadhaar, bank IIN, PID XML, amount. The string
     * ones share a type, so swapping two of them still compiles.
     */
    public AepsFingerDataMOdel(int server, String token, String transactionType, String mobile,
                               String aadhaar, String bankIin, String pidData, String amount) {
        this.server = server;
        this.token = token;
        this.transactionType = transactionType;
        this.mobile = mobile;
        this.aadhaar = aadhaar;
        this.bankIin = bankIin;
        this.pidData = pidData;
        this.amount = amount;
    }
}
