/*
 * Immutable Jackson model for version info: one ClientVersions each for Android and iOS, plus one
 * ServerVersions, all bound by key through @JsonCreator constructors. Version values are opaque
 * strings with no parsing or ordering applied. Comparing them as Strings is lexicographic, so
 * "10.0" sorts before "9.0".
 */
package me.mint.api.rest.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * NON_NULL drops a null android, ios or server entry when serializing. A payload built with only
 * some entries omits the others instead of writing nulls.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SystemVersions {
    @JsonProperty("android")
    private final ClientVersions androidClientVersions;
    @JsonProperty("ios")
    private final ClientVersions iosClientVersions;
    @JsonProperty("server")
    private final ServerVersions serverVersions;

    @JsonCreator
    public SystemVersions(@JsonProperty("android") final ClientVersions androidClientVersions,
                          @JsonProperty("ios") final ClientVersions iosClientVersions,
                          @JsonProperty("server") final ServerVersions serverVersions) {
        this.androidClientVersions = androidClientVersions;
        this.iosClientVersions = iosClientVersions;
        this.serverVersions = serverVersions;
    }

    public ClientVersions getAndroidClientVersions() {
        return androidClientVersions;
    }

    public ClientVersions getIosClientVersions() {
        return iosClientVersions;
    }

    public ServerVersions getServerVersions() {
        return serverVersions;
    }

    /**
     * Carries only a latest version. Unlike the other two classes it has no NON_NULL rule, so a
     * null value is written out as "latest": null.
     */
    public static class ServerVersions {
        @JsonProperty("latest")
        private final String latestVersion;

        @JsonCreator
        public ServerVersions(@JsonProperty("latest") final String latestVersion) {
            this.latestVersion = latestVersion;
        }

        public String getLatestVersion() {
            return latestVersion;
        }
    }

    /**
     * Three version strings. Nothing here enforces that minimal, recommended and latest are in any
     * order. A missing key leaves its field null, which NON_NULL then omits on output.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class ClientVersions {
        @JsonProperty("minimal")
        private final String minimalVersion;
        @JsonProperty("recommended")
        private final String recommendedVersion;
        @JsonProperty("latest")
        private final String latestVersion;

        @JsonCreator
        public ClientVersions(@JsonProperty("minimal") final String minimalVersion,
                              @JsonProperty("recommended") final String recommendedVersion,
                              @JsonProperty("latest") final String latestVersion) {
            this.minimalVersion = minimalVersion;
            this.recommendedVersion = recommendedVersion;
            this.latestVersion = latestVersion;
        }

        public String getLatestVersion() {
            return latestVersion;
        }

        public String getMinimalVersion() {
            return minimalVersion;
        }

        public String getRecommendedVersion() {
            return recommendedVersion;
        }
    }
}
