// Stand-in for TYRSDK's back-key callback (can't be had here): qd calls nothing on it.
package com.tygrm.sdk.cb;

public interface ITYRBackCallBack {
}
