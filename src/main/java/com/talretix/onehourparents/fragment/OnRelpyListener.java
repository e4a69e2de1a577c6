/*
 * Callback for replying to the item at a position, given a xiaoGuanLiao id, name and parent id.
 */
package com.talretix.onehourparents.fragment;

interface OnRelpyListener {
    public void onReplay(int position, String xiaoGuanLiaoId, String xiaoGuanLiaoName, String xiaoGuanLiaoParentId);
}
