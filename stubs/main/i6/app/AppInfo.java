// Stand-in for the i6 runtime's AppInfo: what the start hands to every runtime class.
package i6.app;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class AppInfo {
	
	/** The Activity that shows the app. */
	public final android.app.Activity activity;
	/** Every view id on the screen is baseId plus its offset. */
	public final int baseId = 0x10000;
	
	public AppInfo(android.app.Activity activity) {
		this.activity = activity;
	}
	
	/** A path in the app's own files folder starts with "$". */
	public File file(String path) {
		return path.startsWith("$") ? new File(activity.getFilesDir(), path.substring(1)) : new File(path);
	}
	
	/** A path that starts with "@" names an asset. */
	public InputStream open(String path) throws IOException {
		return path.startsWith("@") ? activity.getAssets().open(path.substring(1)) : new FileInputStream(file(path));
	}
}
