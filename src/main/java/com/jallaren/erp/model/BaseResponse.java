package com.jallaren.erp.model;

/**
 * Common envelope of every reply: only code and msg are read, so the body can be parsed
 * as this class first to check the code before it is parsed again into the typed response.
 * Gson turns a numeric code into a String, so callers may compare it with "200".
 */
public class BaseResponse {

    /**
     * Gson ignores keys not declared here, so any typed reply also parses as this envelope.
     */
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
