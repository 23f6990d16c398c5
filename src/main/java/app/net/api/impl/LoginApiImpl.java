/*
 * Sends the login request with the given LoginInfo and emits a LoginUser, passing the call through
 * ResponseTransformers.unwrapResponse and then SchedulerTransformers.ioToMain.
 */
package app.net.api.impl;

import app.db.entity.LoginUser;
import app.network2.LoginApi;

import app.net.rx.ResponseTransformers;
import app.net.rx.SchedulerTransformers;
import app.network.RetrofitProvider;

import in.inno.jasmin.model.LoginInfo;

import io.reactivex.Observable;

public class LoginApiImpl implements LoginApi {

	@Override
	public Observable<LoginUser> login(LoginInfo loginInfo) {
		return RetrofitProvider.getApiService()
				.login(loginInfo)
				.compose(ResponseTransformers.unwrapResponse())
				.compose(SchedulerTransformers.ioToMain());

	}
}
