/*
 * Splits login into MVP roles: a view with three success hooks, a presenter with four actions that
 * take only their arguments, and a model with the same four actions, each also taking a
 * ResultCallBack through which the result returns. Presenter and model methods pair by name, and
 * LoginModel in manage.model implements the model interface.
 */
package com.jx.vsgo.manage.contract;

import com.jx.vsgo.base.basemvp.BasePresenter;
import com.jx.vsgo.base.basemvp.BaseView;
import com.jx.vsgo.base.net.ResultCallBack;
import com.jx.vsgo.entity.resp.RespLoginInfoEntity;
import com.jx.vsgo.entity.resp.RespLoginMemberInfoEntity;

public interface LoginContract {
    interface LoginView extends BaseView {
        void successView(String message);

        void successLoginInfo(RespLoginInfoEntity loginInfoEntity);

        void successMemberInfo(RespLoginMemberInfoEntity loginInfoEntity);
    }

    interface LoginPresenter extends BasePresenter {
        void getAuthCode(String telephone);

        void register(String code, String password, String telephone);

        void loginMemberInfo();

        void memberInfo(String memberId);
    }

    interface LoginModel {
        void getAuthCode(String telephone, ResultCallBack callBack);

        void register(String code, String password, String telephone, ResultCallBack callBack);

        void loginMemberInfo( ResultCallBack callBack);

        void memberInfo(String memberId, ResultCallBack callBack);
    }
}
