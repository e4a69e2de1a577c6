/*
 * Static factories build fastjson JSONObject signalling messages for a live class, and the nested
 * Type class holds their numeric "msgid" codes. Every message carries "msgid" and
 * "erpDaKeBiaoKeCiUuid", most also carry "ruakoId", and each adds its own fields such as "state",
 * "ans", "phoneNum" or "is_reconnect". Some factories write literal codes and others use Type
 * constants. The literals 1, 2, 3, 4, 6 and 7 equal the LIVE_MSG_ constants of the same value, so
 * both styles put the same numbers on the wire. The factories share no state, can be called in any
 * order, and each call returns a new object.
 */
package com.talretix.onehourparents.live;

import com.alibaba.fastjson.JSONObject;

//消息字段
//"erpDaKeBiaoKeCiUuid": 课表课次UUID
//"ruakoId": 人才客ID
//"msgid": 消息类型
//"phoneNum": 手机号码
//"name": 姓名
//"ans": 应答 1-同意 0-拒绝
//(1)
public class AgoraMessage {
    /**
     * Shares msgid 1 with createNeteaseAskLiveMessage but carries a different payload: this one
     * adds phoneNum and name, while that one adds is_reconnect instead.
     */
    public static JSONObject createLiveASKMsg(String erpDaKeBiaoKeCiUuid, String ruakoId, String phoneNum, String name){
        JSONObject mess = new JSONObject();
        mess.put("erpDaKeBiaoKeCiUuid", erpDaKeBiaoKeCiUuid);
        mess.put("ruakoId", ruakoId);
        // The literal 1 has the same value as Type.LIVE_MSG_ASK_LIVE and Type.AG_MSG_ASK_LIVE.
        mess.put("msgid", 1);
        mess.put("phoneNum", phoneNum);
        mess.put("name", name);

        return mess;
    }

    //(15)
    public static JSONObject createLiveCancleASKMsg(String erpDaKeBiaoKeCiUuid, String ruakoId){
        JSONObject mess = new JSONObject();
        mess.put("erpDaKeBiaoKeCiUuid", erpDaKeBiaoKeCiUuid);
        mess.put("ruakoId", ruakoId);
        // Code 15 is the highest code in Type, and the message has no state or ans field, so the
        // receiver gets only the two ids.
        mess.put("msgid", Type.LIVE_MSG_REMOTE_CANCEL_ASK);

        return mess;
    }

    //(2)
    public static JSONObject createACKLiveMsg(String erpDaKeBiaoKeCiUuid, String ruakoId){
        JSONObject mess = new JSONObject();
        mess.put("erpDaKeBiaoKeCiUuid", erpDaKeBiaoKeCiUuid);
        mess.put("ruakoId", ruakoId);
        mess.put("msgid", 2);
        // ans is always 1, which the key list at the top gives as agree, so this factory only ever
        // builds acceptances.
        mess.put("ans", 1);

        return mess;
    }

    //(7)
    public static JSONObject createACKHandUpMsg(String erpDaKeBiaoKeCiUuid, String ruakoId){
        JSONObject mess = new JSONObject();
        mess.put("erpDaKeBiaoKeCiUuid", erpDaKeBiaoKeCiUuid);
        mess.put("ruakoId", ruakoId);
        // 7 is the value of LIVE_MSG_ASK_HANG_UP_LIVE; the payload has no ans or state field, only
        // the two ids.
        mess.put("msgid", 7);

        return mess;
    }


    // (3)
//	{"msgid":3, "erpDaKeBiaoKeCiUuid":XXX, "ruakoId":XXX, "state":0/1}
    public static JSONObject createMuteAudioMsg(String erpDaKeBiaoKeCiUuid, String ruakoId,int state){
        JSONObject mess = new JSONObject();
        mess.put("msgid", 3);
        mess.put("erpDaKeBiaoKeCiUuid", erpDaKeBiaoKeCiUuid);
        mess.put("ruakoId", ruakoId);
        // state is written unchecked, so any int reaches the receiver even though the example
        // shows only 0 and 1.
        mess.put("state", state);
        return mess;
    }

    // (4)
//	{"msgid":4, "erpDaKeBiaoKeCiUuid": XXX, "ruakoId": XXXX, "state":0/1}
    public static JSONObject createMuteVedioMsg(String erpDaKeBiaoKeCiUuid, String ruakoId,int state){
        JSONObject mess = new JSONObject();
        mess.put("msgid", 4);
        mess.put("erpDaKeBiaoKeCiUuid", erpDaKeBiaoKeCiUuid);
        mess.put("ruakoId", ruakoId);
        mess.put("state", state);
        return mess;
    }

