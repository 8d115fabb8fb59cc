// Stand-in for the i6 runtime's xdbj: a RelativeLayout.
package i6.runlibrary.app.v;

import android.widget.RelativeLayout;

import i6.app.AppInfo;

public class xdbj extends ViewWrapper<RelativeLayout> {
	
	public xdbj(AppInfo appInfo) {
		super(new RelativeLayout(appInfo.activity));
	}
}
