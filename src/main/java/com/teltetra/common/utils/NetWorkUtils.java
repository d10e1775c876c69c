/*
 * Answers connectivity questions from the active NetworkInfo and runs blocking HTTP requests over
 * HttpURLConnection. Every request starts in open, which sets the timeouts, the method, no caching
 * and any extra headers. The POST variants then send a body through writeForm, or requestForm
 * streams a multipart body itself. readResponse checks the status, reads the whole body and always
 * disconnects, so each connection is used only once. downFile does not use readResponse: it
 * streams the body to a temporary file and renames that file onto the target.
 */
package com.teltetra.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.client.ClientProtocolException;

/**
 * 网络工具类：网络状态查询与HTTP请求。<br>
 * 请求超时抛出SocketTimeoutException，非2xx响应抛出ClientProtocolException，
 * 其他失败抛出IOException。请求方法中的HashMap参数为附加的请求头，可为null。
 */
public class NetWorkUtils {

	/** 连接超时（毫秒） */
	private static final int CONNECT_TIMEOUT = 15000;
	/** 读取超时（毫秒） */
	private static final int READ_TIMEOUT = 30000;
	/**
	 * Used both to encode every written body and to decode every response, so a response sent in
	 * another charset is still decoded as UTF-8.
	 */
	private static final String CHARSET = "UTF-8";

	/** 当前是否有可用的网络连接 */
	public static boolean isNetworkConnected(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		// A null info, meaning no active network or no ConnectivityManager, counts as not
		// connected.
		return info != null && info.isConnected();
	}

