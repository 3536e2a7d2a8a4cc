// Stand-in for TYRSDK's TYRInitResult (can't be had here): qd reads nothing from it.
package com.tygrm.sdk.bean;

public class TYRInitResult {
}
