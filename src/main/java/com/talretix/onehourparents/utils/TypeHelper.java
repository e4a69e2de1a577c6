/*
 * Picks a drawable resource id to use as the placeholder for a resource item. getDefaultHolder
 * tests the type against six BaseDataUtil checks in fixed order and returns the first matching
 * large icon, or default_avatar. getSmallDefaultHolder chooses by file extension first, then falls
 * back to the same type chain with small icons.
 */
package com.talretix.onehourparents.utils;

import com.talretix.onehourparents.R;

public class TypeHelper {

   
    public static int getDefaultHolder(int type) {
        // If a type passes more than one check, the earliest test in the chain wins.
        return BaseDataUtil.isShiTi(type) ? R.drawable.icon_shiti : BaseDataUtil.isShiJuan(type) ? R.drawable.icon_shijuan : BaseDataUtil.isShiPin(type) ? R.drawable.icon_shiping : BaseDataUtil.isXueXiDan(type) ? R.drawable.icon_xuexidang : BaseDataUtil.isKeJian(type) ? R.drawable.icon_kejian : BaseDataUtil.isJiaoAn(type) ? R.drawable.icon_jiaoan : R.drawable.default_avatar;
    }
   
    public static int getSmallDefaultHolder(int type,String externsion) {
    	
    	int holder = R.drawable.default_avatar;
    	
		// A null extension skips every branch and returns default_avatar, even for a known type.
		if(externsion!=null){
			String _externsion;
			// Adds a leading dot so "pdf" and ".pdf" compare alike; the audio check still receives
			// the raw value.
			if(externsion.startsWith(".")){
				_externsion = externsion;
			}else{
				_externsion = "."+externsion;
			}
			if (IntentHelper.isAudio(externsion)) {
				holder = R.drawable.icon_music_;
			} else if (".pdf".equalsIgnoreCase(_externsion)) {
				holder = R.drawable.icon_pdf_;
			} else if (".doc".equalsIgnoreCase(_externsion) || ".docx".equalsIgnoreCase(_externsion)) {
				holder = R.drawable.icon_word_;
			} else if (".zip".equalsIgnoreCase(_externsion) || ".rar".equalsIgnoreCase(_externsion)) {
				holder = R.drawable.icon_html;
			} else {
				holder = BaseDataUtil.isShiTi(type) ? R.drawable.icon_shiti_small : BaseDataUtil.isShiJuan(type) ? R.drawable.icon_shijuan_small : BaseDataUtil.isShiPin(type) ? R.drawable.icon_shipin_small : BaseDataUtil.isXueXiDan(type) ? R.drawable.icon_xuexidan_small : BaseDataUtil.isKeJian(type) ? R.drawable.icon_kejian_small : BaseDataUtil.isJiaoAn(type) ? R.drawable.icon_jiaoan_small : R.drawable.default_avatar;
			}
		}
       
        return holder;
    }
    
	
}
