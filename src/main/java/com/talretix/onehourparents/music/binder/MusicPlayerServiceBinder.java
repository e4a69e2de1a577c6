package com.talretix.onehourparents.music.binder;

import android.os.Binder;

import com.talretix.onehourparents.music.MusicPlayerServiceBinderCallBack;
import com.talretix.onehourparents.music.MyMuicPlayService;

/**
 * What MyMuicPlayService hands to a bound screen: the service, once the screen has given the
 * callback for its play controls.
 */
public class MusicPlayerServiceBinder extends Binder {
	private final MyMuicPlayService service;

	public MusicPlayerServiceBinder(MyMuicPlayService service) {
		this.service = service;
	}

	public MyMuicPlayService getService(MusicPlayerServiceBinderCallBack callBack) {
		service.setCallBack(callBack);
		return service;
	}
}
