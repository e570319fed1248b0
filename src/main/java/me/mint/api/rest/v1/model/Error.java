/*
 * Models an error body with an optional numeric code, a message, a status and a type, bound by
 * Jackson through the annotated constructor.
 */
package me.mint.api.rest.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The class name hides java.lang.Error for code in this package, so code here that means the JDK
 * type must write it fully qualified. NON_NULL omits a null errorCode, errorMessage or type on
 * output, while status, a primitive int, is always written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Error {
    @JsonProperty("error_code")
    private final Integer errorCode;

    @JsonProperty("error_message")
    private final String errorMessage;

    @JsonProperty("status")
    private final int status;

    @JsonProperty("type")
    private final String type;

    @JsonCreator
    public Error(@JsonProperty("error_code") Integer errorCode,
                 @JsonProperty("error_message") String errorMessage,
                 @JsonProperty("status") int status,
                 @JsonProperty("type") String type) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.status = status;
        this.type = type;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }
}
