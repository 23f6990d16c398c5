/*
 * Screen side of the order patch flow: it shows or hides loading, then shows either the patch
 * response or an error code with its message.
 */
package app.order.miss;

import app.mvp.base.BaseView;

import in.inno.jasmin.model.response.PayOrderPatchResponse;

public interface MissOrderView extends BaseView<MissOrderPresenter> {

    void showLoading();
    void hideLoading();

    void showResult(PayOrderPatchResponse response);

    /**
     * 请求失败时触发
     *
     * @param code 错误码
     * @param msg  错误信息
     */
    void onError(int code, String msg);

}
