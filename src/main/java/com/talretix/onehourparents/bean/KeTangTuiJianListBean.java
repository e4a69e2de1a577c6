package com.talretix.onehourparents.bean;

/**
 * 描述：课堂推荐列表
 */
public class KeTangTuiJianListBean {
}
