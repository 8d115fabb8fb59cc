// Stand-in for the i6 runtime's gd: a ScrollView.
package i6.runlibrary.app.v;

import android.widget.ScrollView;

import i6.app.AppInfo;

public class gd extends ViewWrapper<ScrollView> {
	
	public gd(AppInfo appInfo) {
		super(new ScrollView(appInfo.activity));
	}
}
