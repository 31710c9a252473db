package com.valtelin.birdcampus.network.respond;

import com.valtelin.birdcampus.network.NetworkError;

/**
 * The backend's envelope around every answer. JSON keys:
 * <pre>
 * { "code": 200, "status": 200, "message": "ok", "data": ... }
 * </pre>
 * code is 200 on success, otherwise the error number (403 = not logged in, or a business code
 * such as 2012, 2013, 3002); status carries the same number or a finer one (1016 = login expired).
 * message is shown to the user; data is the payload (object, list, boolean, ...), absent on error.
 * The beans in model.entity and network.dto use their field names as JSON keys; dates are epoch
 * milliseconds.
 */
public class BaseRespond<T> {

    public static final int SUCCESS = 200;

    private int code;
    private int status;
    private String message;
    private T data;

    public boolean isSuccessdful() {
        return code == SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * The error a failed respond stands for; a 403 code or a 403/1016 status logs the user out.
     */
    public static NetworkError getNetwork(BaseRespond respond) {
        return new NetworkError(respond.getCode(), respond.getMessage(), respond.getStatus());
    }
}
