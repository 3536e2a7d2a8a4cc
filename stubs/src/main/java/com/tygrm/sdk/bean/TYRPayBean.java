// Stand-in for TYRSDK's TYRPayBean (can't be had here): qd reads nothing from it.
package com.tygrm.sdk.bean;

public class TYRPayBean {
}
