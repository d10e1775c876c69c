/*
 * Runnable that TagAliasResultCallback posts after a push alias timeout; it calls
 * setPushAliasAndTags again on the application the callback holds.
 */
package com.lanlalor.birdrv;

class RetryAliasTask implements Runnable {
	final TagAliasResultCallback callback;

	RetryAliasTask(TagAliasResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		this.callback.application.setPushAliasAndTags();
	}
}
