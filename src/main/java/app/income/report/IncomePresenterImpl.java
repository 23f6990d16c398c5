/*
 * Loads income for a date through HostIncomeApi and hands the result to the view. Each request
 * fetches, saves the response under a key naming its kind, moves delivery through ioToMain, then
 * passes the response with its date to onIncomeLoaded; failures go to a subscriber that calls the
 * view's onError.
 */
package app.income.report;

import android.content.Context;

import androidx.annotation.NonNull;

import app.mvp.base.BasePresenter;
import app.network2.HostIncomeApi;
import app.net.api.impl.HostIncomeApiImpl;
import app.net.rx.SchedulerTransformers;

import in.inno.jasmin.model.response.HostIncomeResponse;

public class IncomePresenterImpl extends BasePresenter<IncomeView> implements IncomePresenter {

    public HostIncomeApi mApi = new HostIncomeApiImpl();


    public IncomePresenterImpl(@NonNull IncomeView view) {
        super(view);
        // Registering with the view here is what sets the fragment's mPresenter, so the fragment
        // needs no other wiring.
        getView().setPresenter(this);
    }


    @Override
    public void requestChatIncome(Context context, String date) {
        this.removeDisposable(mApi.fetchHostIncome(date)
                .doOnNext(hostIncomeResponse -> {
                    mApi.saveHostIncome("callchat",date,hostIncomeResponse);
                })
                .compose(SchedulerTransformers.<HostIncomeResponse>ioToMain())
                .subscribe(response -> getView().onIncomeLoaded(response,date), new ChatErrorSubscriber(this)));
    }

    @Override
    public void requestIncome(Context context, String date) {
        this.removeDisposable(mApi.fetchHostIncomeDetail(date)
                .doOnNext(response -> {
                    mApi.saveHostIncome("income",date,response);
                })
                .compose(SchedulerTransformers.<HostIncomeResponse>ioToMain())
                .subscribe(response -> getView().onIncomeLoaded(response,date), new IncomeErrorSubscriber(this)));
    }

}
