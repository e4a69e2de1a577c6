/*
 * Clusters DiTuTeacherBean items into one map marker. add keeps lng and lat at the mean of all
 * added coordinates, and getDistaceFrom measures from that centre to another item through
 * LocationUtil.
 */
package com.talretix.onehourparents.bean;

import com.talretix.onehourparents.utils.LocationUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 地图上每个Mark代表的bean
 */

public class CenterMarker implements Serializable{

	private static final long serialVersionUID = 1L;

	// 此mark在地图的经纬度坐标
	public double lng = 0.0;
	public double lat = 0.0;

	// 此mark中包含的教员数据
	public List<DiTuTeacherBean> list = new ArrayList<DiTuTeacherBean>();

	/**
	 * 添加老师时更新中心点
	 * 
	 * @param object
	 */
	public void add(DiTuTeacherBean object) {

		// A null or non-numeric coordinate string throws here, before the marker changes.
		float object_lng = Float.parseFloat(object.changYongDiZhiJingDu);
		float object_lat = Float.parseFloat(object.changYongDiZhiWeiDu);

		int size = list.size();
		// This is an incremental mean that uses the count from before the add. With lng 116 and
		// then 118, the first call gives (0*0+116)/1 = 116 and the second gives (116*1+118)/2 =
		// 117, so the starting 0.0 never skews the result.
		lng = ((lng * size + object_lng) / (size + 1));
		lat = ((lat * size + object_lat) / (size + 1));

		list.add(object);

	}
	
	
	CenterMarker(){
		
	}



    /**
     * 此mark中心点与传入教员之间的距离
     * @param object
     * @return
     */
    public double getDistaceFrom(DiTuTeacherBean object) {

        float object_lng = Float.parseFloat(object.changYongDiZhiJingDu);
        float object_lat = Float.parseFloat(object.changYongDiZhiWeiDu);

        return LocationUtil.getDistance(lng, lat, object_lng, object_lat);
    }

	public double getLng() {
		return lng;
	}

	public double getLat() {
		return lat;
	}

	public List<DiTuTeacherBean> getList() {
		return list;
	}

}
