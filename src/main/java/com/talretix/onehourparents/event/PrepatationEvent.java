/*
 * Event object with five public flags plus a Bundle of named extras. putExtra stores each value by
 * its runtime type, and the typed getters cast it back.
 */
package com.talretix.onehourparents.event;

import android.os.Bundle;

import java.io.Serializable;

public class PrepatationEvent {
	public boolean isCancle;
	public boolean userInfoChanged;
	public boolean sendRewardSucceed;
	public boolean cancleRewardSucceed;
	public boolean logout;

	Bundle data;
	public PrepatationEvent() {
		super();
		data = new Bundle();
	}

	public void putExtra(String name, Object value) {
		if (value instanceof Integer) {
			data.putInt(name, (Integer) value);
		}
		if (value instanceof String) {
			data.putString(name, (String) value);
		}
		if (value instanceof Boolean) {
			data.putBoolean(name, (Boolean) value);
		}
		// Integer, String and Boolean are also Serializable, so this branch runs for them too and
		// stores the same value again under the name. A value that matches none of the four
		// checks, including null, is not stored.
		if (value instanceof Serializable) {
			data.putSerializable(name, (Serializable) value);
		}

	}

	public Object getExtra(String name) {
		return data.get(name);
	}

	/**
	 * Unboxing throws NullPointerException when nothing is stored under name, so check hasExtra
	 * first.
	 */
	public int getIntExtra(String name) {
		return (Integer) data.get(name);
	}

	public String getStringExtra(String name) {
		return (String) data.get(name);
	}
	public boolean getBooleanExtra(String name) {
		return (Boolean) data.get(name);
	}

	/**
	 * Returns false when no value is stored under name.
	 */
	public boolean hasExtra(String name) {
		return data.get(name) != null;
	}

}
