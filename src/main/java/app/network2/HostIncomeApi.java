package app.network2;

import in.inno.jasmin.model.response.HostIncomeResponse;

import g.d.j_2;

/**
 * The implementation adds no ioToMain step to either fetch, so the caller chooses the threads.
 */
public interface HostIncomeApi {
	j_2<HostIncomeResponse> fetchHostIncome(String uid);

	j_2<HostIncomeResponse> fetchHostIncomeDetail(String uid);

	void saveHostIncome(String uid, String cacheKey, HostIncomeResponse bean);
}
