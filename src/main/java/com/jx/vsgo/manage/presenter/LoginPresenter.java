/*
 * Connects the login screen to LoginModel. Each request method hands the model an anonymous
 * callback that forwards a success to one of the view's success methods and any error to
 * onErrorView. attach sets the view and detach clears it, and every callback checks it for null.
 * An answer that arrives after detach is therefore dropped instead of touching a closed screen.
 */
package com.jx.vsgo.manage.presenter;

import com.jx.vsgo.base.basemvp.BaseView;
import com.jx.vsgo.base.net.BaseResponse;
import com.jx.vsgo.base.net.ResultCallBack;
import com.jx.vsgo.entity.resp.RespLoginInfoEntity;
import com.jx.vsgo.entity.resp.RespLoginMemberInfoEntity;
import com.jx.vsgo.entity.resp.RespMemberInfoEntity;
import com.jx.vsgo.manage.contract.LoginContract;
import com.jx.vsgo.manage.model.LoginModel;

/**
 * 登录：调用 LoginModel，结果交给界面，失败交给 onErrorView
 */
public class LoginPresenter implements LoginContract.LoginPresenter {
    private LoginContract.LoginView mView;
    /**
     * Created with the presenter and never replaced, so all requests of one presenter share a
     * single model.
     */
    private final LoginContract.LoginModel mModel = new LoginModel();

    @Override
    public void attach(BaseView view) {
        // The cast throws ClassCastException unless the view passed in also implements
        // LoginContract.LoginView.
        this.mView = (LoginContract.LoginView) view;
    }

    @Override
    public void detach() {
        this.mView = null;
    }

    @Override
    public void getAuthCode(String telephone) {
        mModel.getAuthCode(telephone, new ResultCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (mView != null) {
                    mView.successView(response.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                onErrorView(msg);
            }
        });
    }

    @Override
    public void register(String code, String password, String telephone) {
        mModel.register(code, password, telephone, new ResultCallBack<RespLoginInfoEntity>() {
            @Override
            public void onSuccess(RespLoginInfoEntity entity) {
                if (mView != null) {
                    mView.successLoginInfo(entity);
                }
            }

            @Override
            public void onError(String msg) {
                onErrorView(msg);
            }
        });
    }

    @Override
    public void loginMemberInfo() {
        mModel.loginMemberInfo(new ResultCallBack<RespLoginMemberInfoEntity>() {
            @Override
            public void onSuccess(RespLoginMemberInfoEntity entity) {
                if (mView != null) {
                    mView.successMemberInfo(entity);
                }
            }

            @Override
            public void onError(String msg) {
                onErrorView(msg);
            }
        });
    }

    @Override
    public void memberInfo(String memberId) {
        mModel.memberInfo(memberId, new ResultCallBack<RespMemberInfoEntity>() {
            @Override
            public void onSuccess(RespMemberInfoEntity entity) {
                if (mView != null) {
                    // Only the message of the member answer reaches the view; the rest of the
                    // entity is not passed on.
                    mView.successView(entity.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                onErrorView(msg);
            }
        });
    }

    /**
     * Shared error path for all four requests. The null check lets a failure that arrives after
     * detach pass silently.
     */
    private void onErrorView(String msg) {
        if (mView != null) {
            mView.onErrorView(msg);
        }
    }
}
