/*
 * Maps any Throwable from a network call to a NetworkError carrying one of the ERROR codes and a
 * Chinese message. handleException tests types in a fixed order and returns from the first match.
 * It checks Retrofit HttpException by status, then JSON and parse failures, refused connections,
 * SSL handshakes and both kinds of timeout. An existing NetworkError passes through unchanged, and
 * anything else is split by whether the device currently has a network.
 */
package com.valtelin.birdcampus.network;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.valtelin.birdcampus.App;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 错误异常处理类
 */
public class ExceptionHandle {


    /**自定义错误码*/
    class ERROR {
        /**
         * 未知错误
         */
        public static final int UNKNOWN = 1000;
        /**
         * 解析错误
         */
        public static final int PARSE_ERROR = 1001;
        /**
         * 网络错误
         */
        public static final int NETWORK_ERROR = 1002;
        /**
         * 协议出错
         */
        public static final int HTTP_ERROR = 1003;

        /**
         * 证书出错
         */
        public static final int SSL_ERROR = 1005;

        /**
         * 连接超时
         */
        public static final int TIMEOUT_ERROR = 1006;

        /**
         * 无网络
         */
        public static final int NO_NETWORK = 1007;
    }

    /**
     * HTTP status values compared against HttpException.code(); any status not listed falls to the
     * default branch.
     */
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    /**
     * Never returns null: every branch builds a NetworkError or returns the one passed in.
     */
    public static NetworkError handleException(Throwable e){
        NetworkError exception;
        if (e instanceof HttpException) {
            HttpException httpError = (HttpException) e;
            // Every HTTP failure gets the same code, HTTP_ERROR (1003), and only the message
            // depends on the status; for example, 502 and 504 both get the gateway-timeout
            // message.
            exception = new NetworkError(e, ERROR.HTTP_ERROR);
            String msg = "网络错误";
            switch (httpError.code()){
                case UNAUTHORIZED:
                    msg="未授权";
                    break;
                case FORBIDDEN:
                    msg="访问被禁止，需要登录";
                    break;
                case NOT_FOUND:
                    msg="无法访问";
                    break;
                case REQUEST_TIMEOUT:
                    msg="连接超时";
                    break;
                case INTERNAL_SERVER_ERROR:
                    msg="内部服务器错误";
                    break;
                case BAD_GATEWAY:
                case GATEWAY_TIMEOUT:
                    msg="网关超时";
                    break;
                case SERVICE_UNAVAILABLE:
                    msg="服务不可用";
                    break;
                default:
                    // For an unlisted status such as 400, msg keeps its generic initial text, and
                    // the setMessage after the switch applies that same text.
                    exception.setMessage("网络错误");
            }
            exception.setMessage(msg);
            return exception;
        } else if (e instanceof JsonParseException || e instanceof JSONException
                || e instanceof ParseException) {
            // Gson, org.json and android.net parse exceptions all map to PARSE_ERROR (1001).
            exception = new NetworkError(e, ERROR.PARSE_ERROR);
            exception.setMessage("解析错误");
            return exception;
        } else if (e instanceof ConnectException) {
            // A failed or refused connection maps to NETWORK_ERROR (1002).
            exception = new NetworkError(e, ERROR.NETWORK_ERROR);
            exception.setMessage("连接失败");
            return exception;
        } else if (e instanceof SSLHandshakeException) {
            // A failed certificate or handshake maps to SSL_ERROR (1005).
            exception = new NetworkError(e, ERROR.SSL_ERROR);
            exception.setMessage("证书验证失败");
            return exception;
        } else if (e instanceof ConnectTimeoutException) {
            exception = new NetworkError(e, ERROR.TIMEOUT_ERROR);
            exception.setMessage("连接超时");
            return exception;
        } else if (e instanceof SocketTimeoutException) {
            // Socket read timeouts share TIMEOUT_ERROR (1006) with connect timeouts, so callers
            // cannot tell the two apart by code.
            exception = new NetworkError(e, ERROR.TIMEOUT_ERROR);
            exception.setMessage("连接超时");
            return exception;
        } else if(e instanceof NetworkError){
            // An error already built elsewhere keeps its own code, message and status.
            return (NetworkError)e;
        } else {
            // Connectivity is checked when the error is handled, not when it occurred: offline
            // gives NO_NETWORK (1007), and otherwise UNKNOWN (1000).
            if(!NetworkUtil.isNetworkAvailable(App.getContext())){
                exception = new NetworkError(e,ERROR.NO_NETWORK);
                exception.setMessage("没有网络连接或网络连接不可用");
            }else {
                exception = new NetworkError(e, ERROR.UNKNOWN);
                exception.setMessage("未知的错误");
            }
            return exception;
        }
    }
}
