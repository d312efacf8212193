/* Stand-in for RxEasyHttp's ApiException: a server error code (or a local failure code) and message. */
package com.zhouyou.http.exception;

public class ApiException extends Exception {
    public static final int PARSE_ERROR = 1001, NETWORK_ERROR = 1002;
    private final int code;

    public ApiException(int code, String msg) { super(msg); this.code = code; }
    public int getCode() { return code; }
}
