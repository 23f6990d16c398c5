package app.net.error;

import in.inno.jasmin.http.exception.ApiException;
import in.inno.jasmin.http.exception.ResponseThrowable;

/**
 * Turns any failure of a backend call into the ResponseThrowable that ApiErrorConsumer reads: an
 * ApiException keeps its code and message, anything else (no connection, timeout, HTTP status,
 * unreadable JSON) becomes code -1 with the throwable's own message.
 */
public class ApiErrorConverter {

    public static Throwable convert(Throwable throwable) {
        if (throwable instanceof ResponseThrowable) {
            return throwable;
        }
        ResponseThrowable responseThrowable;
        if (throwable instanceof ApiException) {
            ApiException apiException = (ApiException) throwable;
            responseThrowable = new ResponseThrowable(throwable, apiException.getCode());
            responseThrowable.message = apiException.getMsg();
        } else {
            responseThrowable = new ResponseThrowable(throwable, -1);
            responseThrowable.message = throwable.getMessage();
        }
        return responseThrowable;
    }
}
