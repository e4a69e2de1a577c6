/*
 * Extends the click listener with a third callback that takes a count and a type string.
 */
package com.talretix.onehourparents.interfaces;

public interface IOnButtonClickListener_ extends IOnButtonClickListener {
    void onClicked(int laoShiCount, String type);
}
