/* Stand-in for Baidu map SDK's MapPoi (not served; the SDK needs native libraries): a tapped point of
   interest. This stand-in shows no POIs, so none is ever reported. */
package com.baidu.mapapi.map;

public final class MapPoi {
}
