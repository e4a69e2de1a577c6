/* Stand-in for the Baidu place-search SDK: a place's details (the stand-in answers no detail searches). */
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
}
