// Stand-in for the i6 runtime's wb: a TextView.
package i6.runlibrary.app.v;

import android.widget.TextView;

import i6.app.AppInfo;

public class wb extends ViewWrapper<TextView> {
	
	public wb(AppInfo appInfo) {
		super(new TextView(appInfo.activity));
	}
}
