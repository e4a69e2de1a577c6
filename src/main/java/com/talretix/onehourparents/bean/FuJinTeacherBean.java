/*
 * Holds a code, a message, a totalCount and a list of FuJinBean rows whose fields are all Strings,
 * so even numeric-looking values stay text that callers must parse.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class FuJinTeacherBean {

    public String code;
    public String totalCount;
    public String message;
    public List<FuJinBean> list;

    public class FuJinBean{
        public String changYongDiZhi;//	常用地址（微信签名）
        public String changYongDiZhiJingDu;//	常用地址纬度
        public String changYongDiZhiWeiDu;//		常用地址经度
        public String juLi;//		距离
        public String shanChangNianji;//	擅长年级，如：1,2
        public String shanChangXueDuan;//	擅长学段，如：1,2
        public String shanChangXueKe;//	擅长学科，如：1,2
        public String yongHuId;//		用户ID
    }
}
