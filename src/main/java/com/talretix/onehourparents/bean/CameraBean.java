/*
 * Public-field structure with code, msg and a data block holding an access token, a flag and a
 * list of camera entries. Note that each entry's list1 is a single List1Bean object, not a list.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class CameraBean {

    public DataBean data;
    public int code;
    public String msg;

    public static class DataBean {

        public String accessToken;
        public int flag;
        public List<CListBean> cList;

        public static class CListBean {

            public List1Bean list1;
            public String picUrl;

            public static class List1Bean {
                public String cameraName;
                public String deviceSerial;
                public String id;
                public String cameraCode;
                public int channelNo;
            }
        }
    }
}
