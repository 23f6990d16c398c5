/*
 * Login contract: a LoginInfo goes in and a LoginUser comes out.
 */
package app.network2;

import app.db.entity.LoginUser;

import in.inno.jasmin.model.LoginInfo;

import io.reactivex.Observable;

/**
* 登录api
*/
public interface LoginApi {
      Observable<LoginUser> login(LoginInfo loginInfo);

}
