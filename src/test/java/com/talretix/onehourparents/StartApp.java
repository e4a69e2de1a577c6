package com.talretix.onehourparents;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): brings up the stand-in server, starts the launcher activity as
 * Android does, runs the app until a screen waits for the user and prints what that screen shows.
 * Not part of the test run; started with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		AppHost host = new AppHost();
		host.launch();
		Activity screen = host.settle();
		System.out.println("== " + screen.getClass().getName() + " ==");
		for (String text : host.visibleTexts()) {
			System.out.println(text);
		}
		if (host.visibleTexts().isEmpty()) {
			System.out.println("(no text on this screen)");
		}
	}
}
