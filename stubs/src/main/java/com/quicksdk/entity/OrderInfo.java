// Stand-in for QuickSDK's OrderInfo (the SDK can't be had here): the order handed to Payment.pay.
package com.quicksdk.entity;

public class OrderInfo
{
    private String cpOrderID;
    private String goodsName;
    private String goodsDesc;
    private int count;
    private double amount;
    private String goodsID;
    private double price;
    private String extrasParams;
    private String callbackUrl;

    public String getCpOrderID()
    {
        return cpOrderID;
    }

    public void setCpOrderID(String cpOrderID)
    {
        this.cpOrderID = cpOrderID;
    }

    public void setGoodsName(String goodsName)
    {
        this.goodsName = goodsName;
    }

    public void setGoodsDesc(String goodsDesc)
    {
        this.goodsDesc = goodsDesc;
    }

    public int getCount()
    {
        return count;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    public double getAmount()
    {
        return amount;
    }

    public void setAmount(double amount)
    {
        this.amount = amount;
    }

    public String getGoodsID()
    {
        return goodsID;
    }

    public void setGoodsID(String goodsID)
    {
        this.goodsID = goodsID;
    }

    public double getPrice()
    {
        return price;
    }

    public void setPrice(double price)
    {
        this.price = price;
    }

    public String getExtrasParams()
    {
        return extrasParams;
    }

    public void setExtrasParams(String extrasParams)
    {
        this.extrasParams = extrasParams;
    }

    public void setCallbackUrl(String callbackUrl)
    {
        this.callbackUrl = callbackUrl;
    }
}
