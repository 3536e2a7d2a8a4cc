package com.obmebex.sdkall.entity;

/** The verified account handed to the game on login. */
public class CallbackInfo
{
    public String userId;
    public String platformUserId;
}
