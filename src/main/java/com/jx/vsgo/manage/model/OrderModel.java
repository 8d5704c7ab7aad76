/*
 * Makes six payment and order requests, all built on one pattern: take mApiManager from the
 * default ImpRetrofitClient.newInstance(), run on the io scheduler and deliver on the Android main
 * thread. A BaseObserver-wrapped CallBackImp then passes the typed entity or error message to the
 * caller's ResultCallBack. orderPayApp and walletRecharge reply with RespOrderPayAppEntity, while
 * orderPayAppWechat and walletWechatRecharge take matching arguments but reply with
 * RespOrderPayWeChatAppEntity. No fields are kept, so nothing here links a pay request to a later
 * orderDetailInfo call.
 */
package com.jx.vsgo.manage.model;

import com.jx.vsgo.base.net.BaseObserver;
import com.jx.vsgo.base.net.CallBackImp;
import com.jx.vsgo.base.net.ImpRetrofitClient;
import com.jx.vsgo.base.net.ResultCallBack;
import com.jx.vsgo.entity.resp.RespMessageTipsEntity;
import com.jx.vsgo.entity.resp.order.RespOrderDetailInfoEntity;
import com.jx.vsgo.entity.resp.order.RespOrderPayAppEntity;
import com.jx.vsgo.entity.resp.order.RespOrderPayWeChatAppEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OrderModel {

    /**
     * @param id 订单id
     */
    public void orderPayApp(String payType, String id, ResultCallBack callBack) {
        // Arguments go out in the order payType, id. payApp below takes the same two Strings
        // reversed (id, payType), so mixing up the methods still compiles.
        ImpRetrofitClient.newInstance()
                .mApiManager
                .orderPayApp(payType, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(
                        new CallBackImp<RespOrderPayAppEntity>() {
                            @Override
                            public void onSuccess(RespOrderPayAppEntity entity) {
                                callBack.onSuccess(entity);
                            }

                            @Override
                            public void onError(String msg) {
                                callBack.onError(msg);
                            }
                        }
                ));
    }

    public void orderPayAppWechat(String payType, String id, ResultCallBack callBack) {
        // This takes the same payType and id arguments as orderPayApp but uses its own endpoint
        // and response type.
        ImpRetrofitClient.newInstance()
                .mApiManager
                .orderPayAppWechat(payType, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(
                        new CallBackImp<RespOrderPayWeChatAppEntity>() {
                            @Override
                            public void onSuccess(RespOrderPayWeChatAppEntity entity) {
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
     * orderId is forwarded unchanged and unchecked, and this call does not depend on a pay call
     * having run first.
     */
    public void orderDetailInfo(String orderId, ResultCallBack callBack) {
        ImpRetrofitClient.newInstance()
                .mApiManager
                .orderDetailInfo(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(
                        new CallBackImp<RespOrderDetailInfoEntity>() {
                            @Override
                            public void onSuccess(RespOrderDetailInfoEntity entity) {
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
     * payMount is a String passed as given, so amount formatting such as decimal places is up to
     * the caller. The reply reuses RespOrderPayAppEntity, so code reading that type must handle
     * both order payments and wallet recharges.
     */
    public void walletRecharge(String payMount, String payType, ResultCallBack callBack) {
        ImpRetrofitClient.newInstance()
                .mApiManager
                .walletRecharge(payMount, payType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(
                        new CallBackImp<RespOrderPayAppEntity>() {
                            @Override
                            public void onSuccess(RespOrderPayAppEntity entity) {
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
     * Takes the same arguments as walletRecharge, in the same order, but replies with
     * RespOrderPayWeChatAppEntity, the type orderPayAppWechat also returns.
     */
    public void walletWechatRecharge(String payMount, String payType, ResultCallBack callBack) {
        ImpRetrofitClient.newInstance()
                .mApiManager
                .walletWechatRecharge(payMount, payType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(
                        new CallBackImp<RespOrderPayWeChatAppEntity>() {
                            @Override
                            public void onSuccess(RespOrderPayWeChatAppEntity entity) {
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
     * id comes first and payType second here. RespMessageTipsEntity declares no members of its
     * own, so the caller receives no typed payload beyond what BaseResponse carries.
     */
    public void payApp(String id, String payType, ResultCallBack callBack) {
        ImpRetrofitClient.newInstance()
                .mApiManager
                .payApp(id, payType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(
                        new CallBackImp<RespMessageTipsEntity>() {
                            @Override
                            public void onSuccess(RespMessageTipsEntity entity) {
                                callBack.onSuccess(entity);
                            }

                            @Override
                            public void onError(String msg) {
                                // As in every method in this class, a failure reaches the caller
                                // only as the message string.
                                callBack.onError(msg);
                            }
                        }
                ));
    }

}