	/**
	 * 当前网络类型：1:2G 2:3G 3:WiFi 4:4G及以上 -1:无网络 0:其他
	 */
	public static int getConnectedType(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		// This check comes first, so the type tests below only ever see a connected network.
		if (info == null || !info.isConnected()) {
			return -1;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return 3;
		}
		// Any network that is neither Wi-Fi nor mobile, such as Ethernet, maps to 0.
		if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
			return 0;
		}
		// On mobile the subtype picks the generation: e.g. NETWORK_TYPE_HSPA gives 2 and
		// NETWORK_TYPE_LTE gives 4, while any subtype not listed here, including an unknown one,
		// falls through to 0.
		switch (info.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
		case TelephonyManager.NETWORK_TYPE_GSM:
			return 1;
		case TelephonyManager.NETWORK_TYPE_UMTS:
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
		case TelephonyManager.NETWORK_TYPE_HSDPA:
		case TelephonyManager.NETWORK_TYPE_HSUPA:
		case TelephonyManager.NETWORK_TYPE_HSPA:
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
		case TelephonyManager.NETWORK_TYPE_EHRPD:
		case TelephonyManager.NETWORK_TYPE_HSPAP:
		case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
			return 2;
		case TelephonyManager.NETWORK_TYPE_LTE:
		case TelephonyManager.NETWORK_TYPE_IWLAN:
		case TelephonyManager.NETWORK_TYPE_NR:
			return 4;
		default:
			return 0;
		}
	}

	/**
	 * Returns null when the system service is unavailable, so callers treat that case as no
	 * network.
	 */
	private static NetworkInfo getActiveNetworkInfo(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return manager == null ? null : manager.getActiveNetworkInfo();
	}

	/** GET请求，返回响应内容 */
	public static String requestByGet(String url) throws IOException {
		return requestByGet(url, null);
	}

	/** GET请求，headers为附加请求头 */
	public static String requestByGet(String url, HashMap headers) throws IOException {
		// The connection opened here is disconnected inside readResponse, whether it succeeds or
		// throws.
		return readResponse(open(url, "GET", headers));
	}

	/** POST请求，content为表单内容（如"a=1&b=2"） */
	public static String requestByPost(String url, String content) throws IOException {
		return requestByPost(url, content, null);
	}

	/** POST请求，content为表单内容，headers为附加请求头 */
	public static String requestByPost(String url, String content, HashMap headers)
			throws IOException {
		// The order matters: the method and headers are set in open before writeForm writes the
		// body, and the response is read only after writeForm has closed the output stream.
		HttpURLConnection conn = open(url, "POST", headers);
		writeForm(conn, content);
		return readResponse(conn);
	}

	/**
	 * 表单POST（HTTPS连接校验主机名），body如"jsonStr=..."，为null时发送空请求体。
	 */
	public static String requestURLConnectionPost(String url, String body) throws IOException {
		HttpURLConnection conn = open(url, "POST", null);
		// Only an https URL yields an HttpsURLConnection; a plain http URL skips this step and
		// sends the same form POST.
		if (conn instanceof HttpsURLConnection) {
			((HttpsURLConnection) conn).setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
		}
		writeForm(conn, body);
		return readResponse(conn);
	}

	/**
	 * multipart/form-data表单上传。<br>
	 * params为文本字段；files的键为文件字段名，值为本地文件路径（或File），值为空或文件不存在的项不上传。
	 */
	public static String requestForm(String url, HashMap<String, String> params, HashMap files)
			throws IOException {
		// The timestamp changes the boundary on each call. The boundary must not occur inside any
		// field value or file content, because the server would split the body there.
		String boundary = "----WWFormBoundary" + System.currentTimeMillis();
		HttpURLConnection conn = open(url, "POST", null);
		// These settings must be made before getOutputStream, which starts the request.
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		OutputStream out = conn.getOutputStream();
		try {
			if (params != null) {
				for (Map.Entry<String, String> entry : params.entrySet()) {
					// Null values are skipped, while an empty string is still sent as an empty
					// field.
					if (entry.getValue() == null) {
						continue;
					}
					write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\""
							+ entry.getKey() + "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n"
							+ entry.getValue() + "\r\n");
				}
			}
			if (files != null) {
				// The raw map lets a value be a File or anything whose toString is a path; e.g.
				// the string "/sdcard/a.jpg" becomes new File("/sdcard/a.jpg").
				for (Object item : files.entrySet()) {
					Map.Entry entry = (Map.Entry) item;
					Object value = entry.getValue();
					File file = value instanceof File ? (File) value
							: (value == null ? null : new File(value.toString()));
					// Missing paths, directories and null values are skipped without error, so the
					// request may carry no file part at all.
					if (file == null || !file.isFile()) {
						continue;
					}
					// The type is guessed from the file name's extension alone; an extension it
					// does not know falls back to application/octet-stream.
					String type = URLConnection.guessContentTypeFromName(file.getName());
					write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\""
							+ entry.getKey() + "\"; filename=\"" + file.getName()
							+ "\"\r\nContent-Type: "
							+ (type == null ? "application/octet-stream" : type) + "\r\n\r\n");
					InputStream in = new FileInputStream(file);
					try {
						copy(in, out);
					} finally {
						in.close();
					}
					// This CRLF ends the file data before the next boundary line.
					write(out, "\r\n");
				}
			}
			// The closing boundary has two trailing dashes and ends the body, even when no part
			// was written.
			write(out, "--" + boundary + "--\r\n");
		} finally {
			// Closing the stream completes the body before readResponse asks for the status.
			out.close();
		}
		return readResponse(conn);
	}

	/** 下载文件到dir目录下的fileName，成功返回true，服务器未返回200时返回false */
	public static boolean downFile(String url, String dir, String fileName) throws IOException {
		return downFile(url, dir, fileName, null);
	}

	/** 下载文件到dir目录下的fileName，headers为附加请求头 */
	public static boolean downFile(String url, String dir, String fileName, HashMap headers)
			throws IOException {
		HttpURLConnection conn = open(url, "GET", headers);
		try {
			// Any status other than 200, including other 2xx codes, returns false before the file
			// or its directory is created.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			File file = new File(dir, fileName);
			// The result of mkdirs is not checked, so a failure to create the directory only shows
			// up as an IOException when the temporary file is opened.
			if (file.getParentFile() != null && !file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			// 先写入临时文件，下载完整后再替换目标文件
			File tmp = new File(file.getPath() + ".tmp");
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(tmp);
			try {
				copy(in, out);
			} catch (IOException e) {
				out.close();
				tmp.delete();
				throw e;
			} finally {
				in.close();
			}
			out.close();
			// The method returns whatever renameTo returns, so false can also mean the finished
			// download could not be moved onto fileName.
			return tmp.renameTo(file);
		} finally {
			// This runs on every path, including the early return of false.
			conn.disconnect();
		}
	}

	private static HttpURLConnection open(String url, String method, HashMap headers)
			throws IOException {
		// openConnection does not connect yet, so every setting below takes effect. A URL that is
		// not http or https fails this cast with a ClassCastException.
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(CONNECT_TIMEOUT);
		conn.setReadTimeout(READ_TIMEOUT);
		conn.setRequestMethod(method);
		conn.setUseCaches(false);
		if (headers != null) {
			for (Object item : headers.entrySet()) {
				// Keys and values go through String.valueOf, so a null value is sent as the text
				// "null"; setRequestProperty replaces any earlier value set for the same key.
				Map.Entry entry = (Map.Entry) item;
				conn.setRequestProperty(String.valueOf(entry.getKey()),
						String.valueOf(entry.getValue()));
			}
		}
		return conn;
	}

	private static void writeForm(HttpURLConnection conn, String content) throws IOException {
		// This is set even when content is null, so a null body still sends a POST with an empty
		// form body.
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type",
				"application/x-www-form-urlencoded; charset=UTF-8");
		OutputStream out = conn.getOutputStream();
		try {
			if (content != null) {
				write(out, content);
			}
		} finally {
			out.close();
		}
	}

	private static String readResponse(HttpURLConnection conn) throws IOException {
		try {
			// getResponseCode sends the request if it has not been sent yet, then blocks until the
			// status line arrives.
			int code = conn.getResponseCode();
			// e.g. a 204 passes and reads an empty body, while a 301 or 404 throws with the code
			// and URL, and the error body is never read.
			if (code < 200 || code >= 300) {
				throw new ClientProtocolException("HTTP " + code + " " + conn.getURL());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				copy(in, out);
			} finally {
				in.close();
			}
			return out.toString(CHARSET);
		} finally {
			conn.disconnect();
		}
	}

	private static void write(OutputStream out, String text) throws IOException {
		out.write(text.getBytes(CHARSET));
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		// Copies in 8 KB chunks until end of stream. Neither stream is closed here, so closing
		// them is left to the caller.
		byte[] buffer = new byte[8192];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
	}
}
