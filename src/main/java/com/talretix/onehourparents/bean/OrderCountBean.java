/*
 * Carries a code, a message and a list of ListBean entries holding two int counts, each reading 0
 * until set.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class OrderCountBean {

    public String code;
    public String message;
    public List<ListBean> list;

    public static class ListBean {

        public int daiZhiFuDingDanShu;
        public int daiShouKeDingDanShu;
    }
}
