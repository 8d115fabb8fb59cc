package com.priraLio.DeepSeek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	
	@Test
	public void startShowsTheChatScreen() {
		MainActivity activity = Phone.start();
		assertEquals("DPSK", activity.app.titleText.text());
		assertEquals(Arrays.asList("AI: 你好！我是DeepSeek！\n一个无所不能的人工智能助手！！"), Phone.bubbles(activity));
		assertEquals("给DeeoSeek发送消息", activity.app.inputField.hint());
		assertEquals("//尊重原创，示例作者制作\n作者QQ：10000000", ShadowToast.getTextOfLatestToast());
		for (int i = 1; i <= 8; i++) {
			assertTrue(new File(activity.getFilesDir(), "icon/" + i + ".png").isFile());
		}
	}
}
