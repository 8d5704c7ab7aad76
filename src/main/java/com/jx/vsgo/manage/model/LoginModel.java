/*
 * Implements the login model contract by turning each of its four methods into a network call. The
 * API stub comes from ImpRetrofitClient, the work runs on the io scheduler and results return on
 * the Android main thread. A BaseObserver-wrapped CallBackImp forwards the typed entity or error
 * message to the caller's ResultCallBack. The auth-code and register requests use newInstance(1),
 * while the two member-info requests use the no-argument newInstance(). No state is kept between
 * calls.
 */
package com.jx.vsgo.manage.model;

import com.app.longguan.baselibrary.utils.LogUtils;
import com.jx.vsgo.base.basemvp.BaseModel;
import com.jx.vsgo.base.net.BaseObserver;
import com.jx.vsgo.base.net.BaseResponse;
import com.jx.vsgo.base.net.CallBackImp;
import com.jx.vsgo.base.net.ImpRetrofitClient;
import com.jx.vsgo.base.net.ResultCallBack;
import com.jx.vsgo.entity.req.ReqLoginEntity;
import com.jx.vsgo.entity.resp.RespLoginInfoEntity;
import com.jx.vsgo.entity.resp.RespLoginMemberInfoEntity;
import com.jx.vsgo.entity.resp.RespMemberInfoEntity;
import com.jx.vsgo.manage.contract.LoginContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginModel extends BaseModel implements LoginContract.LoginModel {

    /**
     * Only telephone is sent. The result is a bare BaseResponse, so the caller learns success or
     * failure but gets no typed payload.
     */
    @Override
    public void getAuthCode(String telephone, ResultCallBack callBack) {
        ImpRetrofitClient.newInstance(1)
                .mApiManager
                .getAuthCode(telephone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(
                        new CallBackImp<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse response) {
                                callBack.onSuccess(response);
                            }

                            @Override
                            public void onError(String msg) {
                                // Each failure is logged at error level with a fixed prefix before
                                // the message is passed on, so the log shows it even if the caller
                                // ignores onError.
                                LogUtils.error("=====" + msg);
                                callBack.onError(msg);
                            }
                        }
                ));
    }

    @Override
    public void register(String code, String password, String telephone, ResultCallBack callBack) {
        // A new request body is built on each call from the code, password and telephone
        // arguments.
        ReqLoginEntity entity = new ReqLoginEntity();
        entity.setCode(code);
        entity.setPassword(password);
        entity.setTelephone(telephone);
        // Goes through newInstance(1) like getAuthCode, unlike the two member-info calls below;
        // the reply is a RespLoginInfoEntity.
        ImpRetrofitClient.newInstance(1)
                .mApiManager
                .register(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(
                        new CallBackImp<RespLoginInfoEntity>() {
                            @Override
                            public void onSuccess(RespLoginInfoEntity loginInfo) {
                                callBack.onSuccess(loginInfo);
                            }

                            @Override
                            public void onError(String msg) {
                                callBack.onError(msg);
                            }
                        }
                ));
    }

    /**
     * Sends no arguments and uses the default client. The caller receives a
     * RespLoginMemberInfoEntity, the type that LoginView.successMemberInfo takes.
     */
    @Override
    public void loginMemberInfo(ResultCallBack callBack) {
        ImpRetrofitClient.newInstance()
                .mApiManager
                .loginMemberInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(
                        new CallBackImp<RespLoginMemberInfoEntity>() {
                            @Override
                            public void onSuccess(RespLoginMemberInfoEntity entity) {
                                callBack.onSuccess(entity);
                            }

                            @Override
                            public void onError(String msg) {
                                callBack.onError(msg);
                            }
                        }
                ));
    }

    /**
     * memberId goes through unchanged. The reply type RespMemberInfoEntity differs from the
     * login-member one, and no LoginView hook in LoginContract takes it.
     */
    @Override
    public void memberInfo(String memberId, ResultCallBack callBack) {
        ImpRetrofitClient.newInstance()
                .mApiManager
                .memberInfo(memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(
                        new CallBackImp<RespMemberInfoEntity>() {
                            @Override
                            public void onSuccess(RespMemberInfoEntity entity) {
                                callBack.onSuccess(entity);
                            }

                            @Override
                            public void onError(String msg) {
                                // In every method here except getAuthCode, errors are forwarded
                                // without logging.
                                callBack.onError(msg);
                            }
                        }
                ));
    }

}
