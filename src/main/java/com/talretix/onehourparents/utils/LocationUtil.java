/*
 * Computes great-circle distance with the haversine formula; since EARTH_RADIUS is in metres, the
 * result is in metres. For example, two points on the equator one degree of longitude apart give s
 * ≈ 0.017453 rad, about 111319 m.
 */
package com.talretix.onehourparents.utils;

/**
 * 经纬度距离。
 */
public class LocationUtil {

	private static final double EARTH_RADIUS = 6378137.0;

	/** 两点间的球面距离（米），参数依次为经度、纬度、经度、纬度 */
	public static double getDistance(double lng1, double lat1, double lng2, double lat2) {
		double radLat1 = Math.toRadians(lat1);
		double radLat2 = Math.toRadians(lat2);
		double a = radLat1 - radLat2;
		double b = Math.toRadians(lng1) - Math.toRadians(lng2);
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
		return s * EARTH_RADIUS;
	}
}
