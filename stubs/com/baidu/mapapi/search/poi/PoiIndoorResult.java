/* Stand-in for the Baidu place-search SDK: indoor places (the stand-in answers no indoor searches). */
package com.baidu.mapapi.search.poi;

public class PoiIndoorResult {
}
