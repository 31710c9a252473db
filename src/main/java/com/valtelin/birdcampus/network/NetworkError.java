/*
 * Exception carrying an error code, a status and a message for network failures. Every constructor
 * except the two-argument one reaches the four-argument form, which calls needLogin. Building such
 * an error with code 403, or status 403 or 1016, therefore logs the user out. getMessage appends
 * the code in brackets to the message.
 */
package com.valtelin.birdcampus.network;

import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;

public class NetworkError extends Exception {
    public final static int FAILURE_ERROR = -2;
    int code = -1;
    public String message;

    @Override
    public String getMessage() {
        // For example, message "x" with code 1006 gives "x[1006]"; a message that was never set
        // prints as "null".
        return message + "[" + code + "]";
    }

    public void setMessage(String message) {
        this.message = message;
    }

    private int status;

    public NetworkError(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    public NetworkError(Throwable throwable, int code, String message, int status) {
        super(throwable);
        this.code = code;
        this.message = message;
        this.status = status;
        this.needLogin();
    }

    /**
     * Has a side effect: every call that returns true logs the user out again through
     * UserInfoStoreUtils.
     */
    public boolean needLogin() {
        if (this.code == 403) {
            UserInfoStoreUtils.logOut();
            return true;
        } else if (this.status == 403 || this.status == 1016) {
            UserInfoStoreUtils.logOut();
            return true;
        }
        return false;
    }


    /**
     * Code and status are both 0, so needLogin never triggers from this constructor.
     */
    public NetworkError(String message) {
        this(0, message, 0);
    }

    /**
     * Status copies code, so new NetworkError(403) logs the user out during construction.
     */
    public NetworkError(int code) {
        this(code, null, code);
    }

    public NetworkError(int code, String message) {
        this(code, message, code);
    }

    public NetworkError(int code, String message, int status) {
        this(null, code, message, status);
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
}
