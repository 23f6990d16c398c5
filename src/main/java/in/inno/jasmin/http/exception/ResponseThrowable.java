/*
 * Carries a wrapped cause plus an integer code. The constructor never sets message, so it stays
 * null until assigned, and toString prints both fields.
 */
package in.inno.jasmin.http.exception;

public class ResponseThrowable extends Exception {
    public int code;
    public String message;

    public ResponseThrowable(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    @Override
    public String toString() {
        return "ResponseThrowable{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
