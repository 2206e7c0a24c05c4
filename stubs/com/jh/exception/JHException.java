// Stand-in for the SDK's exception type of failed tasks and requests.
package com.jh.exception;

public class JHException extends Exception {

	public JHException() {
		super();
	}

	public JHException(String message) {
		super(message);
	}
}
