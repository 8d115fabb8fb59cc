// Stand-in for the i6 runtime's xxbj: a LinearLayout.
package i6.runlibrary.app.v;

import android.widget.LinearLayout;

import i6.app.AppInfo;

public class xxbj extends ViewWrapper<LinearLayout> {
	
	public xxbj(AppInfo appInfo) {
		super(new LinearLayout(appInfo.activity));
	}
}
