// Stand-in for the chat-completions API server: POST /v1/chat/completions on 127.0.0.1, answered
// with server-sent events as with "stream": true, the reply being the last user message sent back.
package com.priraLio.DeepSeek;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatServer {
	
	private final HttpServer server;
	/** The body of the last request. */
	public volatile String lastBody = null;
	
	/** Starts on a free port, accepting the API key key. */
	public ChatServer(String key) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/v1/chat/completions", exchange -> {
			lastBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			JSONArray messages;
			try {
				messages = new JSONObject(lastBody).optJSONArray("messages");
			} catch (JSONException e) {
				messages = null;
			}
			if (!("Bearer " + key).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
				// A wrong key gets 401 with an empty body here, whereas the real API also returns
				// a JSON error object.
				exchange.sendResponseHeaders(401, -1);
			} else if (messages == null) {
				exchange.sendResponseHeaders(400, -1);
			} else {
				stream(exchange, lastUserText(messages));
			}
			exchange.close();
		});
		server.start();
	}
	
	private static String lastUserText(JSONArray messages) {
		for (int i = messages.length() - 1; i >= 0; i--) {
			JSONObject message = messages.optJSONObject(i);
			if (message != null && message.optString("role").equals("user")) {
				return message.optString("content");
			}
		}
		return "";
	}
	
	/** The role first, then the text a few characters a chunk, then [DONE]; each event flushed. */
	private static void stream(HttpExchange exchange, String text) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", "text/event-stream");
		exchange.sendResponseHeaders(200, 0);
		OutputStream out = exchange.getResponseBody();
		event(out, chunk("{\"role\":\"assistant\"}"));
		for (int i = 0; i < text.length(); i += 3) {
			event(out, chunk("{\"content\":" + JSONObject.quote(text.substring(i, Math.min(i + 3, text.length()))) + "}"));
		}
		event(out, "[DONE]");
	}
	
	private static String chunk(String delta) {
		// Each chunk carries only object and choices, whereas real streamed chunks also carry id,
		// created and model, and a last chunk with finish_reason comes before [DONE].
		return "{\"object\":\"chat.completion.chunk\",\"choices\":[{\"index\":0,\"delta\":" + delta + "}]}";
	}
	
	private static void event(OutputStream out, String data) throws IOException {
		out.write(("data: " + data + "\n\n").getBytes(StandardCharsets.UTF_8));
		out.flush();
	}
	
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/chat/completions";
	}
	
	public void close() {
		server.stop(0);
	}
}
