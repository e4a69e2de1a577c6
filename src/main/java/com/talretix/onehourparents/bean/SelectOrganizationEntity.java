/*
 * Holds a result with a list of MListBean entries, each pairing organization and company names
 * with ids, plus an isSelect flag that defaults to false.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class SelectOrganizationEntity {

    public List<MListBean> list;

    public String code;
    public String message;

    public static class MListBean {

        public String organizationName;
        public String organizationId;
        public String companyName;
        public String companyId;
        public boolean isSelect;
    }
}
