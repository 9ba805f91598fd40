/*
 * Holds process-wide state: the single instance and the application context, both set in onCreate,
 * and the list that screens join through addActivity.
 */
package com.sms.weiyouni;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;

/**
 * The application object named in the manifest. Its handler takes BootService's update answer.
 */
public class ApplicationBase extends Application {
	private static ApplicationBase instance;
	static Context context;
	Handler handler;
	/**
	 * Only grows; nothing here removes an activity.
	 */
	private ArrayList<Activity> activities = new ArrayList<Activity>();

	/**
	 * Returns null until onCreate has run.
	 */
	public static ApplicationBase getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		context = getApplicationContext();
		handler = new UpdateHandler(this);
	}

	void addActivity(Activity activity) {
		activities.add(activity);
	}
}
