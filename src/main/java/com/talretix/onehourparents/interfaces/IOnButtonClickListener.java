/*
 * Click listener with two overloads: a position alone, or a position together with two counts.
 */
package com.talretix.onehourparents.interfaces;

public interface IOnButtonClickListener {
    void onButtonClicked(int position);

    void onButtonClicked(int laoshiCount, int postition, int rightCount);
}
