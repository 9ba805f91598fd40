/*
 * Streams one URL into a file in the external storage root, named after the last segment of the
 * URL path, and reports to the handler as it goes. Every error, including a reply other than 200,
 * ends in the single failure message.
 */
package com.common.net;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the update package into external storage. While it reads it posts 2022 with the
 * percentage as a String, then 2023 with the saved file's path, or 2024 when the download fails.
 */
public final class DownloadThread extends Thread {
	private String url;
	private Handler handler;

	public DownloadThread(String url, Handler handler) {
		super();
		this.url = url;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new java.io.IOException("HTTP " + connection.getResponseCode());
			}
			int length = connection.getContentLength();
			File file = new File(Environment.getExternalStorageDirectory(),
					new File(connection.getURL().getPath()).getName());
			// The parent is the storage root itself; mkdirs creates it if it is missing.
			file.getParentFile().mkdirs();
			InputStream in = connection.getInputStream();
			FileOutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			long total = 0;
			long percent = -1;
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
				total += read;
				// 只在百分比变化时通知界面.
				if (length > 0 && total * 100 / length != percent) {
					percent = total * 100 / length;
					send(2022, String.valueOf(percent));
				}
			}
			out.close();
			in.close();
			send(2023, file.getPath());
		} catch (Exception e) {
			send(2024, null);
		}
	}

	private void send(int what, String obj) {
		Message m = new Message();
		m.what = what;
		m.obj = obj;
		handler.sendMessage(m);
	}
}
