/*
 * Adapts an ErrorHandler to an RxJava error callback: each value passed to call is cast to
 * Throwable and forwarded to handleError.
 */
package me.mint.gcm;

import me.mint.ErrorHandler;

import rx.functions.Action1;

final class ErrorReporterAction implements Action1 {

	private final ErrorHandler errorReporter;

	private ErrorReporterAction(ErrorHandler errorReporter) {
		this.errorReporter = errorReporter;
	}

	@Override
	public void call(Object throwable) {
		errorReporter.handleError((Throwable) throwable);
	}

	static Action1 of(ErrorHandler errorReporter) {
		return new ErrorReporterAction(errorReporter);
	}

}
