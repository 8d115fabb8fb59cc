// Stand-in for the i6 runtime's bjk: an EditText, the input field.
package i6.runlibrary.app.v;

import android.widget.EditText;

import i6.app.AppInfo;

public class bjk extends ViewWrapper<EditText> {
	
	public bjk(AppInfo appInfo) {
		this(new EditText(appInfo.activity));
	}
	
	/** Wraps a field already on screen. */
	public bjk(EditText view) {
		super(view);
	}
}
