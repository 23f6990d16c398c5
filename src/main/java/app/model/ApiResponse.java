package app.model;

/**
 * The envelope every backend reply comes in: {"code": 0, "msg": "...", "data": {...}}. A code of 0
 * means success and data holds the result; any other code is an error described by msg.
 */
public class ApiResponse<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
