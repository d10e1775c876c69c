// Stand-in for a class of Mob's com.mob.tools library (no registry serves it); written from its
// caller cn.sharesdk.socialization.comment.CommentManager, with only what it uses. It does real
// HTTP through HttpURLConnection.
package com.mob.tools.a;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Posts form fields with request headers over HTTP.
 */
public class i {

	private static final int DEFAULT_TIMEOUT = 30000;

	/** Receives the status and body of a reply. */
	public interface ResponseCallback {
		void onResponse(int status, String body) throws Throwable;
	}

	/**
	 * Posts params as an application/x-www-form-urlencoded body and returns the reply body.
	 * file must be null (uploads are not part of this stand-in); timeoutMillis null means 30 s.
	 * A failed request throws an unchecked exception with the IOException as its cause.
	 */
	public String httpPost(String url, ArrayList<f> params, f file, ArrayList<f> headers,
			Integer timeoutMillis) {
		final String[] body = new String[1];
		try {
			httpPost(url, params, file, headers, timeoutMillis, new ResponseCallback() {
				@Override
				public void onResponse(int status, String text) {
					body[0] = text;
				}
			});
		} catch (RuntimeException e) {
			throw e;
		} catch (Throwable t) {
			throw new IllegalStateException("POST " + url + " failed", t);
		}
		return body[0];
	}

	/** Posts like the five-argument form and hands the reply to callback. */
	public void httpPost(String url, ArrayList<f> params, f file, ArrayList<f> headers,
			Integer timeoutMillis, ResponseCallback callback) throws Throwable {
		if (file != null) {
			throw new IllegalArgumentException("file upload is not supported");
		}
		StringBuilder form = new StringBuilder();
		if (params != null) {
			for (f param : params) {
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(param.name, "UTF-8")).append('=')
						.append(URLEncoder.encode(param.value == null ? "" : param.value, "UTF-8"));
			}
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			int timeout = timeoutMillis == null ? DEFAULT_TIMEOUT : timeoutMillis.intValue();
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			if (headers != null) {
				for (f header : headers) {
					conn.setRequestProperty(header.name, header.value);
				}
			}
			OutputStream out = conn.getOutputStream();
			try {
				out.write(form.toString().getBytes("UTF-8"));
			} finally {
				out.close();
			}
			int status = conn.getResponseCode();
			InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
			callback.onResponse(status, in == null ? null : read(in));
		} finally {
			conn.disconnect();
		}
	}

	private static String read(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
