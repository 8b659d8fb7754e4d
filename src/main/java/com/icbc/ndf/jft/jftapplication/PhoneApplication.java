/*
 * Keeps a process-wide payMethod string, which PayUtils sets before it starts a payment and reads
 * back in its "03" result callback, behind a lazily created static instance.
 */
package com.icbc.ndf.jft.jftapplication;

import android.app.Application;

public class PhoneApplication extends Application {

	public static PhoneApplication instance;

	public String payMethod;

	public static synchronized PhoneApplication getInstance() {
		if (null == instance) {
			instance = new PhoneApplication();
		}
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}
}
