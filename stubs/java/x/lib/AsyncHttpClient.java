package x.lib;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Stand-in for x.lib's HTTP client. Each request runs on its own thread, and the handler hears
 * on the main looper: onSend, then onSuccess(body) for a 2xx reply, onFailure(code, message) for
 * another reply or onFailure() when there is no reply, then onFinish.
 */
public class AsyncHttpClient {
	private final int timeout;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public AsyncHttpClient(int timeout) {
		this.timeout = timeout;
	}

	public void get(String url, AsyncHttpResponse response) {
		send(url, null, response);
	}

	public void post(String url, JSONObject body, AsyncHttpResponse response) {
		send(url, body == null ? "" : body.toString(), response);
	}

	private void send(final String url, final String body, final AsyncHttpResponse response) {
		mainHandler.post(new Runnable() {
			public void run() {
				response.onSend();
			}
		});
		new Thread() {
			@Override
			public void run() {
				Runnable answer;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setConnectTimeout(timeout);
					connection.setReadTimeout(timeout);
					if (body != null) {
						connection.setRequestMethod("POST");
						connection.setDoOutput(true);
						connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
						OutputStream out = connection.getOutputStream();
						out.write(body.getBytes("UTF-8"));
						out.close();
					}
					final int code = connection.getResponseCode();
					final String message = connection.getResponseMessage();
					if (code >= 200 && code < 300) {
						final String text = read(connection.getInputStream());
						answer = new Runnable() {
							public void run() {
								response.onSuccess(text);
							}
						};
					} else {
						answer = new Runnable() {
							public void run() {
								response.onFailure(code, message);
							}
						};
					}
				} catch (Exception e) {
					answer = new Runnable() {
						public void run() {
							response.onFailure();
						}
					};
				}
				final Runnable reply = answer;
				mainHandler.post(new Runnable() {
					public void run() {
						reply.run();
						response.onFinish();
					}
				});
			}
		}.start();
	}

	private static String read(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		return bytes.toString("UTF-8");
	}
}
