/*
 * Holds a result with a list of VoucherBean entries. VoucherBean is a non-static inner class, so
 * each instance needs an enclosing ShareVoucherBean.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class ShareVoucherBean {

    public String code;
    public String message;
    public List<VoucherBean> list;

    public class VoucherBean {

        public String biaoTi;
        public String fenXiangTuBiaoUrl;
        public String id;
        public String lingQuanUrl;
        public String zhaiYao;
    }

}
