/* Stand-in for GiftType of NetEase's demo app: gift kinds (this app sends and shows none). */
package com.netease.entertainment.constant;

public enum GiftType {
}
