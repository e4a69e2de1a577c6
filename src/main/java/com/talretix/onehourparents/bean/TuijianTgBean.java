/*
 * Response holder whose list items, DataBean, implement Android Parcelable so that a single item
 * can be written to a Parcel and rebuilt from it. writeToParcel writes thirteen fields in a fixed
 * order, and the protected constructor reads them back in that same order. CREATOR calls that
 * constructor when the platform unparcels an item. The outer class itself is not Parcelable; only
 * its items are.
 */
package com.talretix.onehourparents.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TuijianTgBean {

    private static final String TAG = "TuijianTgBean";

    public int code;
    public String msg;
    public List<DataBean> data;


    public static class DataBean implements Parcelable{



        @Override
        public int describeContents() {
            // Returning 0 declares that no file descriptors are written into the parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A Parcel carries no field names, so this order and the read order in the Parcel
            // constructor must match exactly. For example, swapping price and sale here would put
            // each into the other's field on read. Any added field must be written and read at the
            // same position in both places.
            dest.writeString(this.coverUrl);
            dest.writeInt(this.disCount);
            dest.writeString(this.district);
            dest.writeString(this.id);
            dest.writeDouble(this.latPointer);
            dest.writeDouble(this.lngPointer);
            dest.writeString(this.name);
            dest.writeInt(this.nums);
            dest.writeString(this.oname);
            dest.writeInt(this.price);
            dest.writeInt(this.sale);
            dest.writeInt(this.score);
            dest.writeString(this.startTime);
        }

        /**
         * Needed because declaring the Parcel constructor removes the implicit no-argument
         * constructor.
         */
        public DataBean() {
        }

        /**
         * Reads values in the same order and with the same types that writeToParcel wrote them. A
         * type mismatch, such as readInt where a double was written, would shift every read that
         * follows.
         */
        protected DataBean(Parcel in) {
            this.coverUrl = in.readString();
            this.disCount = in.readInt();
            this.district = in.readString();
            this.id = in.readString();
            this.latPointer = in.readDouble();
            this.lngPointer = in.readDouble();
            this.name = in.readString();
            this.nums = in.readInt();
            this.oname = in.readString();
            this.price = in.readInt();
            this.sale = in.readInt();
            this.score = in.readInt();
            this.startTime = in.readString();
        }

        /**
         * The platform looks up this public static field named CREATOR to rebuild items; newArray
         * returns an array whose slots start out null.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public String coverUrl;
        public int disCount;
        public String district;
        public String id;
        public double latPointer;
        public double lngPointer;
        public String name;
        public int nums;
        public String oname;
        public int price;
        public int sale;
        public int score;
        public String startTime;
    }
}
