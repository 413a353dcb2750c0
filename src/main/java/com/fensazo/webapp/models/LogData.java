/*
 * Holds one log entry as Gson fills it from JSON, using the keys in the annotations. Every field
 * is a string, including the colour, and can only be read.
 */
package com.fensazo.webapp.models;

import com.google.gson.annotations.SerializedName;

public class LogData {

    /**
     * A key missing from the JSON leaves its field null.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("status_name")
    private String statusName;
    @SerializedName("remarks")
    private String remarks;
    @SerializedName("added_on")
    private String addedOn;
    @SerializedName("status_color")
    private String statusColor;
    @SerializedName("status")
    private String status;

    public String getId() {
        return id;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getAddedOn() {
        return addedOn;
    }

    public String getStatusColor() {
        return statusColor;
    }

    public String getStatus() {
        return status;
    }
}
