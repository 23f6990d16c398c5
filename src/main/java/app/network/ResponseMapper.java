package app.network;

import app.account.UserManager;

import in.inno.jasmin.model.response.PersonalInfoResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * flatMap step placed after the unwrapped result of the own-info request: keeps the account flags
 * the server sends (premium, VIP, recharge totals, offer windows) in UserManager, then passes the
 * value on as it is.
 */
public class ResponseMapper<T> implements Function<T, ObservableSource<T>> {

    @Override
    public ObservableSource<T> apply(T t) {
        if (t instanceof PersonalInfoResponse) {
            PersonalInfoResponse info = (PersonalInfoResponse) t;
            UserManager user = UserManager.getManager();
            user.setPremium(info.isPremium);
            user.setVip(info.isVip);
            user.setVipLevel(info.vipLevel);
            user.setRechargedTotal(info.rechargedTotal);
            user.setTodayCharge(info.todayCharge);
            user.setGclid(info.isGclid);
            user.setOver24(info.isOver24);
        }
        return Observable.just(t);
    }
}
