/*
 * Part of the stand-in for the Baidu place-search service: the small list of places PoiSearch
 * searches (kept as a table here, since stubs/ is not a resource root). Coordinates are approximate.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

final class Places {

	static final class Place {
		final String city;
		final String name;
		final String address;
		final double lat;
		final double lng;

		Place(String city, String name, String address, double lat, double lng) {
			this.city = city;
			this.name = name;
			this.address = address;
			this.lat = lat;
			this.lng = lng;
		}

		PoiInfo toPoiInfo() {
			PoiInfo info = new PoiInfo();
			info.name = name;
			info.address = address;
			info.location = new LatLng(lat, lng);
			return info;
		}
	}

	/**
	 * Searches in this stub find only these 24 fixed places, four cities in all, unlike the Baidu
	 * place-search service, which answers from its server.
	 */
	static final Place[] ALL = {
			new Place("深圳市", "深圳市民中心", "深圳市福田区福中三路", 22.5431, 114.0579),
			new Place("深圳市", "深圳图书馆", "深圳市福田区福中一路2001号", 22.5462, 114.0587),
			new Place("深圳市", "深圳市少年宫", "深圳市福田区福中一路", 22.5480, 114.0570),
			new Place("深圳市", "莲花山公园", "深圳市福田区红荔路6030号", 22.5550, 114.0560),
			new Place("深圳市", "华强北步行街", "深圳市福田区华强北路", 22.5440, 114.0850),
			new Place("深圳市", "深圳北站", "深圳市龙华区致远中路", 22.6097, 114.0290),
			new Place("深圳市", "深圳大学", "深圳市南山区南海大道3688号", 22.5333, 113.9366),
			new Place("深圳市", "深圳湾公园", "深圳市南山区滨海大道", 22.5050, 113.9560),
			new Place("深圳市", "世界之窗", "深圳市南山区深南大道9037号", 22.5367, 113.9740),
			new Place("深圳市", "海岸城", "深圳市南山区文心五路33号", 22.5170, 113.9360),
			new Place("深圳市", "深圳软件产业基地", "深圳市南山区科苑南路", 22.5240, 113.9440),
			new Place("深圳市", "东门步行街", "深圳市罗湖区东门中路", 22.5480, 114.1180),
			new Place("深圳市", "罗湖火车站", "深圳市罗湖区建设路", 22.5320, 114.1170),
			new Place("深圳市", "深圳宝安国际机场", "深圳市宝安区机场道", 22.6393, 113.8107),
			new Place("深圳市", "龙岗万达广场", "深圳市龙岗区龙翔大道", 22.7200, 114.2470),
			new Place("北京市", "北京站", "北京市东城区毛家湾胡同甲13号", 39.9029, 116.4270),
			new Place("北京市", "北京大学", "北京市海淀区颐和园路5号", 39.9869, 116.3059),
			new Place("北京市", "中关村", "北京市海淀区中关村大街", 39.9837, 116.3164),
			new Place("北京市", "国家图书馆", "北京市海淀区中关村南大街33号", 39.9430, 116.3250),
			new Place("上海市", "上海图书馆", "上海市徐汇区淮海中路1555号", 31.2070, 121.4410),
			new Place("上海市", "人民广场", "上海市黄浦区人民大道", 31.2317, 121.4726),
			new Place("上海市", "上海火车站", "上海市静安区秣陵路303号", 31.2494, 121.4558),
			new Place("广州市", "广州塔", "广州市海珠区阅江西路222号", 23.1065, 113.3245),
			new Place("广州市", "广州图书馆", "广州市天河区珠江东路4号", 23.1170, 113.3250),
	};

	private Places() {
	}
}
