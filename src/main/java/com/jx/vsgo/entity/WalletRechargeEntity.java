package com.jx.vsgo.entity;

/**
 * 网页传入的支付/充值参数
 * payType : 0 余额支付 1 支付宝支付 2 微信支付
 * orderId : 订单id
 * rechargeType : 1 微信充值 2 支付宝充值
 * rechargeAmount : 充值金额
 */
public class WalletRechargeEntity {

    private String payType;
    private String orderId;
    private String rechargeType;
    private String rechargeAmount;

    public String getPayType() {
        return payType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getRechargeType() {
        return rechargeType;
    }

    public String getRechargeAmount() {
        return rechargeAmount;
    }
}
