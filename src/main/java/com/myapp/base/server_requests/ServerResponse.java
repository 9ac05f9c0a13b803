/*
 * Mutable result holder. The setters for state, error message, data and headers return this, so
 * they can be chained while a response is built. setServerErrorCode and setTag return nothing and
 * need their own statements. The headers field is inherited from BaseServerResponse and assigned
 * here.
 */
package com.myapp.base.server_requests;

import java.util.LinkedHashMap;

/**
 * Result of one server request, handed to the ResponseListener and put in the "response" extra of
 * the broadcast. data starts as the body String (or the File of a download) and an API may
 * replace it with what it parsed out of the body.
 */
public class ServerResponse<T> extends BaseServerResponse {

    public enum ResponseState {
        Success,
        GeneralError,
        ServiceError,
        NetworkError
    }

    /**
     * Null on a new response until setState is called, so getState can return null.
     */
    private ResponseState state;
    /**
     * Stays 0 unless setServerErrorCode is called.
     */
    private int serverErrorCode;
    private String errorMsg;
    private T data;
    private String tag;

    public ServerResponse() {
    }

    public ResponseState getState() {
        return state;
    }

    public ServerResponse<T> setState(ResponseState state) {
        this.state = state;
        return this;
    }

    public int getServerErrorCode() {
        return serverErrorCode;
    }

    public void setServerErrorCode(int serverErrorCode) {
        this.serverErrorCode = serverErrorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public ServerResponse<T> setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public T getData() {
        return data;
    }

    /**
     * The cast is unchecked because of erasure, so any Object is accepted here. A wrong type only
     * shows up later, as a ClassCastException where getData's result is used as T.
     */
    @SuppressWarnings("unchecked")
    public ServerResponse<T> setData(Object data) {
        this.data = (T) data;
        return this;
    }

    public ServerResponse<T> setHeaders(LinkedHashMap<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
