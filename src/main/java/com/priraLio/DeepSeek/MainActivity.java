/*
 * Builds one mian around this Activity through AppInfo; onCreate must run first, because onKeyDown
 * reads the app field that onCreate sets.
 */
package com.priraLio.DeepSeek;

import i6.app.AppInfo;

/** The start: shows the screen that mian builds, then hands it the loading and the key presses. */
public class MainActivity extends android.app.Activity {
	
	public mian app = null;
	
	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = new mian(new AppInfo(this));
		setContentView(app.on_$_viewAutomaticSettingEvent(app._APPINFO.baseId, null));
		app.on_loading(getIntent());
	}
	
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// True from mian consumes the key; false lets the Activity's own key handling run.
		return app.on_keyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}
}
