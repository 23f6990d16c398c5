package app.net.api.impl;

import app.db.entity.LoginUser;
import app.network2.LoginApi;

import app.net.rx.ResponseTransformers;
import app.net.rx.SchedulerTransformers;
import app.network.RetrofitProvider;

import in.inno.jasmin.model.LoginInfo;

import g.d.j_2;

public class LoginApiImpl implements LoginApi {

	@Override
	public j_2<LoginUser> login(LoginInfo loginInfo) {
		// Unwraps the server envelope before ioToMain, the same order the other APIs use.
		return RetrofitProvider.getApiService()
				.login(loginInfo)
				.a(ResponseTransformers.unwrapResponse())
				.a(SchedulerTransformers.ioToMain());

	}
}
