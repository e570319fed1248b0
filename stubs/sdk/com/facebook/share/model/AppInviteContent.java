package com.facebook.share.model;

/* Stand-in for the Facebook SDK 4.x AppInviteContent: the app link an invite would carry. */

public final class AppInviteContent {
    private final String applinkUrl;

    private AppInviteContent(Builder builder) {
        this.applinkUrl = builder.applinkUrl;
    }

    public static class Builder {
        private String applinkUrl;

        public Builder setApplinkUrl(String applinkUrl) {
            this.applinkUrl = applinkUrl;
            return this;
        }

        public AppInviteContent build() {
            return new AppInviteContent(this);
        }
    }
}
