package app.network2;

import app.db.entity.LoginUser;

import in.inno.jasmin.model.LoginInfo;

import g.d.j_2;

/**
* 登录api
*/
public interface LoginApi {
      /**
       * The server envelope is unwrapped, so the result is the LoginUser itself.
       */
      j_2<LoginUser> login(LoginInfo loginInfo);

}
