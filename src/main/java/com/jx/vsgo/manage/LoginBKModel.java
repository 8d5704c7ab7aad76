/*
 * Makes four network calls: auth code, register, login-member info and member info. Each one takes
 * mApiManager from ImpRetrofitClient.newInstance(), subscribes on the io scheduler and observes on
 * the Android main thread. A CallBackImp wrapped in a BaseObserver then passes the typed entity or
 * the error message straight to the caller's ResultCallBack. The class keeps no state between
 * calls. It has the same method signatures as LoginModel but does not implement
 * LoginContract.LoginModel, and it uses the no-argument newInstance() where LoginModel passes 1
 * for getAuthCode and register.
 */
package com.jx.vsgo.manage;

import com.app.longguan.baselibrary.utils.LogUtils;
import com.google.gson.Gson;
import com.jx.vsgo.base.net.BaseObserver;
import com.jx.vsgo.base.net.BaseResponse;
import com.jx.vsgo.base.net.CallBackImp;
import com.jx.vsgo.base.net.ImpRetrofitClient;
import com.jx.vsgo.base.net.ResultCallBack;
import com.jx.vsgo.entity.req.ReqLoginEntity;
import com.jx.vsgo.entity.resp.RespLoginInfoEntity;
import com.jx.vsgo.entity.resp.RespLoginMemberInfoEntity;
import com.jx.vsgo.entity.resp.RespMemberInfoEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginBKModel {

    /**
     * Because of subscribeOn(io) and observeOn(mainThread), the request runs off the main thread
     * while callBack.onSuccess and onError are called on the Android main thread, so the callback
     * may update views directly.
     */
    public void getAuthCode(String telephone, ResultCallBack callBack) {
        ImpRetrofitClient.newInstance()
                .mApiManager
                .getAuthCode(telephone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(
                        new CallBackImp<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse response) {
                                // On each success the whole response is turned into JSON with a
                                // new Gson instance just for this error-level log line, before the
                                // caller is told.
                                LogUtils.error("dd=======" + new Gson().toJson(response));
                                callBack.onSuccess(response);
                            }

                            @Override
                            public void onError(String msg) {
                                callBack.onError(msg);
                            }
                        }
                ));
    }

    /**
     * The three arguments are copied into a new ReqLoginEntity on each call; nothing here checks
     * them, so null values are passed on as they are.
     */
    public void register(String code, String password, String telephone, ResultCallBack callBack) {
        ReqLoginEntity entity = new ReqLoginEntity();
        entity.setCode(code);
        entity.setPassword(password);
        entity.setTelephone(telephone);
        ImpRetrofitClient.newInstance()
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
     * No argument is sent, so this method does not choose which member's info comes back.
     */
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
     * Unlike loginMemberInfo, the caller names the member here; memberId is passed through
     * unchanged.
     */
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
                                callBack.onError(msg);
                            }
                        }
                ));
    }
}