    //(6)
    //{"msgid":6 ,"location":"http://xxxxx/xxxx", "seek":ms, "erpDaKeBiaoKeCiUuid": XXX, "extension":".mp4","state":0}
    public static JSONObject createVedioMediaCtrlMsg(String erpDaKeBiaoKeCiUuid, String ruakoId,int state){
        JSONObject mess = new JSONObject();
        mess.put("msgid", 6);
        mess.put("erpDaKeBiaoKeCiUuid", erpDaKeBiaoKeCiUuid);
        // location, extension and seek come from fixed values rather than from parameters, so
        // every call sends the same media reference and seek 10, whatever the arguments are.
        mess.put("location", "http://video.media.example/sample_low.mp4?e=2144392419&token=YOUR_ACCESS_TOKEN");
        mess.put("extension", ".mp4");
        mess.put("seek", 10);
        mess.put("state", state);
        return mess;
    }

    //(6)
    public static JSONObject createAudioMediaCtrlMsg(String erpDaKeBiaoKeCiUuid, String ruakoId, int state){
        JSONObject mess = new JSONObject();
        mess.put("msgid", 6);
        mess.put("erpDaKeBiaoKeCiUuid", erpDaKeBiaoKeCiUuid);
        mess.put("location", "http://video.media.example/sample_low.mp4?e=2144392419&token=YOUR_ACCESS_TOKEN");
        // Builds the same msgid 6, location and seek as createVedioMediaCtrlMsg; only the
        // extension value differs.
        mess.put("extension", ".mp3");
        mess.put("seek", 10);
        mess.put("state", state);
        return mess;
    }

    //(8)
    //{"msgid":8, "erpDaKeBiaoKeCiUuid": XXX, "ruakoId": XXXX, "state":state}
    public static JSONObject createKickMember(String erpDaKeBiaoKeCiUuid, String ruakoId, int state){
        JSONObject mess = new JSONObject();
        // Type.LIVE_MSG_OFFLINE_USR is 8, the same value as the literal in the example above;
        // state is passed through unchecked.
        mess.put("msgid", Type.LIVE_MSG_OFFLINE_USR);
        mess.put("erpDaKeBiaoKeCiUuid", erpDaKeBiaoKeCiUuid);
        mess.put("ruakoId", ruakoId);
        mess.put("state", state);
        return mess;
    }

    //(5)
    //{"msgid":5, "erpDaKeBiaoKeCiUuid": XXX,"ruakoId": XXXX}
    public static JSONObject createAskPlayMedia(String erpDaKeBiaoKeCiUuid, String ruakoId){
        JSONObject mess = new JSONObject();
        // The message carries only the lesson and user ids.
        mess.put("msgid", Type.LIVE_MSG_ASK_PLAY_MEDIA);
        mess.put("erpDaKeBiaoKeCiUuid", erpDaKeBiaoKeCiUuid);
        mess.put("ruakoId", ruakoId);
        return mess;
    }

    //(10)
    //{
    //"msgid":10,
    //"erpDaKeBiaoKeCiUuid":课表课次UUID,
    //"ruakoId":人才客ID,
    //"phoneNum":手机号码,
    //"name":姓名,
    //"userType": 0-student,1-teacher
    //}
    public static JSONObject createNeteaseJoinChannelMessage(String erpDaKeBiaoKeCiUuid, String ruakoId, String phoneNum,String name,int userType){
        JSONObject mess = new JSONObject();
        // Code 10 is LIVE_MSG_JOIN_CHANNEL; the payload has the same identity fields as
        // createLiveASKMsg plus userType, which is written as given.
        mess.put("msgid", Type.LIVE_MSG_JOIN_CHANNEL);
        mess.put("erpDaKeBiaoKeCiUuid", erpDaKeBiaoKeCiUuid);
        mess.put("ruakoId", ruakoId);
        mess.put("phoneNum", phoneNum);
        mess.put("name", name);
        mess.put("userType", userType);

        return mess;
    }

    //(1)
    //{
    //"msgid":1,
    //"erpDaKeBiaoKeCiUuid":课表课次UUID,
    //"ruakoId":人才客ID,
    //"is_reconnect": 0-no 1-yes
    //}
    public static JSONObject createNeteaseAskLiveMessage(String erpDaKeBiaoKeCiUuid, String ruakoId,int is_reconnect){
        JSONObject mess = new JSONObject();
        // is_reconnect is written as given; nothing limits it to the 0/1 values shown in the
        // example.
        mess.put("msgid", Type.LIVE_MSG_ASK_LIVE);
        mess.put("erpDaKeBiaoKeCiUuid", erpDaKeBiaoKeCiUuid);
        mess.put("ruakoId", ruakoId);
        mess.put("is_reconnect", is_reconnect);
        return mess;
    }

