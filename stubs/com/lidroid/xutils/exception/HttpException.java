// Stand-in for xUtils 2 (com.lidroid.xutils) HttpException: why a request failed.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

	/** The server answered with a status other than 2xx. */
	public HttpException(String msg) {
		super(msg);
	}

	/** No answer came (no connection, timeout, I/O error). */
	public HttpException(Throwable cause) {
		super(cause);
	}
}
