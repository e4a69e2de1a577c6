package com.talretix.onehourparents.bean;

/**
 * "hasTicket": 0,
 * "price": 0,
 * "groupTicketPrice": 0,
 * "seasonGroupTicket": 0,
 * "code": 1,
 * "message": "已报名，不能重复报名!"
 */
public class ZbYueBean {

    /**
     * Only code and message are kept, and the other keys listed above have no field.
     */
    public int code;
    public String message;

}
