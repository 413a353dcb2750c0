package com.fensazo.webapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * The request of api/aeps/get-server-list (it carries the token) and one server of the list that
 * comes back.
 */
public class AepsServerListModel {
    @SerializedName("token")
    private String token;
    @SerializedName("server_name")
    private String serverName;
    @SerializedName("server_id")
    private Integer serverId;

    public AepsServerListModel(String token) {
        this.token = token;
    }

    public String getServer_name() {
        return serverName;
    }

    public Integer getServer_id() {
        return serverId;
    }
}
