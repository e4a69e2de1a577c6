/*
 * Holds a city list result whose ListBean entries are built from strings, with the city id parsed
 * to an int.
 */
package com.talretix.onehourparents.bean;

import android.text.TextUtils;

import java.util.List;

public class SelectCityBean {

    public String code;
    public String message;
    public List<ListBean> list;

    public static class ListBean {

        public String cityName;
        public int cityId;
        public String provinceName;
        public int provinceId;

        /**
         * An empty or null cityId leaves cityId at 0, and a non-numeric one makes Integer.valueOf
         * throw NumberFormatException; "310" gives 310. Neither constructor sets provinceId, so it
         * stays 0.
         */
        public ListBean(String cityName, String cityId, String provinceName) {
            if (!TextUtils.isEmpty(cityId)) {
                this.cityId = Integer.valueOf(cityId);
            }

            if (!TextUtils.isEmpty(provinceName)) {
                this.provinceName = provinceName;
            }

            this.cityName = cityName;
        }

        public ListBean(String cityName, String cityId) {
            if (!TextUtils.isEmpty(cityId)) {
                this.cityId = Integer.valueOf(cityId);
            }

            this.cityName = cityName;
        }
    }
}
