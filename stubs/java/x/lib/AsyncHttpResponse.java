package x.lib;

/**
 * Stand-in for x.lib's response handler: AsyncHttpClient calls these on the main looper, onSend
 * first and onFinish last.
 */
public abstract class AsyncHttpResponse {
	public void onSend() {
	}

	public void onSuccess(Object response) {
	}

	public void onFailure(int responseCode, String responseMessage) {
	}

	public void onFailure() {
	}

	public void onFinish() {
	}
}
