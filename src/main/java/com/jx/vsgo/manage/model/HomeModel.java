/*
 * Wraps eight API calls in one shared pattern: take mApiManager from ImpRetrofitClient, subscribe
 * on the io scheduler and observe on the Android main thread. A BaseObserver-wrapped CallBackImp
 * then passes the typed entity or error message straight to the caller's ResultCallBack. The class
 * holds no fields, so calls are independent and may be in flight at once, and nothing orders their
 * replies. Only the two appBannerList overloads use newInstance(2); every other method uses the
 * no-argument newInstance(). The paging methods differ in whether they add PAGE_MAX_NUMBER as a
 * page size.
 */
package com.jx.vsgo.manage.model;

import com.jx.vsgo.base.net.ApiService;
import com.jx.vsgo.base.net.BaseObserver;
import com.jx.vsgo.base.net.CallBackImp;
import com.jx.vsgo.base.net.ImpRetrofitClient;
import com.jx.vsgo.base.net.ResultCallBack;
import com.jx.vsgo.entity.resp.home.RespAHomeListEntity;
import com.jx.vsgo.entity.resp.home.RespAppAnnoucementListEntity;
import com.jx.vsgo.entity.resp.home.RespAppZoneIdEntity;
import com.jx.vsgo.entity.resp.home.RespBannerListEntity;
import com.jx.vsgo.entity.resp.home.RespJinGangListEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HomeModel {

    /**
     * This overload sends no zone. Like the other overload it goes through newInstance(2) rather
     * than the default client used by the rest of the class, so changing the client for banners
     * means changing both overloads.
     */
    public void appBannerList(ResultCallBack callBack) {
        ImpRetrofitClient.newInstance(2)
                .mApiManager
                .appBannerList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(
                        new CallBackImp<RespBannerListEntity>() {
                            // Nothing is cached in this class, so every call subscribes again and
                            // sends a fresh request.
                            @Override
                            public void onSuccess(RespBannerListEntity entity) {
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
     * zoneId is passed on unchanged. The reply has the same RespBannerListEntity type as the
     * no-argument overload, so a callBack shared by both cannot tell from the entity which
     * overload produced it.
     */
    public void appBannerList(String zoneId, ResultCallBack callBack) {
        ImpRetrofitClient.newInstance(2)
                .mApiManager
                .appBannerList(zoneId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(
                        new CallBackImp<RespBannerListEntity>() {
                            @Override
                            public void onSuccess(RespBannerListEntity entity) {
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
     * @param page 页
     */
    public void getJinGangListByPage(String page, ResultCallBack callBack) {
        // page is a String forwarded as given. Unlike zoneBy and the two goods lists, no page size
        // is passed from here.
        ImpRetrofitClient.newInstance()
                .mApiManager
                .getJinGangListByPage(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(
                        new CallBackImp<RespJinGangListEntity>() {
                            @Override
                            public void onSuccess(RespJinGangListEntity entity) {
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
     * @param id zoneId
     */
    public void zoneById(String id, ResultCallBack callBack) {
        // id is forwarded as given. RespAppZoneIdEntity declares no members of its own, so
        // onSuccess hands the caller only what BaseResponse carries; zoneBy delivers the same
        // type.
        ImpRetrofitClient.newInstance()
                .mApiManager
                .zoneById(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(
                        new CallBackImp<RespAppZoneIdEntity>() {
                            @Override
                            public void onSuccess(RespAppZoneIdEntity entity) {
                                callBack.onSuccess(entity);
                            }

                            @Override
                            public void onError(String msg) {
                                callBack.onError(msg);
                            }
                        }
                ));
    }

    public void zoneBy(String current, ResultCallBack callBack) {
        // Only current varies between calls; the second argument is always PAGE_MAX_NUMBER.
        // Changing it here changes every caller of zoneBy.
        ImpRetrofitClient.newInstance()
                .mApiManager
                .zoneBy(current, ApiService.PAGE_MAX_NUMBER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(
                        new CallBackImp<RespAppZoneIdEntity>() {
                            @Override
                            public void onSuccess(RespAppZoneIdEntity entity) {
                                callBack.onSuccess(entity);
                            }

                            @Override
                            public void onError(String msg) {
                                // Errors are already reduced to msg by this point, so the caller
                                // of zoneBy gets text only, with no exception object or status
                                // code.
                                callBack.onError(msg);
                            }
                        }
                ));
    }

    /**
     * @param page 页
     */
    public void appAnnouncementListByPage(String page, ResultCallBack callBack) {
        // Like getJinGangListByPage, this sends only the page and no page size; page is not
        // validated or converted here.
        ImpRetrofitClient.newInstance()
                .mApiManager
                .appAnnouncementListByPage(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(
                        new CallBackImp<RespAppAnnoucementListEntity>() {
                            @Override
                            public void onSuccess(RespAppAnnoucementListEntity entity) {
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
     * @param page 页
     */
    public void selectHomeGoodsList(String gameId, String page, ResultCallBack callBack) {
        // gameId and page are forwarded as given. The page size is the same PAGE_MAX_NUMBER zoneBy
        // passes.
        ImpRetrofitClient.newInstance()
                .mApiManager
                .selectHomeGoodsList(gameId, page, ApiService.PAGE_MAX_NUMBER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(
                        new CallBackImp<RespAHomeListEntity>() {
                            // The entity is handed on as received, and an empty list inside it
                            // reaches the caller unchecked.
                            @Override
                            public void onSuccess(RespAHomeListEntity entity) {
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
     * @param page 页
     */
    public void selectMySellList(String gameId, String page, ResultCallBack callBack) {
        // This has the same arguments, page size and response type as selectHomeGoodsList, but
        // calls a different endpoint. Code reading RespAHomeListEntity must therefore work for
        // both lists.
        ImpRetrofitClient.newInstance()
                .mApiManager
                .selectMySellList(gameId, page, ApiService.PAGE_MAX_NUMBER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(
                        new CallBackImp<RespAHomeListEntity>() {
                            @Override
                            public void onSuccess(RespAHomeListEntity entity) {
                                callBack.onSuccess(entity);
                            }

                            @Override
                            public void onError(String msg) {
                                // Failures from either goods list arrive only as a message string,
                                // so a caller sharing one callBack across both lists cannot tell
                                // which request failed.
                                callBack.onError(msg);
                            }
                        }
                ));
    }

}
