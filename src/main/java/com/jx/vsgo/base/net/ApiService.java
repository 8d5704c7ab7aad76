/*
 * Constants for the network layer: base URLs for the main, image, order, login and H5 hosts, Steam
 * pages, the paging size, and path fragments for H5 pages. Everything is final except isTest.
 */
package com.jx.vsgo.base.net;

public class ApiService {
    public static boolean isTest =true;

    /**
     * Read once at class load from the system property vsgo.base.api, falling back to the default
     * host when that property is unset.
     */
    public static final String BASE_API = System.getProperty("vsgo.base.api", "https://backend.example/");
    public static final String IMAGE_API = "https://backend.example/";
    /**
     * ImpRetrofitClient.newInstance(3) builds its client on this order host.
     */
    public static final String BASE_ORDER_API = "https://203.0.113.10:19214/";
    public static final String BASE_LOGIN_API = "https://backend.example/";
    public static final String BASE_H5_API = "https://mobileweb.example/";
    public static final String STEAM_STORE_LOGIN= " https://store.steampowered.com/login";
    public static final String STEAM_API_KEY = "https://steamcommunity.com/dev/apikey";//steam Web API Key
    /**
     * The %s placeholder takes the Steam profile id when formatted, for example with
     * String.format(STEAM_TRANSACTION_URL, id).
     */
    public static final String STEAM_TRANSACTION_URL = "https://steamcommunity.com/profiles/%s/tradeoffers/privacy#trade_offer_access_url";//steam交易链接
    /**
     * Each page constant from here ends in ?token=, so the token value is appended directly after
     * it with no further separator.
     */
    public static final String ATTESTATION_NAME = "attestationName?token=";//实名认证
    /**
     * The same page size is kept as a String for query parameters and as an int in
     * PAGE_MAX_NUMBER_ for arithmetic.
     */
    public static final String PAGE_MAX_NUMBER = "20";
    public static final int PAGE_MAX_NUMBER_ = 20;
    public static final String CHANGE_NICKNAME = "changeNickname?token=";
    public static final String LEASING_MARKET = "leasingMarket?token=";//租赁大市场
    public static final String PRODUCT_DETAIL = "productDetails?token=";//商品详情
    public static final String PAY_ORDER = "payOrder?token=";//支付订单
    public static final String STEAM_ACCOUNT = "steamAccount?token=";//添加steam账号
    public static final String SETTINGS_PAGE = "settingsPage?token=";//设置
    public static final String MESSAGE_PAGE = "messagePage?token=";//通知
    public static final String SEARCH_VIEW = "searchView?token=";//查询
    public static final String SPECIAL_CHART_VIEW = "specialChartView?token=";//饰品概览专属列表用于购买的
    public static final String PRODUCTS_LIST = "productsList?token=";//饰品库表格展示使用商品库
    public static final String CHART_VIEW = "chartView?token=";//饰品概览
    public static final String SEARCH_PURCHASE = "searchPurchase?token=";//饰品概览搜索
    public static final String PURCHASE_HISTORY = "purchasehistory?token=";//历史购买使用的接口
    public static final String ORNAMENT_COLLECT = "ornamentCollect?token=";//饰品概览   饰品收藏
    public static final String ITEMS_SHELVES = "itemsShelves?token=";//steam饰品上架接口
    public static final String ALL_CATEGORIES = "allcategories?token=";//小程序多饰品使用的分类
    public static final String WALLET = "wallet?token=";//钱包
    public static final String PURCHASE_DETAIL = "purchasedetail?token=";//历史购买查看详情页面
}
