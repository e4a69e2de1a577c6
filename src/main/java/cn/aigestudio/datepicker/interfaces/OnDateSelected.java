/*
 * Callback interface whose single method receives the selected value as one string.
 */
package cn.aigestudio.datepicker.interfaces;

/**
 * @descrption 选择日期
 */
public interface OnDateSelected {
    void selecteds(String char_time);
}
