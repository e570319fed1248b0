/*
 * Single-value Jackson model that wraps the device id found under the JSON key id. The field name
 * deviceId is not what appears in the JSON.
 */
package me.mint.api.rest.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class NewDevice {

    @JsonProperty("id")
    private final String deviceId;

    @JsonCreator
    public NewDevice(@JsonProperty("id") String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
