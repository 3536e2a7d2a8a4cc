package com.obmebex.sdkall.entity;

/** The payload of a server request. */
public class Args
{
    public String args;
}
