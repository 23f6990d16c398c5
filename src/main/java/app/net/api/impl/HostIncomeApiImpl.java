package app.net.api.impl;

import app.network2.HostIncomeApi;

import app.net.rx.ResponseTransformers;
import app.network.RetrofitProvider;

import in.inno.jasmin.model.response.HostIncomeResponse;

import g.d.j_2;

public class HostIncomeApiImpl implements HostIncomeApi {

	/**
	 * Returns the network request directly; no local cache is read.
	 */
	@Override
	public j_2<HostIncomeResponse> fetchHostIncome(String uid) {
		j_2<HostIncomeResponse> fromNet = requestHostIncome(uid);

		return fromNet;
	}

	@Override
	public j_2<HostIncomeResponse> fetchHostIncomeDetail(String uid) {

		j_2<HostIncomeResponse> fromNet = requestHostIncomeDetail(uid);

		return fromNet;
	}

	@Override
	public void saveHostIncome(String uid, String type, HostIncomeResponse bean) {
	}

	/**
	 * Unwraps the server response but adds no ioToMain step, unlike the other implementations, so
	 * the subscriber decides the threads.
	 */
	public j_2<HostIncomeResponse> requestHostIncome(String uid) {
		return RetrofitProvider.getApiService()
				.getChatCount(uid)
				.a(ResponseTransformers.unwrapResponse());
	}

	public final j_2<HostIncomeResponse> requestHostIncomeDetail(String uid) {
		return RetrofitProvider.getApiService()
				.getHostBill(uid)
				.a(ResponseTransformers.unwrapResponse());
	}
}
