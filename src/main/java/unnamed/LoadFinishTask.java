/*
 * Parses the loader's request, processes that response, and only afterwards clears the loader's
 * loading flag.
 */
package unnamed;

class LoadFinishTask implements Runnable {
	final HttpLoader loader;

	LoadFinishTask(HttpLoader httpLoader) {
		loader = httpLoader;
	}

	@Override
	public void run() {
		loader._processResponse(loader.parseResponse(loader.request));
		loader.loading = false;
	}
}
