/*
 * Holds a response with a String code, a message, an int count and a jiaZhangKeBiaoList of
 * JiaZhangKeBiaoListBean entries. Each entry implements Parcelable: writeToParcel writes all forty
 * fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order. That lets an entry pass between Android components, while the outer
 * ZhiBoTangBean itself cannot be parcelled. The two sequences must stay in step, because a Parcel
 * carries no field names.
 */
package com.talretix.onehourparents.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ZhiBoTangBean {

    /**
     * code : 0
     * message : 获取家长的课表列表集合成功
     * count : 9
     */

    public String code;
    public String message;
    /**
     * A separate int that is not derived from the list; the sample shows 9, and nothing here
     * checks it against jiaZhangKeBiaoList.size().
     */
    public int count;
    public List<JiaZhangKeBiaoListBean> jiaZhangKeBiaoList;

    /**
     * A static nested class, so CREATOR can build instances without an outer ZhiBoTangBean.
     */
    public static class JiaZhangKeBiaoListBean implements Parcelable {
        /**
         * jieZhiShiJian :
         * nianJiName : 高二
         * shiJianChangDu :
         * isHaveQuanXian : 1
         * banJiMingCheng : HZ-SXPY-20180615
         * qiShiShiJian :
         * shouKeLeiXing : 4
         * weiDu :
         * xueKeName : 理科
         * jiaoShiMingCheng : 微信测试软k
         * xueKe : 10
         * keChengMingCheng : 最强王者二模
         * banJiMingChengPy :  HZ-SXPY-20180615
         * taoPiaoKeCiShu : 0
         * nianJi : 0
         * touXiangUrl : /images/epweike/s16/upImg/2016/0614/23/29131465913769146.jpg
         * jingDu :
         * zhiBoPingTai : 1
         * keChengMingChengPy : zqwzem
         * keChengShouJia : 0
         * keCiId : dc7256cf-5182-b7cc-0668-ed45cb4d22a1
         * xingBie : 1
         * xueDuan : 3
         * touXiangKe : 2
         * daKeId :
         * touXiangKeLeiXing : 2
         * taoPiaoJiaGe : 0
         * xueDuanName : 高中
         * jiaoXueDianId : 6eff2237-abea-43db-bc01-273e8a24a9da
         * yeWuLeiXing : 0
         * keChengTuPian : /images/epweike/s16/upImg/2016/0603/71/11281464924518601.jpg
         * bangDinId : 1
         */

        public String jieZhiShiJian;
        public String nianJiName;
        public String shiJianChangDu;
        /**
         * An int flag rather than a boolean; the sample shows 1.
         */
        public int isHaveQuanXian;
        public String banJiMingCheng;
        public String qiShiShiJian;
        public int shouKeLeiXing;
        public String laoShiXingMing;
        public String weiDu;
        public String jiaoXueDianMingCheng;
        public String xueKeName;
        public String jiaoShiMingCheng;
        public int laoShiRuanKoId;

        public int taoPiaoKeCiShu;
        public String keChengMingCheng;
        public String keChengMingChengPy;
        public String banJiMingChengPy;
        /**
         * keChengShouJia and taoPiaoJiaGe are the only doubles and go through writeDouble and
         * readDouble; the other numeric fields are ints.
         */
        public double keChengShouJia;
        public String keCiId;
        public String keChengTuPian;
        public String dianHua;
        public int nianJi;
        public String laoShiRuanKoYongHuMing;
        public double taoPiaoJiaGe;
        public String jingDu;
        public int keCiLeiXing;
        public int xueDuan;
        public String wdJiGouId;
        public int xueKe;
        public String touXiangUrl;
        public int zhiBoPingTai;
        public String wdJiaoXueDianId;
        public String erpJiGouId;
        public String erpJiaoXueDianId;
        public String erpDaKeBiaoKeCiUuid;
        public String erpBanJiId;
        public String erpXiaoKeBiaoKeCiUuid;
        public int yeWuLeiXing;
        public String xueDuanName;
        public String channelName;

        /**
         * Android looks up this public static field named CREATOR when unparcelling, so renaming
         * it or making it non-static breaks reading entries back.
         */
        public static final Creator<JiaZhangKeBiaoListBean> CREATOR = new Creator<JiaZhangKeBiaoListBean>() {
            @Override
            public JiaZhangKeBiaoListBean createFromParcel(Parcel source) {
                // Delegates to the Parcel constructor, which reads values starting from the
                // parcel's current position.
                return new JiaZhangKeBiaoListBean(source);
            }

            @Override
            public JiaZhangKeBiaoListBean[] newArray(int size) {
                // Used when a Parcel reads a typed array; the slots start as null and are filled
                // with entries afterwards.
                return new JiaZhangKeBiaoListBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Returning 0 declares that the parcelled data includes no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is the wire format: shiJianChangDu goes first and keChengTuPian last, and
            // the constructor below reads each value at the same position.
            dest.writeString(this.shiJianChangDu);
            dest.writeString(this.dianHua);
            dest.writeString(this.erpXiaoKeBiaoKeCiUuid);
            dest.writeString(this.erpBanJiId);
            dest.writeString(this.erpJiaoXueDianId);
            dest.writeString(this.erpDaKeBiaoKeCiUuid);
            dest.writeString(this.laoShiRuanKoYongHuMing);
            // Ints and strings are interleaved here. If a writeInt were moved ahead of a
            // writeString without moving its read, the reader would take the int as string data,
            // and every later field would shift.
            dest.writeInt(this.yeWuLeiXing);
            dest.writeString(this.qiShiShiJian);
            dest.writeInt(this.xueKe);
            dest.writeInt(this.laoShiRuanKoId);
            dest.writeInt(this.taoPiaoKeCiShu);
            dest.writeString(this.xueDuanName);
            dest.writeInt(this.zhiBoPingTai);
            dest.writeString(this.keChengMingCheng);
            dest.writeString(this.laoShiXingMing);
            dest.writeString(this.jiaoShiMingCheng);
            // A double takes 8 bytes and an int 4, so a type mismatch between this write and its
            // read misaligns every field after it.
            dest.writeDouble(this.keChengShouJia);
            dest.writeString(this.keCiId);
            dest.writeInt(this.isHaveQuanXian);
            dest.writeString(this.nianJiName);
            dest.writeInt(this.keCiLeiXing);
            dest.writeInt(this.xueDuan);
            dest.writeString(this.wdJiGouId);
            dest.writeString(this.banJiMingCheng);
            dest.writeString(this.erpJiGouId);
            dest.writeInt(this.nianJi);
            dest.writeInt(this.shouKeLeiXing);
            dest.writeString(this.xueKeName);
            dest.writeDouble(this.taoPiaoJiaGe);
            dest.writeString(this.weiDu);
            dest.writeString(this.jieZhiShiJian);
            dest.writeString(this.jiaoXueDianMingCheng);
            dest.writeString(this.jingDu);
            dest.writeString(this.keChengMingChengPy);
            dest.writeString(this.banJiMingChengPy);
            dest.writeString(this.touXiangUrl);
            dest.writeString(this.channelName);
            dest.writeString(this.wdJiaoXueDianId);
            dest.writeString(this.keChengTuPian);
        }

        /**
         * Declaring the Parcel constructor removes Java's implicit no-arg constructor, so this
         * empty one keeps new JiaZhangKeBiaoListBean() available for code that fills fields
         * directly.
         */
        public JiaZhangKeBiaoListBean() {
        }

        /**
         * Protected, so CREATOR and subclasses can call it. It assumes the parcel is positioned at
         * the start of an entry written by writeToParcel.
         */
        protected JiaZhangKeBiaoListBean(Parcel in) {
            // readString returns null wherever writeString was given null, so null String fields
            // survive the round trip; ints and doubles come back as written.
            this.shiJianChangDu = in.readString();
            this.dianHua = in.readString();
            this.erpXiaoKeBiaoKeCiUuid = in.readString();
            this.erpBanJiId = in.readString();
            this.erpJiaoXueDianId = in.readString();
            this.erpDaKeBiaoKeCiUuid = in.readString();
            this.laoShiRuanKoYongHuMing = in.readString();
            this.yeWuLeiXing = in.readInt();
            this.qiShiShiJian = in.readString();
            this.xueKe = in.readInt();
            this.laoShiRuanKoId = in.readInt();
            this.taoPiaoKeCiShu = in.readInt();
            this.xueDuanName = in.readString();
            this.zhiBoPingTai = in.readInt();
            this.keChengMingCheng = in.readString();
            this.laoShiXingMing = in.readString();
            this.jiaoShiMingCheng = in.readString();
            this.keChengShouJia = in.readDouble();
            this.keCiId = in.readString();
            this.isHaveQuanXian = in.readInt();
            this.nianJiName = in.readString();
            this.keCiLeiXing = in.readInt();
            this.xueDuan = in.readInt();
            this.wdJiGouId = in.readString();
            this.banJiMingCheng = in.readString();
            this.erpJiGouId = in.readString();
            this.nianJi = in.readInt();
            this.shouKeLeiXing = in.readInt();
            this.xueKeName = in.readString();
            this.taoPiaoJiaGe = in.readDouble();
            this.weiDu = in.readString();
            this.jieZhiShiJian = in.readString();
            this.jiaoXueDianMingCheng = in.readString();
            this.jingDu = in.readString();
            this.keChengMingChengPy = in.readString();
            this.banJiMingChengPy = in.readString();
            this.touXiangUrl = in.readString();
            this.channelName = in.readString();
            this.wdJiaoXueDianId = in.readString();
            // Reading stops after keChengTuPian, the last value written, so the parcel's position
            // is left at whatever follows this entry.
            this.keChengTuPian = in.readString();
        }
    }
}
