// Stand-in for the i6 runtime's iPv6, the base of an app's main class: the callbacks that the
// start calls, and the helpers that the app calls unqualified, each doing its work on Android.
package i6.app;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import i6.runlibrary.app.v.bjk;
import i6.runlibrary.app.v.kp;
import i6.runlibrary.app.v.tx;
import i6.runlibrary.app.v.wb;
import i6.runlibrary.app.v.xdbj;
import i6.runlibrary.app.v.xxbj;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class iPv6 {
	
	public final AppInfo _APPINFO;
	/** The app's variable store: null values allowed, shared by the UI thread and worker threads. */
	public final Map<Object, Object> ss = Collections.synchronizedMap(new HashMap<>());
	/** Makes new views, and wraps the ones already on screen. */
	public final Views st = new Views();
	
	public iPv6(AppInfo appInfo) {
		_APPINFO = appInfo;
	}
	
	public void on_loading(Object intent) {
	}
	
	public boolean on_keyDown(int keyCode, android.view.KeyEvent event) {
		return false;
	}
	
	public View on_$_viewAutomaticSettingEvent(int baseId, ViewGroup.LayoutParams wh) {
		return null;
	}
	
	public class Views {
		public xdbj xdbj() { return new xdbj(_APPINFO); }
		public kp kp() { return new kp(_APPINFO); }
		public tx tx() { return new tx(_APPINFO); }
		public wb wb() { return new wb(_APPINFO); }
		public wb wb(Object view) { return (wb) view; }
		public xxbj xxbj(Object view) { return (xxbj) view; }
		/** The input field whose id is baseId + n. */
		public bjk bjk(int n) { return new bjk((EditText) gvs(n)); }
	}
	
	public static class zf {
		/** Equality that allows null. */
		public static boolean dy(Object a, Object b) {
			return Objects.equals(a, b);
		}
	}
	
	public static class data {
		private final AppInfo appInfo;
		
		public data(AppInfo appInfo) {
			this.appInfo = appInfo;
		}
		
		/** Sets the status bar colour and the system-UI flags (such as View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR). */
		public void status(String color, int flags) {
			appInfo.activity.getWindow().setStatusBarColor(Color.parseColor(color));
			appInfo.activity.getWindow().getDecorView().setSystemUiVisibility(flags);
		}
	}
	
	/** The Android view whose id is baseId + n. */
	public View gvs(int n) {
		return _APPINFO.activity.findViewById(_APPINFO.baseId + n);
	}
	
	/** Calls className.methodName on target; args holds type and value pairs, "int" meaning int. */
	public Object javax(Object target, String className, String methodName, Object args) {
		Object[] pairs = (Object[]) args;
		Class<?>[] types = new Class<?>[pairs.length / 2];
		Object[] values = new Object[types.length];
		try {
			for (int i = 0; i < types.length; i++) {
				types[i] = "int".equals(pairs[2 * i]) ? int.class : Class.forName(String.valueOf(pairs[2 * i]));
				values[i] = pairs[2 * i + 1];
			}
			return Class.forName(className).getMethod(methodName, types).invoke(target, values);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
	
	public void ufnsui(Runnable runnable) {
		_APPINFO.activity.runOnUiThread(runnable);
	}
	
	public void t(Thread thread) {
		thread.start();
	}
	
	public void stop(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
	
	public void tw(Object text) {
		tw(text, Toast.LENGTH_SHORT);
	}
	
	public void tw(Object text, int duration) {
		Toast.makeText(_APPINFO.activity, String.valueOf(text), duration).show();
	}
	
	public void end() {
		_APPINFO.activity.finish();
	}
	
	public void endkeyboard() {
		InputMethodManager keyboard = _APPINFO.activity.getSystemService(InputMethodManager.class);
		keyboard.hideSoftInputFromWindow(_APPINFO.activity.getWindow().getDecorView().getWindowToken(), 0);
	}
	
	/** Unzips the zip at path zip into the folder dir. */
	public void fuzs(String zip, String dir) {
		try (ZipInputStream in = new ZipInputStream(_APPINFO.open(zip))) {
			for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
				File file = new File(_APPINFO.file(dir), entry.getName());
				if (entry.isDirectory()) {
					file.mkdirs();
				} else {
					file.getParentFile().mkdirs();
					Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	
	/** The file at path as UTF-8 text. */
	public String fr(String path) {
		try (InputStream in = _APPINFO.open(path)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	
	public String sr(Object text, Object pattern, Object replacement) {
		return String.valueOf(text).replace(String.valueOf(pattern), String.valueOf(replacement));
	}
	
	public String[] sl(Object text, Object separator) {
		return String.valueOf(text).split(Pattern.quote(String.valueOf(separator)));
	}
	
	public void syso(Object x) {
		System.out.println(x);
	}
	
	/** The JSON object in text; null when text holds none. */
	public JSONObject json(String text) {
		try {
			return new JSONObject(text);
		} catch (JSONException e) {
			return null;
		}
	}
	
	/**
	 * "get": member key of an object; "data": element key of an array; null where there is none or
	 * it is JSON null. "set": puts value under key.
	 */
	public Object json(Object json, String op, Object key, Object... value) {
		Object found = null;
		try {
			if (op.equals("set")) {
				found = ((JSONObject) json).put(String.valueOf(key), value[0]);
			} else if (op.equals("get") && json instanceof JSONObject) {
				found = ((JSONObject) json).opt(String.valueOf(key));
			} else if (op.equals("data") && json instanceof JSONArray) {
				found = ((JSONArray) json).opt(((Number) key).intValue());
			}
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return JSONObject.NULL.equals(found) ? null : found;
	}
}
