package com.talretix.onehourparents.bean;

/**
 * Declares no fields, so this class keeps none of the keys in the sample below.
 */
public class YingkeMuluBean {

    private static final String TAG = "YingkeMuluBean";
    /**
     *{
     "code": "200",
     "message": "当前正在上次的课次，是一课堂领课次，当前第一次上次时间",
     "laoShiRuanKoId": 123,
     "jiGouId": "JG00000000159343800",
     "shouKeLeiXing": 2,
     "keChengMingCheng": "课程名称",

     "dangQianKeMuMingCheng":"课程名称",

     "dangQianTeShuKeTangBiaoZhi": 1,

     "zhiBoPingTai": 1,

     "menKeBiaoKeCiUuId":"max uuid",

     "yiCiKeTangShiFou": 1,


     "keCi": [
     {
     "qiShiShiJian": "2017-09-27 11:16:59",
     "keCiId": "KC000000001807260000"
     }
     ]
     }
     */
}
