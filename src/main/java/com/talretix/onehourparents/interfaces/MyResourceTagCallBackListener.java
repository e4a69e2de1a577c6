/*
 * Receives the selected tag list, and a separate call once multi-filter selection is complete.
 */
package com.talretix.onehourparents.interfaces;

import com.talretix.onehourparents.bean.MyTagsInfo;

import java.util.List;

public interface MyResourceTagCallBackListener {
    public void selecTags(List<MyTagsInfo> myTagsInfo);
    public void compeleteMultFilter();
}
