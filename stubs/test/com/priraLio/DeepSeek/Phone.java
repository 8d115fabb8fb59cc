// Stand-in for the phone: starts the chat-completions stand-in with the key YOUR_API_KEY and points
// the app's api.url at it, launches the app's Activity under Robolectric and prints its screen, then
// for each item of -Dsay="a|b" (BACK presses the Back key, any other item is typed into the input
// field and sent) does it and prints the screen again. The README's start command runs it.
package com.priraLio.DeepSeek;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Phone {
	
	@Test
	public void run() throws Exception {
		ChatServer server = serve("YOUR_API_KEY");
		MainActivity activity = start();
		System.out.println(screen(activity));
		String say = System.getProperty("say");
		for (String item : say == null ? new String[0] : say.split("\\|", -1)) {
			if (item.equals("BACK")) {
				back(activity);
			} else {
				send(activity, item);
			}
			System.out.println(screen(activity));
		}
		server.close();
	}
	
	/** Starts the chat-completions stand-in with the key it accepts and points api.url at it. */
	public static ChatServer serve(String key) throws IOException {
		ChatServer server = new ChatServer(key);
		System.setProperty("api.url", server.url());
		return server;
	}
	
	public static MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}
	
	/** Types text into the input field, taps send and waits until the hint is back. */
	public static void send(MainActivity activity, String text) {
		activity.app.inputField.text(text);
		activity.app.sendIcon.st.performClick();
		waitUntil(() -> !activity.app.inputField.hint().equals("AI正在回答中……"));
	}
	
	/** Presses Back, then pauses a moment as a person does between presses. */
	public static void back(MainActivity activity) throws InterruptedException {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		ShadowLooper.shadowMainLooper().idle();
		Thread.sleep(200);
	}
	
	/** Runs what the UI thread has queued until done holds, for 10 s at the most. */
	public static void waitUntil(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		ShadowLooper looper = ShadowLooper.shadowMainLooper();
		for (looper.idle(); !done.getAsBoolean() && System.currentTimeMillis() < end; looper.idle()) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}
	
	/** The chat bubbles in order, each "AI: " or "user: " and its text. */
	public static List<String> bubbles(MainActivity activity) {
		List<String> bubbles = new ArrayList<>();
		ViewGroup chat = activity.app.messageList.st;
		for (int i = 0; i < chat.getChildCount(); i++) {
			ViewGroup row = (ViewGroup) chat.getChildAt(i);
			ViewGroup card = (ViewGroup) row.getChildAt(row.getChildCount() - 1);
			bubbles.add((row.findViewById(1000) != null ? "AI: " : "user: ") + ((TextView) card.getChildAt(0)).getText());
		}
		return bubbles;
	}
	
	public static String screen(MainActivity activity) {
		StringBuilder screen = new StringBuilder("== " + activity.app.titleText.text() + "\n");
		for (String bubble : bubbles(activity)) {
			screen.append(bubble).append("\n");
		}
		screen.append("input: [").append(activity.app.inputField.text()).append("] hint: ").append(activity.app.inputField.hint());
		screen.append("\ntoast: ").append(ShadowToast.getTextOfLatestToast());
		return screen.append("\nfinishing: ").append(activity.isFinishing()).toString();
	}
}
