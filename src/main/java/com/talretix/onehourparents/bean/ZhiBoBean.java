package com.talretix.onehourparents.bean;

/**
 * 以前直播的实体Bean
 */
public class ZhiBoBean {
}
