/*
 * Declares the backend's HTTP endpoints as a Retrofit interface. Each method maps to a GET or POST
 * path relative to the base URL the client was built with, and returns an RxJava Observable of a
 * response entity. Placeholders such as {pageType} are filled from @Path arguments, @Query
 * arguments become URL query parameters, and @Body objects go through the client's converter.
 * Every parameter is a String, including page numbers and sizes. Results are usually consumed
 * through BaseObserver, which accepts only BaseResponse subtypes.
 */
package com.jx.vsgo.base.net;

import com.jx.vsgo.entity.req.ReqCommodityShelvesEntity;
import com.jx.vsgo.entity.req.ReqLoginEntity;
import com.jx.vsgo.entity.req.ReqNewArrivalEntity;
import com.jx.vsgo.entity.req.ReqSteamEntity;
import com.jx.vsgo.entity.resp.RespLoginInfoEntity;
import com.jx.vsgo.entity.resp.RespLoginMemberInfoEntity;
import com.jx.vsgo.entity.resp.RespMemberInfoEntity;
import com.jx.vsgo.entity.resp.RespMessageTipsEntity;
import com.jx.vsgo.entity.resp.home.RespAHomeListEntity;
import com.jx.vsgo.entity.resp.home.RespAppAnnoucementListEntity;
import com.jx.vsgo.entity.resp.home.RespAppZoneIdEntity;
import com.jx.vsgo.entity.resp.home.RespBannerListEntity;
import com.jx.vsgo.entity.resp.home.RespJinGangListEntity;
import com.jx.vsgo.entity.resp.order.RespOrderDetailInfoEntity;
import com.jx.vsgo.entity.resp.order.RespOrderPayAppEntity;
import com.jx.vsgo.entity.resp.order.RespOrderPayWeChatAppEntity;
import com.jx.vsgo.entity.resp.steam.RespSteamUserDetailEntity;
import com.jx.vsgo.entity.resp.steam.RespSteamUserItemListEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiManager {

    /**
     * pageType is substituted into the path; for example, "1" requests
     * pageInfo/appAnnouncement/listByPage/1.
     */
    @GET("pageInfo/appAnnouncement/listByPage/{pageType}")
    Observable<RespAppAnnoucementListEntity> appAnnouncementListByPage(@Path("pageType") String pageType);

    /**
     * Two overloads share this name. This one calls the plain list path, and the next one appends
     * pageType to the path.
     */
    @GET("pageInfo/appBanner/list")
    Observable<RespBannerListEntity> appBannerList();

    @GET("pageInfo/appBanner/listByPage/{pageType}")
    Observable<RespBannerListEntity> appBannerList(@Path("pageType") String pageType);

    /**
     * Takes seven query parameters. Retrofit leaves out any query parameter whose value is null,
     * so an unused sort field can be passed as null to omit it.
     */
    @GET("goodsSearch/commodity/list")
    Observable<RespAppAnnoucementListEntity> goodsSearchCommodity(@Query("page") String page,
                                                                  @Query("pageSize") String pageSize,
                                                                  @Query("templateId") String templateId,
                                                                  @Query("filterSpecialSpStyle") String filterSpecialSpStyle,
                                                                  @Query("sortDate") String sortDate,
                                                                  @Query("sortPrice")String sortPrice,
                                                                  @Query("sortWear")String sortWear
    );

    @GET("pageInfo/jinGang/getJinGangListByPage/{pageType}")
    Observable<RespJinGangListEntity> getJinGangListByPage(@Path("pageType") String pageType);

    /**
     * Paging here uses pageNum and pageSize, while steamUserItemList and zoneBy use current and
     * size, and goodsSearchCommodity uses page and pageSize. Callers must use the names each
     * endpoint expects.
     */
    @GET("goodsSearch/appGoods/selectHomeGoodsList")
    Observable<RespAHomeListEntity> selectHomeGoodsList(@Query("gameId")String gameId,
                                                        @Query("pageNum")String pageNum,
                                                        @Query("pageSize")String pageSize);

    /**
     * Sends the ReqLoginEntity as the request body to the SSO login path.
     */
    @POST("auth/login/sso")
    Observable<RespLoginInfoEntity> register(@Body ReqLoginEntity req);


    @GET("member/info/{username}")
    Observable<RespMemberInfoEntity> memberInfo(@Path("username")String username);

    /**
     * Sends no identifying argument. The request carries only what ImpRetrofitClient adds, such as
     * the Authorization header when a token was stored when the client was created.
     */
    @GET("member/member/memberinfo")
    Observable<RespLoginMemberInfoEntity> loginMemberInfo();

    /**
     * Parses into the generic BaseResponse rather than a dedicated entity.
     */
    @GET("member/member/getAuthCode")
    Observable<BaseResponse> getAuthCode(@Query("telephone")String telephone);

    @GET("member/member/logoff")
    Observable<RespMessageTipsEntity> logoff();

    @GET("clientSteam/steam-user/detail")
    Observable<RespSteamUserDetailEntity> steamUserDetail();

    @POST("clientSteam/steam-user/bind")
    Observable<RespMessageTipsEntity> steamUserBind(@Body ReqSteamEntity req);

    @POST("clientSteam/steam-user/unbind")
    Observable<RespMessageTipsEntity> steamUserUnbind();

    @GET("clientSteam/steam-user-item/sync")
    Observable<RespMessageTipsEntity> steamUserItemSync();

    @GET("goodsSearch/appGoods/selectMySellList")
    Observable<RespAHomeListEntity> selectMySellList(@Query("gameId")String gameId,@Query("pageNum")String pageNum,@Query("pageSize")String pageSize);

    @GET("clientSteam/steam-user-item/list")
    Observable<RespSteamUserItemListEntity> steamUserItemList(@Query("current")String current,@Query("size")String size,@Query("gameId")String gameId);

    @GET("order/order")
    Observable<RespOrderDetailInfoEntity> orderDetailInfo(@Query("orderId")String orderId);

    /**
     * payApp, orderPayAppWechat and orderPayApp all call order/pay/app with orderId and payType.
     * They differ only in the entity the response is parsed into, and payApp lists orderId first.
     */
    @GET("order/pay/app")
    Observable<RespMessageTipsEntity> payApp(@Query("orderId")String orderId,@Query("payType")String payType);
    /**
     * The whole list is sent as one request body, so several items go up in a single call.
     */
    @POST("member/commodity/shelves")
    Observable<RespMessageTipsEntity> commodityShelves(@Body List<ReqCommodityShelvesEntity>body);

    @POST("member/commodity/newarrivals")
    Observable<RespMessageTipsEntity> commodityNewarrivals(@Body List<ReqNewArrivalEntity>body);

    @GET("pageInfo/appZone/zoneList")
    Observable<RespAppZoneIdEntity> zoneBy(@Query("current") String  current,@Query("size") String  size);

    @GET("pageInfo/appZone/zoneById/{id}")
    Observable<RespAppZoneIdEntity> zoneById(@Path("id") String  id);

    /**
     * Same endpoint as payApp, parsed into the WeChat pay entity. The argument order is payType
     * then orderId, the reverse of payApp.
     */
    @GET("order/pay/app")
    Observable<RespOrderPayWeChatAppEntity> orderPayAppWechat(@Query("payType")String payType, @Query("orderId")String orderId);

    @GET("order/pay/app")
    Observable<RespOrderPayAppEntity> orderPayApp(@Query("payType")String payType, @Query("orderId")String orderId);



    /**
     * walletRecharge and walletWechatRecharge share order/wallet/recharge and differ only in the
     * response entity they parse into.
     */
    @GET("order/wallet/recharge")
    Observable<RespOrderPayAppEntity> walletRecharge(@Query("amount")String amount, @Query("payType")String payType);
    @GET("order/wallet/recharge")
    Observable<RespOrderPayWeChatAppEntity> walletWechatRecharge(@Query("amount")String amount, @Query("payType")String payType);

}
