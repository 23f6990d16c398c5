/*
 * Provides a transformer that turns an ApiResponse stream into a stream of just its data.
 * ResponseUnwrapper checks each response and emits the payload. ErrorMapper then routes every
 * failure, including the exceptions the unwrapper throws, through ApiErrorConverter.
 */
package app.net.rx;

import app.net.error.ApiErrorConverter;
import app.model.ApiResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

import in.inno.jasmin.http.exception.ApiException;

public class ResponseTransformers {

    public static <T> ObservableTransformer<ApiResponse<T>, T> unwrapResponse() {
        // onErrorResumeNext sits after flatMap so that exceptions thrown by the unwrapper are
        // converted as well as upstream errors.
        return upstream -> upstream.flatMap(new ResponseUnwrapper<T>())
                .onErrorResumeNext(new ErrorMapper<T>());
    }

    //将结果解封装，获取服务器返回的真正数据
    private static class ResponseUnwrapper<T> implements Function<ApiResponse<T>, ObservableSource<T>> {
        @Override
        public ObservableSource<T> apply(ApiResponse<T> response) throws Exception {
            if (response == null){
                throw new ApiException(10000);
            }
            int code = response.getCode();
            String msg = response.getMsg();
            // Any nonzero code fails with the server's code and message; for example, code 3 with
            // msg "x" yields ApiException(3, "x").
            if (code != 0){
                throw new ApiException(code, msg);
            }
            // Checked because Observable.just rejects null, so a successful response still fails
            // when it carries no data.
            if (response.getData() == null) {
                throw new ApiException(10000);
            }
            return Observable.just(response.getData());
        }
    }

    //捕获所有异常，并转换成API异常返回
    private static class ErrorMapper<T> implements Function<Throwable, ObservableSource<? extends T>> {
        @Override
        public ObservableSource<? extends T> apply(Throwable throwable) {
            return Observable.error(ApiErrorConverter.convert(throwable));
        }
    }
}
