/*
 * Base for every response model that can carry an error object: it holds one immutable Error bound
 * from the error key, and subclasses pass that value through their own creator constructors. Error
 * mirrors the error object field by field, and its toString uses Guava's MoreObjects helper to
 * print all six fields. The outer toString prints only the error, so a subclass's data does not
 * show up in its text unless that subclass overrides toString.
 */
package me.mint.facebook.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.MoreObjects;

public abstract class AErrorSupport {

    /**
     * code and errorSubcode are ints, so when the JSON omits either one it reads as 0; a missing
     * subcode can't be told apart from a subcode of 0.
     */
    public static class Error {

        private final String message;

        private final String type;

        private final int code;

        private final int errorSubcode;

        private final String errorUserTitle;

        private final String errorUserMsg;

        @JsonCreator
        public Error(
                @JsonProperty(value = "message") String message,
                @JsonProperty(value = "type") String type,
                @JsonProperty(value = "code") int code,
                @JsonProperty(value = "error_subcode") int errorSubcode,
                @JsonProperty(value = "error_user_title") String errorUserTitle,
                @JsonProperty(value = "error_user_msg") String errorUserMsg
        ) {
            this.message = message;
            this.type = type;
            this.code = code;
            this.errorSubcode = errorSubcode;
            this.errorUserTitle = errorUserTitle;
            this.errorUserMsg = errorUserMsg;
        }

        public int getCode() {
            return code;
        }

        public int getErrorSubcode() {
            return errorSubcode;
        }

        public String getErrorUserMsg() {
            return errorUserMsg;
        }

        public String getErrorUserTitle() {
            return errorUserTitle;
        }

        public String getMessage() {
            return message;
        }

        public String getType() {
            return type;
        }

        @Override
        public String toString() {
            return MoreObjects.toStringHelper(this)
                    .add("message", message)
                    .add("type", type)
                    .add("code", code)
                    .add("errorSubcode", errorSubcode)
                    .add("errorUserTitle", errorUserTitle)
                    .add("errorUserMsg", errorUserMsg)
                    .toString();
        }

    }

    /**
     * Null when the JSON has no error key; callers test this before trusting the subclass's data.
     */
    private final Error error;

    /**
     * Jackson can't build this abstract type itself, so this constructor only runs as super(error)
     * from the subclass creators.
     */
    @JsonCreator
    protected AErrorSupport(
            @JsonProperty(value = "error") Error error
    ) {
        this.error = error;
    }

    public Error getError() {
        return error;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("error", error)
                .toString();
    }

}
