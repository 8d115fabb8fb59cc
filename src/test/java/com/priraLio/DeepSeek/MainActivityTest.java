/*
 * Robolectric tests that drive the chat screen through Phone and check what a local ChatServer
 * receives. startWith starts the server, which sets api.url, before it launches the Activity.
 * Tests that need no network call Phone.start alone. The @After method closes whichever server a
 * test started.
 */
package com.priraLio.DeepSeek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.widget.ScrollView;

import i6.runlibrary.app.v.wb;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	
	/**
	 * GREETING is the first bubble after launch, HINT is the idle hint of the input field, and
	 * WAIT is the toast shown when a send is refused.
	 */
	static final String GREETING = "AI: 你好！我是DeepSeek！\n一个无所不能的人工智能助手！！";
	static final String HINT = "给DeeoSeek发送消息";
	static final String WAIT = "请等待AI回答完毕！";
	
	/**
	 * Set only by startWith, so it stays null in tests that launch with Phone.start alone;
	 * stopServer checks for that.
	 */
	ChatServer server = null;
	
	MainActivity startWith(String key) throws IOException {
		server = Phone.serve(key);
		return Phone.start();
	}
	
	@After
	public void stopServer() {
		if (server != null) {
			server.close();
		}
	}
	
	@Test
	public void startShowsTheChatScreen() {
		MainActivity activity = Phone.start();
		assertEquals("DPSK", activity.app.titleText.text());
		assertEquals(Arrays.asList(GREETING), Phone.bubbles(activity));
		assertEquals(HINT, activity.app.inputField.hint());
		assertEquals("//尊重原创，示例作者制作\n作者QQ：10000000", ShadowToast.getTextOfLatestToast());
		// The eight icons must already be files in the files folder when setup() returns, so they
		// are unpacked during launch.
		for (int i = 1; i <= 8; i++) {
			assertTrue(new File(activity.getFilesDir(), "icon/" + i + ".png").isFile());
		}
	}
	
	@Test
	public void messagesSentInTurnStreamTheirReplies() throws Exception {
		MainActivity activity = startWith("YOUR_API_KEY");
		// robot.txt is the request template holding the message "你好". lastBody is compared raw, so
		// the app's body must equal the template as org.json re-serializes it, with each message
		// quoted and escaped.
		String robot = new String(Files.readAllBytes(Paths.get("src/main/assets/robot.txt")), StandardCharsets.UTF_8);
		// The third message holds a quote, a backslash and a newline. Its 10 characters reach
		// ChatServer's 3-character chunks as [他说"] [走吧"] [\ newline 再] [见], so escaping is tested
		// both in the request and across streamed chunks.
		for (String message : new String[] {"讲一个关于长城的故事", "再讲一个", "他说\"走吧\"\\\n再见"}) {
			Phone.send(activity, message);
			assertEquals(new JSONObject(robot.replace("\"你好\"", JSONObject.quote(message))).toString(), server.lastBody);
		}
		// ChatServer echoes the last user message, so each send adds a user bubble and then an AI
		// bubble with the same text.
		assertEquals(Arrays.asList(GREETING, "user: 讲一个关于长城的故事", "AI: 讲一个关于长城的故事", "user: 再讲一个", "AI: 再讲一个", "user: 他说\"走吧\"\\\n再见", "AI: 他说\"走吧\"\\\n再见"), Phone.bubbles(activity));
		assertEquals(HINT, activity.app.inputField.hint());
	}
	
	@Test
	public void sendIsRefusedOnAnEmptyFieldAndWhileAReplyIsPending() throws Exception {
		MainActivity activity = startWith("YOUR_API_KEY");
		// An empty field gives the same WAIT toast as a pending reply, and nothing is sent.
		Phone.send(activity, "");
		assertEquals(WAIT, ShadowToast.getTextOfLatestToast());
		assertNull(server.lastBody);
		activity.app.inputField.text("第一条");
		// This direct click starts the first request without waiting. Phone.send then clicks again
		// while that reply is still pending, so the second send is refused and only one user/AI
		// pair appears.
		activity.app.sendIcon.st.performClick();
		Phone.send(activity, "第一条");
		assertEquals(WAIT, ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList(GREETING, "user: 第一条", "AI: 第一条"), Phone.bubbles(activity));
	}
	
	@Test
	public void connectionErrorsPutTheHintBack() throws Exception {
		// The server accepts a different key than the app sends, so every request gets 401.
		MainActivity activity = startWith("another key");
		Phone.send(activity, "你好");
		// The error text lands in the TextView kept under "wb" in ss, coloured red and ending in
		// the HTTP status.
		Spanned reply = (Spanned) ((wb) activity.app.ss.get("wb")).st.getText();
		assertEquals("连接服务出错，错误码：401", reply.toString());
		assertEquals(Color.RED, reply.getSpans(0, reply.length(), ForegroundColorSpan.class)[0].getForegroundColor());
		assertEquals(HINT, activity.app.inputField.hint());
		// With the server stopped, the connection itself fails. The check is only that the hint
		// comes back, so the failed send does not leave the app stuck in its answering state.
		server.close();
		Phone.send(activity, "你好");
		assertEquals(HINT, activity.app.inputField.hint());
	}
	
	@Test
	public void touchingTheInputFieldScrollsTheChatToItsBottom() {
		MainActivity activity = Phone.start();
		for (int i = 0; i < 30; i++) {
			activity.app.addBubble("USER", "消息" + i);
		}
		// Running the queue lets the 30 bubbles lay out taller than the scroll view before the
		// scroll position is read.
		ShadowLooper.idleMainLooper();
		ScrollView chat = (ScrollView) activity.app.chatScroll.st;
		assertEquals(0, chat.getScrollY());
		activity.app.inputField.st.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertTrue(chat.getScrollY() > 0);
		// The bottom-most position is the child's height minus the view's height.
		assertEquals(chat.getChildAt(0).getHeight() - chat.getHeight(), chat.getScrollY());
	}
	
	@Test
	public void backTwiceWithinTheWindowExits() throws Exception {
		MainActivity activity = Phone.start();
		Phone.back(activity);
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		// The first press arms exit. The 200 ms pause in back plus this 1500 ms sleep puts the
		// second press about 1.7 s later, past the window, so it only re-arms. The third press
		// comes 200 ms after that and exits.
		Thread.sleep(1500);
		Phone.back(activity);
		assertFalse(activity.isFinishing());
		Phone.back(activity);
		assertTrue(activity.isFinishing());
	}
	
	@Test
	public void md5KeepsLeadingZeros() {
		mian app = Phone.start().app;
		// The expected digest of "168" begins with "00", so each byte has to be written as two hex
		// digits for the result to keep its 32 characters.
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", app.md5("", null));
		assertEquals("006f52e9102a8d3be2fe5614f42ba989", app.md5("168", null));
	}
}
