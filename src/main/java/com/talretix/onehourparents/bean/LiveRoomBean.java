/*
 * Holds a live room response as public strings for status, channel, URLs and permission, plus an
 * int that defaults to 0.
 */
package com.talretix.onehourparents.bean;

public class LiveRoomBean {
    public String code;
    public String message;
    public String channelId;
    /**
     * Held as a String, not a boolean, so callers must compare it as text.
     */
    public String isHaveQuanXian;
    public String liveChannelName;
    public String pushUrl;
    public String rtmpPullUrl;
    public String roomId;
    public String zhiBoPingTai;
    public int pinKeLeiXing;//拼课类型
    public String zhiBoZhuangTai;//直播状态
}
