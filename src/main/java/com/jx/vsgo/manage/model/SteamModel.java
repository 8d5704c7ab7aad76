/*
 * Wraps a set of server calls (binding, unbinding, detail, item list and sync for the user's Steam
 * account, and sending commodity new-arrival and shelf lists) into one-shot asynchronous requests.
 * Each method takes the endpoint from ImpRetrofitClient.newInstance().mApiManager, runs it on the
 * RxJava IO scheduler, and delivers the outcome on the Android main thread. The outcome goes to a
 * BaseObserver whose CallBackImp forwards success and error straight to the caller's
 * ResultCallBack. The class keeps no fields, so calls share no state and can be made in any order.
 */
package com.jx.vsgo.manage.model;

import com.jx.vsgo.base.net.ApiService;
import com.jx.vsgo.base.net.BaseObserver;
import com.jx.vsgo.base.net.CallBackImp;
import com.jx.vsgo.base.net.ImpRetrofitClient;
import com.jx.vsgo.base.net.ResultCallBack;
import com.jx.vsgo.entity.req.ReqCommodityShelvesEntity;
import com.jx.vsgo.entity.req.ReqNewArrivalEntity;
import com.jx.vsgo.entity.req.ReqSteamEntity;
import com.jx.vsgo.entity.resp.RespMessageTipsEntity;
import com.jx.vsgo.entity.resp.steam.RespSteamUserDetailEntity;
import com.jx.vsgo.entity.resp.steam.RespSteamUserItemListEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Methods differ only in endpoint, arguments and the response type given to CallBackImp, so a new
 * call follows the same chain.
 */
public class SteamModel {
    public void steamUserBind(ReqSteamEntity entity, ResultCallBack callBack) {
        // subscribeOn moves the network request off the caller's thread, and observeOn makes both
        // callbacks run on the main thread, so a ResultCallBack may update views directly.
        ImpRetrofitClient.newInstance().mApiManager.steamUserBind(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver()
                        .setmCallBackImp(new CallBackImp<RespMessageTipsEntity>() {
                            @Override
                            public void onSuccess(RespMessageTipsEntity result) {
                                // The parsed response object is passed on unchanged; no filtering
                                // or mapping happens here.
                                callBack.onSuccess(result);
                            }

                            @Override
                            public void onError(String errorStr) {
                                // Failures reach the caller only as a String, so no exception type
                                // or status code is available at this level.
                                callBack.onError(errorStr);
                            }
                        }));
    }

    /**
     * The unbind request sends no arguments from the client.
     */
    public void steamUserUnbind(ResultCallBack callBack) {
        ImpRetrofitClient.newInstance().mApiManager.steamUserUnbind()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver()
                        .setmCallBackImp(new CallBackImp<RespMessageTipsEntity>() {
                            @Override
                            public void onSuccess(RespMessageTipsEntity result) {
                                callBack.onSuccess(result);
                            }

                            @Override
                            public void onError(String errorStr) {
                                callBack.onError(errorStr);
                            }
                        }));
    }

    /**
     * This call uses RespSteamUserDetailEntity as its result type, unlike the bind and unbind
     * calls, which use RespMessageTipsEntity.
     */
    public void steamUserDetail(ResultCallBack callBack) {
        ImpRetrofitClient.newInstance().mApiManager.steamUserDetail()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver()
                        .setmCallBackImp(new CallBackImp<RespSteamUserDetailEntity>() {
                            @Override
                            public void onSuccess(RespSteamUserDetailEntity result) {
                                callBack.onSuccess(result);
                            }

                            @Override
                            public void onError(String errorStr) {
                                callBack.onError(errorStr);
                            }
                        }));
    }

    /**
     * Page size is fixed at PAGE_MAX_NUMBER per request. pageNo and gameId are passed through as
     * strings without checks, so callers supply both for each page.
     */
    public void steamUserItemList(String pageNo, String gameId,
                                  ResultCallBack callBack) {
        // For pageNo "2", the request carries "2", then ApiService.PAGE_MAX_NUMBER as the page
        // size, then gameId, in that argument order.
        ImpRetrofitClient.newInstance().mApiManager.steamUserItemList(pageNo, ApiService.PAGE_MAX_NUMBER, gameId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver()
                        .setmCallBackImp(new CallBackImp<RespSteamUserItemListEntity>() {
                            @Override
                            public void onSuccess(RespSteamUserItemListEntity result) {
                                callBack.onSuccess(result);
                            }

                            @Override
                            public void onError(String errorStr) {
                                callBack.onError(errorStr);
                            }
                        }));
    }

    /**
     * Only a message-tips result comes back here; callers must request steamUserItemList again to
     * see items after a sync.
     */
    public void steamUserItemSync(ResultCallBack callBack) {
        ImpRetrofitClient.newInstance().mApiManager.steamUserItemSync()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver()
                        .setmCallBackImp(new CallBackImp<RespMessageTipsEntity>() {
                            @Override
                            public void onSuccess(RespMessageTipsEntity result) {
                                callBack.onSuccess(result);
                            }

                            @Override
                            public void onError(String errorStr) {
                                callBack.onError(errorStr);
                            }
                        }));
    }

    /**
     * The whole list goes out as one request; with no size check, an empty list is still sent.
     */
    public void commodityNewarrivals(List<ReqNewArrivalEntity> list, ResultCallBack callBack) {
        ImpRetrofitClient.newInstance().mApiManager.commodityNewarrivals(list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver()
                        .setmCallBackImp(new CallBackImp<RespMessageTipsEntity>() {
                            @Override
                            public void onSuccess(RespMessageTipsEntity result) {
                                callBack.onSuccess(result);
                            }

                            @Override
                            public void onError(String errorStr) {
                                callBack.onError(errorStr);
                            }
                        }));
    }

    /**
     * Same single-request pattern as commodityNewarrivals, with ReqCommodityShelvesEntity items.
     */
    public void commodityShelves(List<ReqCommodityShelvesEntity> list, ResultCallBack callBack) {
        ImpRetrofitClient.newInstance().mApiManager.commodityShelves(list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver()
                        .setmCallBackImp(new CallBackImp<RespMessageTipsEntity>() {
                            @Override
                            public void onSuccess(RespMessageTipsEntity result) {
                                callBack.onSuccess(result);
                            }

                            @Override
                            public void onError(String errorStr) {
                                callBack.onError(errorStr);
                            }
                        }));
    }
}