    //(12)
    //{
    //"msgid":12,
    //"erpDaKeBiaoKeCiUuid":课表课次UUID,
    //"ruakoId":人才客ID,
    //"state":0/1 //0-failed/1-success
    //}
    public static JSONObject createNeteaseAckInviteMessage(String erpDaKeBiaoKeCiUuid, String ruakoId,int state){
        JSONObject mess = new JSONObject();
        // Code 12 is LIVE_MSG_REMOTE_ACK_INVITE; state carries the result of the invite as the
        // caller passes it.
        mess.put("msgid", Type.LIVE_MSG_REMOTE_ACK_INVITE);
        mess.put("erpDaKeBiaoKeCiUuid", erpDaKeBiaoKeCiUuid);
        mess.put("ruakoId", ruakoId);
        mess.put("state", state);
        return mess;
    }

    /**
     * An inner class holding only static final int constants, so they are read as
     * AgoraMessage.Type.X without an instance. The AG_ and LIVE_ sets give codes 1 to 9 the same
     * values. The LIVE_ set continues to 15, and the AG_ set adds -1 for an error. The factories
     * in this class use only LIVE_ names.
     */
    public class Type{

        //学生请求连线老师 (双向，对于接收该消息的设备，根据自身的角色进行识别是否需要响应)
        public static  final int AG_MSG_ASK_LIVE	= 1;
        //老师响应学生的连线请求 (双向)
        public static  final int AG_MEG_ACK_LIVE	= 2;
        //老师提示学生麦的操作权限 (双向)
        public static  final int AG_MSG_AUDIO_CTRL = 3;
        //老师提示学生摄像的操作权限 (双向)
        public static  final int AG_MSG_VIDEO_CTRL = 4;
        //老师通知学生准备准备自己的播放媒体 (双向)
        public static  final int AG_MSG_ASK_PLAY_MEDIA = 5;
        //老师通知所有学生开始播放一个媒体文件 (双向)
        public static  final int AG_MSG_MEDIA_CTRL = 6;
        //老师挂断连线 (双向)
        public static  final int AG_MSG_ASK_HANG_UP_LIVE = 7;
        //老师通知学员离线 (双向)
        public static  final int AG_MSG_OFFLINE_USR = 8;
        //老师切换教学视图 (双向)
        public static  final int AG_MSG_SWITCH_TILE_MODEL = 9;
        //普通异常状态
        public static  final int AG_MSG_ERROR   =  -1;

        //--------------------------------------------------------------------------------------------------

        //学生请求连线老师 (双向，对于接收该消息的设备，根据自身的角色进行识别是否需要响应)
        public static  final int LIVE_MSG_ASK_LIVE	= 1;
        //老师响应学生的连线请求 (双向)
        public static  final int LIVE_MSG_ACK_LIVE	= 2;
        //老师提示学生麦的操作权限 (双向)
        public static  final int LIVE_MSG_AUDIO_CTRL = 3;
        //老师提示学生摄像的操作权限 (双向)
        public static  final int LIVE_MSG_VIDEO_CTRL = 4;
        //老师通知学生准备准备自己的播放媒体 (双向)
        public static  final int LIVE_MSG_ASK_PLAY_MEDIA = 5;
        //老师通知所有学生开始播放一个媒体文件 (双向)
        public static  final int LIVE_MSG_MEDIA_CTRL = 6;
        //老师挂断连线 (双向)
        public static  final int LIVE_MSG_ASK_HANG_UP_LIVE = 7;
        //老师通知学员离线 (双向)
        public static  final int LIVE_MSG_OFFLINE_USR = 8;
        //老师切换教学视图 (双向)
        public static  final int LIVE_MSG_SWITCH_TILE_MODEL = 9;
        //加入房间
        public static  final int LIVE_MSG_JOIN_CHANNEL = 10;
        //老师邀请学员互动
        public static  final int LIVE_MSG_INVITE_INTERACT = 11;
        //远端确认邀请学员互动
        public static  final int LIVE_MSG_REMOTE_ACK_INVITE = 12;
        //老师来电，设置静音麦克风
        public static  final int LIVE_MSG_MUTEX_LOCAL_AUDIO = 13;
        //老师来电，设置关闭视频
        public static  final int LIVE_MSG_MUTEX_LOCAL_VIDEO = 14;

        /*
     * 取消准备连线
     */
        public static  final int LIVE_MSG_REMOTE_CANCEL_ASK = 15;

    }

}
