/*
 * Builds a chat screen in code and streams replies from a chat-completions HTTP endpoint into it.
 * on_$_viewAutomaticSettingEvent creates the view tree. The send icon's click handler adds a user
 * bubble and a placeholder AI bubble, then starts a thread that builds the request body from the
 * robot.txt asset and calls sendJson. sendJson posts the body, reads the reply line by line and
 * hands the text gathered so far to showReply, which pulls each "data:" event's delta content and
 * queues a redraw of the newest AI bubble. State passes between these steps through ss entries
 * ("wb", "out", "Content", "responseCode", "fh"), and the input field's hint marks a pending reply
 * until restoreHint resets it.
 */
package com.priraLio.DeepSeek;

import i6.app.AppInfo;
import i6.app.iPv6;
import i6.runlibrary.app.v.bjk;
import i6.runlibrary.app.v.gd;
import i6.runlibrary.app.v.kp;
import i6.runlibrary.app.v.tx;
import i6.runlibrary.app.v.wb;
import i6.runlibrary.app.v.xdbj;
import i6.runlibrary.app.v.xxbj;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class mian extends iPv6 {
	
	/**
	 * Each view field stays null until on_$_viewAutomaticSettingEvent assigns it; addBubble later
	 * reads messageList from here.
	 */
	public xdbj rootLayout = null;
	public xdbj contentLayout = null;
	public xdbj headerLayout = null;
	public wb titleText = null;
	public kp clearCard = null;
	public xxbj clearRow = null;
	public tx clearRowIcon = null;
	public wb sloganText = null;
	public xxbj clearColumn = null;
	public tx clearIconImage = null;
	public wb clearLabel = null;
	public xxbj settingsColumn = null;
	public tx settingsIcon = null;
	public wb settingsLabel = null;
	public gd chatScroll = null;
	public xxbj messageList = null;
	public xdbj inputArea = null;
	public kp inputCard = null;
	public kp inputInnerCard = null;
	public bjk inputField = null;
	public xdbj toolbarRow = null;
	public kp deepThinkCard = null;
	public kp deepThinkInnerCard = null;
	public xxbj deepThinkRow = null;
	public tx deepThinkIcon = null;
	public wb deepThinkLabel = null;
	public kp searchCard = null;
	public kp searchInnerCard = null;
	public xxbj searchRow = null;
	public tx searchIcon = null;
	public wb searchLabel = null;
	public kp moreCard = null;
	public tx moreIcon = null;
	public kp sendCard = null;
	public tx sendIcon = null;
	
	/**
	 * Anonymous classes such as the Thread in on_keyDown use lei to reach this instance, since
	 * this inside them refers to the inner object.
	 */
	public final mian lei = this;
	
	public mian(AppInfo appInfo) {
		super(appInfo);
	}
	
	/**
	 * The MD5 digest as 32 lowercase hex digits, leading zeros kept. If MD5 is unavailable, d keeps
	 * the value passed in.
	 */
	public String md5(String src, String d){
		try {
			java.security.MessageDigest m = java.security.MessageDigest.getInstance("MD5");
			// BigInteger with signum 1 treats the 16 digest bytes as a positive number, and %032x
			// pads it back to 32 digits, so a digest starting with byte 0x0a still prints as
			// "0a…". getBytes() has no charset argument, so non-ASCII input is hashed in the
			// platform default encoding.
			d = String.format("%032x", new java.math.BigInteger(1, m.digest(src.getBytes())));
	     } catch (java.security.NoSuchAlgorithmException e) {
	       }
	    return d;
	}
	
	//json发送
	public void sendJson(String apiUrl, String apiKey, String jsonPayload) {
		
        try {
            // 创建URL对象
            URL url = new URL(apiUrl);

            // 打开连接
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();

            // 设置请求方法为POST
            connection.setRequestMethod("POST");
            // setDoOutput(true) is needed before getOutputStream below; without it the request
            // body cannot be written.
            connection.setDoOutput(true);

            // 设置请求头
            connection.setRequestProperty("Content-Type", "application/json; utf-8");
            // apiKey is sent as a bearer token exactly as passed.
            connection.setRequestProperty("Authorization", "Bearer " + apiKey);

            // 传递JSON数据到请求体
            try (OutputStream os = connection.getOutputStream()) {
                // The payload is encoded as UTF-8, matching the charset named in the Content-Type
                // header, so Chinese text in the message is sent in that encoding.
                byte[] input = jsonPayload.getBytes(StandardCharsets.UTF_8);
                os.write(input, 0, input.length);
            }

            // 获取响应码
            int responseCode = connection.getResponseCode();

            // Any status other than 200 writes the error into the current AI bubble and resets the
            // hint; a 201 also enters this branch and is then read by the next one.
            if (responseCode != HttpURLConnection.HTTP_OK) {
               showError(responseCode);
               restoreHint();
            }

            if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_CREATED) {
                // The reader decodes the body as UTF-8 and blocks on each readLine, so this loop
                // runs on the calling thread, here the one started by the send handler, for as
                // long as the server keeps the stream open.
                try (BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                    String line;
                    StringBuilder response = new StringBuilder();
                    while ((line = br.readLine()) != null) {
                        // Trimmed lines are joined with no separator, so only the "data:" prefixes
                        // divide events; for example the lines "data: {A}", "" and "data: {B}"
                        // accumulate to "data: {A}data: {B}".
                        response.append(line.trim());
                        // The whole accumulated body is passed on every line, not just the new
                        // line. After three lines, showReply parses all three events again and
                        // redraws the full reply.
                        showReply(response.toString());
                    }
                    // Resetting the hint after the stream ends is what lets the send handler
                    // accept the next message.
                    restoreHint();
                }
            }

        } catch (Exception e) {
            // Exceptions are printed, and the input hint is put back so that the next message
            // can be sent.
            e.printStackTrace();
            restoreHint();
        }
    }
    
	
    /**
     * The code is stored under "responseCode" and read back inside the Runnable, and the text
     * change is queued through ufnsui rather than applied directly on the request thread.
     */
    public void showError(Object responseCode) {
        ss.put("responseCode", responseCode);
        ufnsui(new Runnable() {
            @Override
            public void run() {
                // "wb" is the bubble most recently created by addBubble("AI"), so the error
                // replaces the "请稍等……" placeholder.
                st.wb(ss.get("wb")).text("(html)<span style=\"color:red\">连接服务出错，错误码：" + ss.get("responseCode") + "</span>");
            }
        });
    }
    
    /**
     * Puts back the idle hint set by the layout; because the send handler tests the hint against
     * "AI正在回答中……", this reopens sending, and each path out of sendJson calls it.
     */
    public void restoreHint() {
        ufnsui(new Runnable() {
            @Override
            public void run() {
                // The 19 matches inputField's id offset (_$_baseId + 19).
                st.bjk(19).hint("给DeeoSeek发送消息");
            }
        });
    }
	
	/**
	 * Rebuilds the full reply text from the accumulated stream on every call. The result is passed
	 * to sl with "data:", and each returned piece is parsed and walked through choices, element 0,
	 * delta and content; content that passes the zf.dy test against null is appended to "out".
	 * With events carrying "你" and then "好", "out" goes "你" then "你好", and one Runnable is queued
	 * per appended piece.
	 */
	public void showReply(String result) {
		String[] lines = sl(result, "data:");
	    // "out" is emptied first because result already holds every earlier event; without this
	    // the earlier text would be appended again on each call.
	    ss.put("out", "");
		for (String line : lines) {
			Object chunk = json(line);
			Object content = json(chunk, "get", "choices");
		    content = json(content, "data", 0);
			content = json(content, "get", "delta");
			content = json(content, "get", "content");
			if(!zf.dy(content, null)){
				ss.put("out", "" + ss.get("out") + content);
				// The anonymous Runnable can only capture a final local, so the current "out" is
				// copied here.
				final Object out = ss.get("out");
				ufnsui(new Runnable() {
						public void run() {
							
								// The Runnable shows the text as it stood when it was queued, as
								// the next call empties "out" before rebuilding it.
								st.wb(ss.get("wb")).text(out);
								// The 15 matches chatScroll's id offset (_$_baseId + 15); the same
								// setScrollY call runs from the input field's listeners, and cs
								// packs its "int" type name with the value.
								javax(gvs(15), "android.view.View", "setScrollY", cs("int", 99999999));
							
						}
					});
			}
		}
	}
	
	/**
	 * Builds one message row in messageList. The branch chosen by zf.dy(types, "AI") adds an icon
	 * and a black-text bubble, and saves that bubble's text view as "wb" so showReply and
	 * showError update it; the else branch adds a right-aligned bubble with white text on
	 * "#ff3eb8ff" that is not saved.
	 */
	public void addBubble(String types, String edText) {
		if (zf.dy(types, "AI")) {
			xdbj xdbj_ = st.xdbj();
			st.xxbj(messageList).add(xdbj_);
			// -1 and -2 equal Android's ViewGroup.LayoutParams.MATCH_PARENT and WRAP_CONTENT, the
			// same pair used for the root's fallback params.
			xdbj_.width(-1);
			xdbj_.height(-2);
			xdbj_.layout_marginTop("15dp");
			kp kp_ = st.kp();
			xdbj_.add(kp_);
			// Every AI row gives its icon id 1000, and kp_2 places itself with ut_toRightOf(1000)
			// inside the same row.
			kp_.id(1000);
			kp_.width("30dp");
			kp_.height("30dp");
			kp_.layout_marginLeft("8dp");
			kp_.app_cardCornerRadius("7dp");
			kp_.app_cardElevation(0);
			tx tx_ = st.tx();
			kp_.add(tx_);
			tx_.width(-1);
			tx_.height(-1);
			tx_.src("$icon/8.png");
			
			kp kp_2 = st.kp();
			xdbj_.add(kp_2);
			kp_2.minHeight("40dp");
			kp_2.ut_toRightOf(1000);
			kp_2.layout_marginLeft("8dp");
			kp_2.app_cardElevation(0);
			kp_2.app_cardCornerRadius("7dp");
			kp_2.layout_marginRight("17dp");
			
			wb wb_ = st.wb();
			kp_2.add(wb_);
			wb_.minHeight("40dp");
			wb_.gravity("center_vertical");
			wb_.layout_marginLeft("15dp");
			wb_.layout_marginRight("15dp");
			wb_.paddingTop("10dp");
			wb_.paddingBottom("10dp");
			wb_.lineSpacingExtra("3dp");
			wb_.textColor("#000000");
			wb_.text(edText);
			
			// Each AI bubble replaces the saved "wb", so streamed text and errors go only to the
			// newest AI bubble, the placeholder created just before the request.
			ss.put("wb", wb_);
		} else {
			xdbj xdbj_ = st.xdbj();
			st.xxbj(messageList).add(xdbj_);
			xdbj_.width(-1);
			xdbj_.height(-2);
			xdbj_.layout_marginTop("15dp");
			
			kp kp_3 = st.kp();
			xdbj_.add(kp_3);
			kp_3.minHeight("40dp");
			kp_3.ut_toLeftOf(1000);
			kp_3.layout_marginRight("15dp");
			kp_3.app_cardElevation(0);
			kp_3.app_cardCornerRadius("7dp");
			kp_3.layout_marginLeft("30dp");
			// ut_alignParentRight keeps user bubbles on the right of the row, opposite the AI
			// layout.
			kp_3.ut_alignParentRight(true);
			kp_3.app_cardBackgroundColor("#ff3eb8ff");
			
			wb wb_2 = st.wb();
			kp_3.add(wb_2);
			wb_2.minHeight("40dp");
			wb_2.gravity("center_vertical");
			wb_2.layout_marginLeft("15dp");
			wb_2.layout_marginRight("15dp");
			wb_2.paddingTop("10dp");
			wb_2.paddingBottom("10dp");
			wb_2.lineSpacingExtra("3dp");
			wb_2.textColor("#ffffff");
			wb_2.text(edText);
			
			
		}
	}
	
	

	@Override
	public void on_loading(Object intent) {/* 安卓 系统 事件 - 创建事件 ，请在 这里写上代码*/
		// SYSTEM_UI_FLAG_LIGHT_STATUS_BAR asks Android to draw dark status-bar icons, which keeps
		// them visible on the white colour passed here.
		new data(_APPINFO).status("#ffffff", android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);/*沉浸栏*/
		//释放assets资产文件assets.zip进根目录
		fuzs("@assets.zip", "$");
		// The greeting goes through addBubble's first branch, so "wb" points at it until the first
		// send adds a new AI bubble.
		addBubble("AI", "你好！我是DeepSeek！\n一个无所不能的人工智能助手！！");
		tw("//尊重原创，示例作者制作\n作者QQ：10000000");
	}
	
	
	
	@Override
	public boolean on_keyDown(int keyCode, android.view.KeyEvent event) {/* key 按键事件 - 按键被按下，keyCode 为按键常量，event 为事件参数，如果此事件被消费拦截，请返回true，否则false */
		// The first Back press sets "fh" for about 1500 ms, and a second press inside that window
		// calls end(). Returning true for Back consumes the key event.
		if (keyCode == event.KEYCODE_BACK) {
			if (zf.dy(ss.get("fh"), null)) {
				tw("再按一次退出");
				// fh is set and cleared inside the started thread, so the window starts when that
				// thread runs, not at the first press itself.
				t(new Thread() {public void run() {
							ss.put("fh", "");
							lei.stop(1500);
							ss.put("fh", null);
					}});
			} else {
				end();
			}
			
		}
		// Other keys return false and are left to the default handling.
		return keyCode == event.KEYCODE_BACK;
	}
	
	/**
	 * Builds the whole screen and returns its root view. Every id is _$_baseId plus a fixed
	 * offset, and positioning rules name those offsets: clearCard sits between titleText (+4) and
	 * clearColumn (+9), chatScroll between headerLayout (+3) and inputArea (+16). The click and
	 * scroll code reaches inputField and chatScroll by the raw offsets 19 and 15, so renumbering
	 * an id means updating each rule and lookup that names it.
	 */
	@Override
	public android.view.View on_$_viewAutomaticSettingEvent(final int _$_baseId, final android.view.ViewGroup.LayoutParams _$_wh) {/* 安卓 UI 事件 - 自动源码设置，当开启(不关闭)源码设置后，每次设置UI后自动触发此事件 ，请在 这里写上代码*/
		rootLayout = new xdbj(_APPINFO);
		// Uses the layout params the caller passes, or wrap-content margin params when it passes
		// null.
		rootLayout.st.setLayoutParams(_$_wh != null ? _$_wh : new android.view.ViewGroup.MarginLayoutParams(-2, -2));//添加自己
		rootLayout.id(_$_baseId + 1);
		rootLayout.width(-1);
		rootLayout.height(-1);
		rootLayout.background("#ffffff");
		
		contentLayout = new xdbj(_APPINFO);
		rootLayout.add(contentLayout);
		contentLayout.id(_$_baseId + 2);
		contentLayout.width(-1);
		contentLayout.height(-1);
		
		headerLayout = new xdbj(_APPINFO);
		contentLayout.add(headerLayout);
		headerLayout.id(_$_baseId + 3);
		headerLayout.width(-1);
		headerLayout.height("50dp");
		headerLayout.background("#ffffffff");
		headerLayout.layout_marginTop("0dp");
		headerLayout.elevation("0dp");
		
		titleText = new wb(_APPINFO);
		headerLayout.add(titleText);
		titleText.id(_$_baseId + 4);
		titleText.width(-2);
		titleText.height(-2);
		titleText.text("DPSK");
		titleText.typeface("serif");
		titleText.textStyle("bold");
		titleText.textColor("#ff000000");
		titleText.ut_centerVertical(true);
		titleText.layout_marginLeft("20dp");
		titleText.textSize("23sp");
		
		clearCard = new kp(_APPINFO);
		headerLayout.add(clearCard);
		clearCard.id(_$_baseId + 5);
		clearCard.width(-1);
		clearCard.height("45dp");
		clearCard.app_cardCornerRadius("5dp");
		clearCard.app_cardBackgroundColor("#f2f2f2");
		clearCard.app_cardElevation(0);
		clearCard.ut_centerVertical(true);
		clearCard.layout_marginLeft("18dp");
		clearCard.layout_marginTop("9dp");
		clearCard.layout_marginBottom("12dp");
		// Both ut_ rules must name ids created in this header: +4 is titleText and +9 is
		// clearColumn, which is added further down.
		clearCard.ut_toRightOf(_$_baseId + 4);
		clearCard.ut_toLeftOf(_$_baseId + 9);
		
		clearRow = new xxbj(_APPINFO);
		clearCard.add(clearRow);
		clearRow.id(_$_baseId + 6);
		clearRow.width(-1);
		clearRow.height(-1);
		clearRow.orientation("horizontal");
		clearRow.gravity("center_vertical");
		clearRow.background("selectableitem");
		
		clearRowIcon = new tx(_APPINFO);
		clearRow.add(clearRowIcon);
		clearRowIcon.id(_$_baseId + 7);
		clearRowIcon.width("12dp");
		clearRowIcon.height("12dp");
		clearRowIcon.src("$icon/7.png");
		clearRowIcon.layout_marginLeft("10dp");
		clearRowIcon.paddingBottom("0.5dp");
		
		sloganText = new wb(_APPINFO);
		clearRow.add(sloganText);
		sloganText.id(_$_baseId + 8);
		sloganText.width(-1);
		sloganText.height(-2);
		sloganText.layout_marginLeft("8dp");
		sloganText.textColor("#ff575757");
		sloganText.textSize("8sp");
		sloganText.singleLine(true);
		sloganText.text("得不到的永远在骚动，被偏爱的都有恃无恐。");
		sloganText.layout_marginRight("10dp");
		sloganText.ellipsize("end");
		sloganText.typeface("monospace");
		
		clearColumn = new xxbj(_APPINFO);
		headerLayout.add(clearColumn);
		clearColumn.id(_$_baseId + 9);
		clearColumn.width(-2);
		clearColumn.height(-2);
		clearColumn.orientation("vertical");
		clearColumn.ut_centerVertical(true);
		clearColumn.gravity("center");
		clearColumn.layout_marginLeft("20dp");
		// clearColumn is placed with ut_toLeftOf settingsColumn (+12), which is itself aligned to
		// the parent's right with ut_alignParentRight.
		clearColumn.ut_toLeftOf(_$_baseId + 12);
		
		clearIconImage = new tx(_APPINFO);
		clearColumn.add(clearIconImage);
		clearIconImage.id(_$_baseId + 10);
		clearIconImage.width("17dp");
		clearIconImage.height("17dp");
		clearIconImage.src("$icon/1.png");
		
		clearLabel = new wb(_APPINFO);
		clearColumn.add(clearLabel);
		clearLabel.id(_$_baseId + 11);
		clearLabel.width(-2);
		clearLabel.height(-2);
		clearLabel.text("清 空");
		clearLabel.textSize("7sp");
		clearLabel.textColor("#ff000000");
		clearLabel.layout_marginTop("1dp");
		clearLabel.layout_marginLeft("0.5dp");
		
		settingsColumn = new xxbj(_APPINFO);
		headerLayout.add(settingsColumn);
		settingsColumn.id(_$_baseId + 12);
		settingsColumn.width(-2);
		settingsColumn.height(-2);
		settingsColumn.orientation("vertical");
		settingsColumn.ut_alignParentRight(true);
		settingsColumn.ut_centerVertical(true);
		settingsColumn.layout_marginRight("18dp");
		settingsColumn.gravity("center");
		settingsColumn.layout_marginLeft("18dp");
		
		settingsIcon = new tx(_APPINFO);
		settingsColumn.add(settingsIcon);
		settingsIcon.id(_$_baseId + 13);
		settingsIcon.width("17dp");
		settingsIcon.height("17dp");
		settingsIcon.src("$icon/2.png");
		
		settingsLabel = new wb(_APPINFO);
		settingsColumn.add(settingsLabel);
		settingsLabel.id(_$_baseId + 14);
		settingsLabel.width(-2);
		settingsLabel.height(-2);
		settingsLabel.text("设 置");
		settingsLabel.textSize("7sp");
		settingsLabel.textColor("#ff000000");
		settingsLabel.layout_marginTop("1dp");
		settingsLabel.layout_marginLeft("0.5dp");
		
		chatScroll = new gd(_APPINFO);
		contentLayout.add(chatScroll);
		chatScroll.id(_$_baseId + 15);
		chatScroll.width(-1);
		chatScroll.height(-1);
		// chatScroll is bounded by headerLayout (+3) above and inputArea (+16) below.
		chatScroll.ut_below(_$_baseId + 3);
		chatScroll.ut_above(_$_baseId + 16);
		chatScroll.background("#f0f0F0");
		
		messageList = new xxbj(_APPINFO);
		chatScroll.add(messageList);
		// Chat bubbles are added to this container by addBubble(), which uses the messageList field,
		// not this id.
		messageList.id(_$_baseId + 10000);
		messageList.width(-1);
		messageList.height(-1);
		messageList.orientation("vertical");
		messageList.paddingBottom("15dp");
		
		inputArea = new xdbj(_APPINFO);
		contentLayout.add(inputArea);
		inputArea.id(_$_baseId + 16);
		inputArea.width(-1);
		inputArea.height(-2);
		// inputArea is anchored with ut_alignParentBottom, and chatScroll's ut_above(+16) depends
		// on this id.
		inputArea.ut_alignParentBottom(true);
		
		inputCard = new kp(_APPINFO);
		inputArea.add(inputCard);
		inputCard.id(_$_baseId + 17);
		inputCard.width(-1);
		inputCard.height(-2);
		inputCard.app_cardBackgroundColor("#ffdddddd");
		inputCard.layout_marginLeft("15dp");
		inputCard.layout_marginRight("15dp");
		inputCard.app_cardCornerRadius("25dp");
		inputCard.app_cardElevation(0);
		inputCard.layout_marginTop("10dp");
		
		inputInnerCard = new kp(_APPINFO);
		inputCard.add(inputInnerCard);
		inputInnerCard.id(_$_baseId + 18);
		inputInnerCard.width(-1);
		inputInnerCard.height(-1);
		inputInnerCard.layout_margin("1dp");
		inputInnerCard.app_cardElevation(0);
		inputInnerCard.app_cardCornerRadius("24.5dp");
		inputInnerCard.app_cardBackgroundColor("#f0f0f0");
		
		inputField = new bjk(_APPINFO);
		inputInnerCard.add(inputField);
		inputField.id(_$_baseId + 19);
		inputField.width(-1);
		inputField.height(-2);
		inputField.text("");
		inputField.hint("给DeeoSeek发送消息");
		inputField.textSize("14sp");
		inputField.background("");
		inputField.paddingLeft("15dp");
		inputField.paddingTop("12dp");
		inputField.paddingBottom("12dp");
		inputField.paddingRight("15dp");
		
		// Returning false leaves the touch unconsumed, so the field still handles it normally,
		// such as taking focus, after the scroll call.
		inputField.st.setOnTouchListener(new android.view.View.OnTouchListener() {
				public boolean onTouch(android.view.View v, android.view.MotionEvent event){
					javax(gvs(15), "android.view.View", "setScrollY", cs("int", 99999999));
					return false;
				}
			});
		inputField.st.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
				public void onFocusChange(android.view.View v, boolean hasFocus){
					// hasFocus is not checked, so the scroll call runs both when the field gains
					// focus and when it loses it.
					javax(gvs(15), "android.view.View", "setScrollY", cs("int", 99999999));
				}
			});
		
		toolbarRow = new xdbj(_APPINFO);
		inputArea.add(toolbarRow);
		toolbarRow.id(_$_baseId + 20);
		toolbarRow.width(-1);
		toolbarRow.height(-2);
		toolbarRow.ut_below(_$_baseId + 17);
		toolbarRow.layout_marginBottom("13dp");
		toolbarRow.layout_marginTop("10dp");
		
		deepThinkCard = new kp(_APPINFO);
		toolbarRow.add(deepThinkCard);
		deepThinkCard.id(_$_baseId + 21);
		deepThinkCard.width(-2);
		deepThinkCard.height("32dp");
		deepThinkCard.app_cardCornerRadius("999dp");
		deepThinkCard.app_cardElevation(0);
		deepThinkCard.app_cardBackgroundColor("#ff9e9a9a");
		deepThinkCard.layout_marginLeft("15dp");
		deepThinkCard.ut_centerVertical(true);
		
		deepThinkInnerCard = new kp(_APPINFO);
		deepThinkCard.add(deepThinkInnerCard);
		deepThinkInnerCard.id(_$_baseId + 22);
		deepThinkInnerCard.width(-1);
		deepThinkInnerCard.height(-1);
		deepThinkInnerCard.app_cardElevation(0);
		deepThinkInnerCard.app_cardCornerRadius("999dp");
		deepThinkInnerCard.layout_margin("0.5dp");
		
		deepThinkRow = new xxbj(_APPINFO);
		deepThinkInnerCard.add(deepThinkRow);
		deepThinkRow.id(_$_baseId + 23);
		deepThinkRow.width(-1);
		deepThinkRow.height(-1);
		deepThinkRow.orientation("horizontal");
		deepThinkRow.gravity("center_vertical");
		
		deepThinkIcon = new tx(_APPINFO);
		deepThinkRow.add(deepThinkIcon);
		deepThinkIcon.id(_$_baseId + 24);
		deepThinkIcon.width("15dp");
		deepThinkIcon.height("15dp");
		deepThinkIcon.src("$icon/3.png");
		deepThinkIcon.layout_marginLeft("12dp");
		
		deepThinkLabel = new wb(_APPINFO);
		deepThinkRow.add(deepThinkLabel);
		deepThinkLabel.id(_$_baseId + 25);
		deepThinkLabel.width(-2);
		deepThinkLabel.height(-2);
		deepThinkLabel.text("深度思考");
		deepThinkLabel.layout_marginLeft("7dp");
		deepThinkLabel.layout_marginRight("10dp");
		deepThinkLabel.textSize("12sp");
		
		searchCard = new kp(_APPINFO);
		toolbarRow.add(searchCard);
		searchCard.id(_$_baseId + 26);
		searchCard.width(-2);
		searchCard.height("32dp");
		searchCard.app_cardCornerRadius("999dp");
		searchCard.app_cardElevation(0);
		searchCard.app_cardBackgroundColor("#ff9e9a9a");
		searchCard.layout_marginLeft("15dp");
		// searchCard sits to the right of deepThinkCard (+21).
		searchCard.ut_toRightOf(_$_baseId + 21);
		searchCard.ut_centerVertical(true);
		
		searchInnerCard = new kp(_APPINFO);
		searchCard.add(searchInnerCard);
		searchInnerCard.id(_$_baseId + 27);
		searchInnerCard.width(-1);
		searchInnerCard.height(-1);
		searchInnerCard.app_cardElevation(0);
		searchInnerCard.app_cardCornerRadius("999dp");
		searchInnerCard.layout_margin("0.5dp");
		
		searchRow = new xxbj(_APPINFO);
		searchInnerCard.add(searchRow);
		searchRow.id(_$_baseId + 28);
		searchRow.width(-1);
		searchRow.height(-1);
		searchRow.orientation("horizontal");
		searchRow.gravity("center_vertical");
		
		searchIcon = new tx(_APPINFO);
		searchRow.add(searchIcon);
		searchIcon.id(_$_baseId + 29);
		searchIcon.width("15dp");
		searchIcon.height("15dp");
		searchIcon.src("$icon/4.png");
		searchIcon.layout_marginLeft("12dp");
		
		searchLabel = new wb(_APPINFO);
		searchRow.add(searchLabel);
		searchLabel.id(_$_baseId + 30);
		searchLabel.width(-2);
		searchLabel.height(-2);
		searchLabel.text("联网搜索");
		searchLabel.layout_marginLeft("7dp");
		searchLabel.layout_marginRight("10dp");
		searchLabel.textSize("12sp");
		
		moreCard = new kp(_APPINFO);
		toolbarRow.add(moreCard);
		moreCard.id(_$_baseId + 31);
		moreCard.width("32dp");
		moreCard.height("32dp");
		moreCard.app_cardElevation(0);
		moreCard.app_cardCornerRadius("999dp");
		moreCard.layout_marginRight("10dp");
		moreCard.app_cardBackgroundColor("#ff626262");
		// moreCard uses ut_toLeftOf sendCard (+33), which is pinned to the parent's right.
		moreCard.ut_toLeftOf(_$_baseId + 33);
		
		moreIcon = new tx(_APPINFO);
		moreCard.add(moreIcon);
		moreIcon.id(_$_baseId + 32);
		moreIcon.width(-1);
		moreIcon.height(-1);
		moreIcon.src("$icon/6.png");
		moreIcon.padding("8dp");
		
		sendCard = new kp(_APPINFO);
		toolbarRow.add(sendCard);
		sendCard.id(_$_baseId + 33);
		sendCard.width("32dp");
		sendCard.height("32dp");
		sendCard.app_cardElevation(0);
		sendCard.app_cardCornerRadius("999dp");
		sendCard.ut_alignParentRight(true);
		sendCard.layout_marginRight("18dp");
		sendCard.app_cardBackgroundColor("#ff626262");
		
		sendIcon = new tx(_APPINFO);
		sendCard.add(sendIcon);
		sendIcon.id(_$_baseId + 34);
		sendIcon.width(-1);
		sendIcon.height(-1);
		sendIcon.src("$icon/5.png");
		sendIcon.padding("8dp");
		
		// The listener is set on sendIcon, the image inside sendCard, not on the card itself.
		sendIcon.st.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(android.view.View v){
					// endkeyboard is called before any checks, so the keyboard closes even when
					// the message is refused.
					endkeyboard();
					// The text is saved under "Content" because the request thread started below
					// reads it from there, not from the field.
					ss.put("Content", st.bjk(19).text());
					// The send branch runs only when neither zf.dy test holds: one on Content
					// against the empty string, one on the hint against "AI正在回答中……", the text set
					// just below while a reply is pending.
					if(!zf.dy(ss.get("Content"), "")&&!zf.dy(st.bjk(19).hint(),"AI正在回答中……")){
						st.bjk(19).text("");
						// This hint is the busy marker; it stays until restoreHint runs as
						// sendJson finishes.
						st.bjk(19).hint("AI正在回答中……");
						addBubble("USER", String.valueOf(ss.get("Content")));
						// The placeholder is added last so it becomes "wb" before the thread
						// starts, and showReply then overwrites "请稍等……" with the streamed text.
						addBubble("AI", "请稍等……");
						t(new Thread() {public void run() {
									// The message is set under "data" in a fresh JSON object and
									// read back from it before quoting.
									final JSONObject json = json("{}");
									json(json, "set", "data", ss.get("Content"));
									syso(json);
									// The request body is built from the robot.txt asset, with
									// the JSON string "你好" as the pattern and the user's message,
									// quoted as a JSON string, as the replacement.
									String requestBody = String.valueOf(json(sr(fr("@robot.txt"), "\"你好\"", JSONObject.quote(String.valueOf(json(json, "get", "data"))))));
									// The endpoint comes from the api.url system property when
									// set, otherwise the built-in default; this call blocks the
									// worker thread until the stream ends.
									sendJson(System.getProperty("api.url", "https://api.siliconflow.cn/v1/chat/completions"), "YOUR_API_KEY", requestBody);
										}});
					}
					else{
						// Refused sends pass the wait text to tw with 0 and leave the field's text
						// as entered.
						tw("请等待AI回答完毕！", 0);
					}
							
				}
			});
		
		
		// The root's st view is returned; it is the one that received the layout params when this
		// method began.
		return rootLayout.st;
	}
	
	// 打包参数类型与参数值，供 javax 反射调用使用
	public Object cs(Object arg1, Object arg2) {
		// For example cs("int", 99999999) returns the two-element array {"int", 99999999} used by
		// the setScrollY calls.
		return new Object[]{arg1, arg2};
	}
	
	/**
	 * Same packing for three, four or eight values; there is no varargs form, so five, six or
	 * seven values would need a new overload.
	 */
	public Object cs(Object arg1, Object arg2, Object arg3) {
		return new Object[]{arg1, arg2, arg3};
	}
	
	public Object cs(Object arg1, Object arg2, Object arg3, Object arg4) {
		return new Object[]{arg1, arg2, arg3, arg4};
	}
	
	public Object cs(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8) {
		return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8};
	}

}
