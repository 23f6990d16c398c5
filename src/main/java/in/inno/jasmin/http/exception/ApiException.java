package in.inno.jasmin.http.exception;

/**
 * An error code from the backend envelope, or one of the client-side codes (10000 null data,
 * 10004 gift url empty, 10006 upload failed, 1007 no host). Unchecked, so it can be thrown from
 * inside RxJava functions.
 */
public class ApiException extends RuntimeException {

    private final int code;
    private final String msg;

    public ApiException(int code) {
        this(code, null);
    }

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
