/*
 * Carries a payment or service result that Gson parses from JSON, with each field tied to a key by
 * its annotation rather than by its Java name. Besides order, transaction, amount and time values,
 * it holds display hints: logo fields, labels for the amount, order id and log sections, a params
 * map, mini statement rows and a list of LogData entries. Setters let code fill or adjust an
 * instance after parsing.
 */
package com.fensazo.webapp.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class PaymentDetails {
    @SerializedName("status")
    private String status;
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("txn_id")
    private String txnId;
    /**
     * amount and created_at arrive as strings, so any formatting or arithmetic is left to the
     * caller.
     */
    @SerializedName("amount")
    private String amount;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("service_id")
    private String serviceId;
    /**
     * Values are read as strings; a nested object or array under params makes Gson throw.
     */
    @SerializedName("params")
    private Map<String, String> params;
    @SerializedName("complaint_info")
    private String complaint_info;
    @SerializedName("company_logo")
    private String company_logo;
    @SerializedName("category_logo")
    private String category_logo;

    /**
     * Gson matches only this exact key spelling. The boxed Boolean leaves an absent key null,
     * which is distinct from false.
     */
    @SerializedName("amount_visiblity")
    private Boolean amount_visibility;
    @SerializedName("amount_key_name")
    private String amount_key_name;

    @SerializedName("operator_logo")
    private String operator_logo;

    @SerializedName("operator_text")
    private String operator_text;

    @SerializedName("order_id_key_name")
    private String orderIdKeyName;

    /**
     * Gson sets this through the field, so the getter and setter names, which lack the plural, do
     * not affect parsing.
     */
    @SerializedName("mini_statements")
    private List<AepsMiniStatementModel> miniStatements;

    /**
     * This stays null, not empty, when the response has no log_data key.
     */
    @SerializedName("log_data")
    private List<LogData> logData;

    @SerializedName("log_key_name")
    private String logKeyName;


    /**
     * Gson can use this no-argument constructor to create instances before it sets the fields.
     */
    public PaymentDetails() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTxnId() {
        return txnId;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public String getComplaint_info() {
        return complaint_info;
    }

    public void setComplaint_info(String complaint_info) {
        this.complaint_info = complaint_info;
    }

    public String getOperator_logo() {
        return operator_logo;
    }

    public void setOperator_logo(String operator_logo) {
        this.operator_logo = operator_logo;
    }

    public String getOperator_text() {
        return operator_text;
    }

    public void setOperator_text(String operator_text) {
        this.operator_text = operator_text;
    }

    public String getCompany_logo() {
        return company_logo;
    }

    public void setCompany_logo(String company_logo) {
        this.company_logo = company_logo;
    }

    public String getCategory_logo() {
        return category_logo;
    }

    public void setCategory_logo(String category_logo) {
        this.category_logo = category_logo;
    }

    public String getOrderIdKeyName() {
        return orderIdKeyName;
    }

    public void setOrderIdKeyName(String orderIdKeyName) {
        this.orderIdKeyName = orderIdKeyName;
    }

    /**
     * Check for null before unboxing, or a missing key throws NullPointerException.
     */
    public Boolean getAmount_visibility() {
        return amount_visibility;
    }

    public void setAmount_visibility(Boolean amount_visibility) {
        this.amount_visibility = amount_visibility;
    }

    public String getAmount_key_name() {
        return amount_key_name;
    }

    public void setAmount_key_name(String amount_key_name) {
        this.amount_key_name = amount_key_name;
    }

    public List<AepsMiniStatementModel> getMiniStatement() {
        return miniStatements;
    }

    public void setMiniStatement(List<AepsMiniStatementModel> miniStatements) {
        this.miniStatements = miniStatements;
    }

    public List<LogData> getLogData() {
        return logData;
    }

    public void setLogData(List<LogData> logData) {
        this.logData = logData;
    }

    public String getLogKeyName() {
        return logKeyName;
    }

    public void setLogKeyName(String logKeyName) {
        this.logKeyName = logKeyName;
    }
}
