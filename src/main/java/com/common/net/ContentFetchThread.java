/*
 * Performs one HTTP GET per thread and posts the body to the caller's Handler as a Message whose
 * what is the code given to the constructor. run fetches the text first. For the UPDATE type it
 * then parses the text with parse, so the static update fields are written on this worker thread
 * before the message is sent. The body is null on any failure, and the message is posted either
 * way. parse and field scan plain text for tags; no XML parser is involved.
 */
package com.common.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Fetches one URL on its own thread and posts the reply text to a handler with the given what
 * code; the text is null when nothing came back. The static fields hold the client's settings and
 * the last answer of the update check.
 */
public final class ContentFetchThread extends Thread {
	/** The server root, ending in "/". The system property sms.server overrides it. */
	public static String serverUrl = System.getProperty("sms.server", "http://localhost:8080/");
	public static String version = "1.0";
	public static String platform = "android";
	public static String appId = "weiyouni";
	public static String imei;
	/** "1" update offered, "2" update required, anything else up to date, null no answer yet. */
	public static String updateFlag;
	public static String updateMessage;
	/** The download URL of the update package. */
	public static String downloadUrl;

	private Context context;
	private String url;
	private Handler handler;
	private int what;
	private String type;

	public ContentFetchThread(Context context, String url, Handler handler, int what, String type) {
		super();
		this.context = context;
		this.url = url;
		this.handler = handler;
		this.what = what;
		this.type = type;
	}

	@Override
	public void run() {
		String text = fetch(url);
		// An update reply carries <config><flag/><msg/><url/></config>; a reply without it leaves
		// the last answer as it was.
		if ("UPDATE".equals(type)) {
			// Only the first config row is used, even when the reply holds several.
			String[][] config = parse(text, "config", "flag", "msg", "url");
			if (config.length > 0) {
				updateFlag = config[0][0];
				updateMessage = config[0][1];
				downloadUrl = config[0][2];
			}
		}
		// The message goes out even when text is null, so the receiving handler must treat a null
		// obj as a failed fetch.
		Message m = new Message();
		m.what = what;
		m.obj = text;
		handler.sendMessage(m);
	}

	// 读取网络返回的文本(UTF-8), 失败时返回null.
	private static String fetch(String address) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			// Connect and read timeouts are both 10000 ms, and any reply other than 200 counts as
			// no text; the error body is never read.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			in.close();
			// Decoding happens once, after the whole body is buffered, so a multi-byte character
			// split across two 4096-byte reads stays intact.
			return out.toString("UTF-8");
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * One row per <tag> element of the text, holding the text of its elements f1, f2 and f3 in
	 * that order ("" for one that is missing). No text or no element gives an empty array.
	 */
	public static String[][] parse(String text, String tag, String f1, String f2, String f3) {
		ArrayList<String[]> rows = new ArrayList<String[]>();
		String open = "<" + tag + ">";
		String close = "</" + tag + ">";
		// Each search resumes at the closing tag, so elements are read in order without overlap.
		// For example, "<config><flag>1</flag><msg>hi</msg></config>" with fields flag, msg and
		// url gives one row {"1", "hi", ""}. An opening tag with no closing tag after it ends the
		// scan.
		int start = text == null ? -1 : text.indexOf(open);
		while (start >= 0) {
			int end = text.indexOf(close, start);
			if (end < 0) {
				break;
			}
			String element = text.substring(start + open.length(), end);
			rows.add(new String[] { field(element, f1), field(element, f2), field(element, f3) });
			start = text.indexOf(open, end);
		}
		return rows.toArray(new String[rows.size()][]);
	}

	private static String field(String element, String name) {
		int start = element.indexOf("<" + name + ">");
		int end = element.indexOf("</" + name + ">");
		if (start < 0 || end < start) {
			return "";
		}
		// The value starts just past "<name>", which is name.length() + 2 characters long. Only
		// the first occurrence is read, and a closing tag that comes before the opening one counts
		// as missing.
		return element.substring(start + name.length() + 2, end);
	}
}
