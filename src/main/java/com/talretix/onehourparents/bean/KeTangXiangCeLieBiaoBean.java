/*
 * Holds a status code, a message, a reported image count and a list of ListEntity rows, all behind
 * plain getters and setters with no validation.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

/**
 * 描述：课堂相册列表
 */
public class KeTangXiangCeLieBiaoBean {

    private String code;
    private String message;
    /**
     * tuPianCount is set on its own and never compared with the list size, so a count of 12 may
     * accompany a list of 5 items or a null list.
     */
    private int tuPianCount;

    private List<ListEntity> list;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTuPianCount(int tuPianCount) {
        this.tuPianCount = tuPianCount;
    }

    /**
     * Stores the given reference, and getList later returns that same list rather than a copy.
     */
    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getTuPianCount() {
        return tuPianCount;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * Static nested type, so it can be created without an enclosing KeTangXiangCeLieBiaoBean.
     */
    public static class ListEntity {
        private String tuPianId;
        /**
         * leiXing defaults to 0 when unset, which cannot be told apart from an explicit 0.
         */
        private int leiXing;
        private String keTangTuPianUrl;
        private String keTangId;

        public void setTuPianId(String tuPianId) {
            this.tuPianId = tuPianId;
        }

        public void setLeiXing(int leiXing) {
            this.leiXing = leiXing;
        }

        public void setKeTangTuPianUrl(String keTangTuPianUrl) {
            this.keTangTuPianUrl = keTangTuPianUrl;
        }

        public void setKeTangId(String keTangId) {
            this.keTangId = keTangId;
        }

        public String getTuPianId() {
            return tuPianId;
        }

        public int getLeiXing() {
            return leiXing;
        }

        public String getKeTangTuPianUrl() {
            return keTangTuPianUrl;
        }

        public String getKeTangId() {
            return keTangId;
        }
    }
}
