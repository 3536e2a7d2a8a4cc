// Stand-in for TYRSDK's utilities (can't be had here): builds JSON from a map.
package com.tygrm.sdk;

import org.json.JSONObject;

import java.util.Map;

public class TYRUtils {
    public static String map2Jsonzy(Map<String, String> map) {
        return new JSONObject(map).toString();
    }
}
