/*
 * Carries a status code, a message and a list of KeTangLeaveBean pairs whose two counts stay
 * unparsed Strings and are never checked against each other.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

/**
 * 描述:课堂使用情况
 */

public class KeTangShiYongQingKuangBean {
    public String code;
    public String message;
    public List<KeTangLeaveBean> list;

    public class KeTangLeaveBean{
        public String shengYuXueWei;//剩余学位
        public String keTangZongXueWei;//课堂总学位
    }
}
