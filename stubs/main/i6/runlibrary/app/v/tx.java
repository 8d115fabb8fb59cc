// Stand-in for the i6 runtime's tx: an ImageView.
package i6.runlibrary.app.v;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import i6.app.AppInfo;

public class tx extends ViewWrapper<ImageView> {
	
	private final AppInfo appInfo;
	
	public tx(AppInfo appInfo) {
		super(new ImageView(appInfo.activity));
		this.appInfo = appInfo;
	}
	
	/** An image file such as "$icon/1.png" in the app's folder; a missing file leaves it blank. */
	public void src(String path) {
		st.setImageBitmap(BitmapFactory.decodeFile(appInfo.file(path).getPath()));
	}
}
