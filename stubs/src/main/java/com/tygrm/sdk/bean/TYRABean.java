// Stand-in for TYRSDK's TYRABean (can't be had here): qd reads nothing from it.
package com.tygrm.sdk.bean;

public class TYRABean {
}
