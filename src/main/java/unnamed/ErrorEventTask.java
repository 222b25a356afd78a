/*
 * Runnable that, when run, has the request's loader process the HTTP error event handler.
 */
package unnamed;

import com.torbedor.net.HttpRequest;

class ErrorEventTask implements Runnable {
	final HttpRequest request;

	ErrorEventTask(HttpRequest httpRequest) {
		request = httpRequest;
	}

	@Override
	public void run() {
		request.loader._processHandler("HTTP.EVENT_ON_ERROR");
	}
}
