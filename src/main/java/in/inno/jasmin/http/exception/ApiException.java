package in.inno.jasmin.http.exception;

/**
 * An error code from the backend envelope, or one of the client-side codes (10000 null data,
 * 10004 gift url empty, 10006 upload failed, 1007 no host). A ResponseThrowable with that code, so
 * the error consumers read it as it is and the match retry still sees an ApiException.
 */
public class ApiException extends ResponseThrowable {

    private final int code;
    private final String msg;

    public ApiException(int code) {
        this(code, null);
    }

    public ApiException(int code, String msg) {
        super(null, code);
        message = msg;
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
