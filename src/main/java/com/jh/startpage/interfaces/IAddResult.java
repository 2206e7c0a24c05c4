/*
 * Two-way callback: success gets the result object and fail gets the error.
 */
package com.jh.startpage.interfaces;

/**
 * Result of a start-page request.
 */
public interface IAddResult {
	void success(Object result);

	void fail(Object err);
}
