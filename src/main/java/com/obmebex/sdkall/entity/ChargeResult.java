package com.obmebex.sdkall.entity;

/** The game's order for a payment. */
public class ChargeResult
{
    public String orderId;
    public double money;
    public String notifyUrl;
    public String goodsDesc;
}
