/*
 * Fetches host income summaries and details for a uid through two Retrofit requests, getChatCount
 * and getHostBill. Each is passed through ResponseTransformers.unwrapResponse and returned without
 * caching.
 */
package app.net.api.impl;

import app.network2.HostIncomeApi;

import app.net.rx.ResponseTransformers;
import app.network.RetrofitProvider;

import in.inno.jasmin.model.response.HostIncomeResponse;

import io.reactivex.Observable;

public class HostIncomeApiImpl implements HostIncomeApi {

	@Override
	public Observable<HostIncomeResponse> fetchHostIncome(String uid) {
		Observable<HostIncomeResponse> fromNet = requestHostIncome(uid);

		return fromNet;
	}

	@Override
	public Observable<HostIncomeResponse> fetchHostIncomeDetail(String uid) {

		Observable<HostIncomeResponse> fromNet = requestHostIncomeDetail(uid);

		return fromNet;
	}

	@Override
	public void saveHostIncome(String uid, String type, HostIncomeResponse bean) {
	}

	/**
	 * No scheduler transformer is applied here or in requestHostIncomeDetail, so the subscriber
	 * decides which threads the request runs and delivers on.
	 */
	public Observable<HostIncomeResponse> requestHostIncome(String uid) {
		return RetrofitProvider.getApiService()
				.getChatCount(uid)
				.compose(ResponseTransformers.unwrapResponse());
	}

	public final Observable<HostIncomeResponse> requestHostIncomeDetail(String uid) {
		return RetrofitProvider.getApiService()
				.getHostBill(uid)
				.compose(ResponseTransformers.unwrapResponse());
	}
}
