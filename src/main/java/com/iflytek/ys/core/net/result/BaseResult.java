package com.iflytek.ys.core.net.result;

/**
 * Result of a request with its error code and message; an empty code or "000000" is success.
 */
public class BaseResult {
    private String errorCode;
    private String errorMessage;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public boolean isSuccess() {
        return errorCode == null || errorCode.length() == 0 || "000000".equals(errorCode);
    }

    @Override
    public String toString() {
        return "BaseResult{errorCode='" + errorCode + "', errorMessage='" + errorMessage + "'}";
    }
}
