package com.talretix.onehourparents.live;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * Handler on the main thread that holds its owner (a view, a fragment) only weakly, so pending
 * messages do not keep it alive. getOwner() is null once the owner is gone.
 */
public class WeakHandler extends Handler {

	private final WeakReference<Object> mOwner;

	public WeakHandler(Object owner) {
		super(Looper.getMainLooper());
		mOwner = new WeakReference<Object>(owner);
	}

	public Object getOwner() {
		return mOwner.get();
	}
}
