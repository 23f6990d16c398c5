/*
 * Host income contract: summary and detail fetches by uid, plus a save hook keyed by uid and
 * cacheKey.
 */
package app.network2;

import in.inno.jasmin.model.response.HostIncomeResponse;

import io.reactivex.Observable;

public interface HostIncomeApi {
	Observable<HostIncomeResponse> fetchHostIncome(String uid);

	Observable<HostIncomeResponse> fetchHostIncomeDetail(String uid);

	void saveHostIncome(String uid, String cacheKey, HostIncomeResponse bean);
}
