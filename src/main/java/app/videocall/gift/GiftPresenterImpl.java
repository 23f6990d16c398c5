package app.videocall.gift;

import com.google.gson.JsonObject;

import java.util.List;

import app.mvp.base.BasePresenter;
import app.net.rx.SchedulerTransformers;
import app.network.ApiErrorConsumer;
import app.network2.GiftApi;
import app.util.PrefsUtils;

import in.inno.jasmin.model.GiftSystemBean;
import in.inno.jasmin.model.ReceiveGiftPushModel;
import in.inno.jasmin.model.response.GiftSystemResponse;

/**
 * Loads the gift catalogue and sends gifts during a call. A gift's animation archive is fetched
 * (or found in the cache) before the gift is sent, so it can play when the gift shows. The server
 * decides whether the gift is paid from the owned count or from gold; code 1 means the gold is not
 * enough.
 */
public class GiftPresenterImpl extends BasePresenter<GiftView> implements GiftPresenter {

    /**
     * Server code for a gift the user cannot pay for.
     */
    public static final int CODE_NOT_ENOUGH_GOLD = 1;

    public final GiftApi giftApi;

    public GiftPresenterImpl(GiftView view, GiftApi giftApi) {
        super(view);
        this.giftApi = giftApi;
        view.setGiftPresenter(this);
    }

    @Override
    public void fetchGiftSystem() {
        addDisposable(giftApi.fetchGiftSystem().subscribe(response -> {
            applyStoredStatus(response);
            getView().setGiftSystem(response);
        }, new ApiErrorConsumer() {
            @Override
            public void onError(int code, String message) {
                getView().showGiftTip();
            }
        }));
    }

    /**
     * A "new" mark (status 1) the user already cleared stays cleared after a reload.
     */
    public final void applyStoredStatus(GiftSystemResponse response) {
        List<GiftSystemBean> list = response.list;
        if (list == null) {
            return;
        }
        for (GiftSystemBean gift : list) {
            if (gift.status == 1 && PrefsUtils.getInt(statusKey(gift), 1) == 0) {
                gift.status = 0;
            }
        }
    }

    @Override
    public void updateGiftStatus(GiftSystemBean gift) {
        PrefsUtils.putInt2(statusKey(gift), gift.status);
    }

    public static String statusKey(GiftSystemBean gift) {
        return "gift_status_" + gift.rid;
    }

    /**
     * A failed download only leaves the animation out; the gift is still sent.
     */
    @Override
    public void downloadGift(final GiftSystemBean gift, final int sendState, final String aid, final int type) {
        addDisposable(giftApi.downloadGift(gift).compose(SchedulerTransformers.ioToMain()).subscribe(bean -> {
            // 2: unpacked now or already in the cache
            getView().updateGiftStatus(bean.status == 2, sendState, bean.pos);
            if (sendState == 1) {
                sendGift(gift, aid, type);
            }
        }, new ApiErrorConsumer() {
            @Override
            public void onError(int code, String message) {
                getView().updateGiftStatus(false, sendState, gift.position);
                if (sendState == 1) {
                    sendGift(gift, aid, type);
                }
            }
        }));
    }

    /**
     * One gift at a time. The request body is the JSON text {"gid":…,"aid":…,"number":…,"type":…}.
     */
    public final void sendGift(final GiftSystemBean gift, String aid, int type) {
        JsonObject body = new JsonObject();
        body.addProperty("gid", gift.rid);
        body.addProperty("aid", aid);
        body.addProperty("number", 1);
        body.addProperty("type", type);
        addDisposable(giftApi.sendGift(body.toString()).subscribe(response -> {
            ReceiveGiftPushModel pushModel = new ReceiveGiftPushModel();
            pushModel.giftid = gift.rid;
            pushModel.number = 1;
            pushModel.gicon = gift.gicon;
            pushModel.gname = gift.gname;
            pushModel.giftShowName = gift.giftShowName;
            // An owned gift costs no gold; otherwise its price is taken off.
            pushModel.beans = gift.number > 0 ? 0 : -gift.price;
            pushModel.timestamp = response.timestamp;
            getView().onGiftSent(pushModel);
        }, new ApiErrorConsumer() {
            @Override
            public void onError(int code, String message) {
                if (code == CODE_NOT_ENOUGH_GOLD) {
                    getView().showInsufficient();
                } else {
                    getView().showMessage(message);
                }
            }
        }));
    }
}
