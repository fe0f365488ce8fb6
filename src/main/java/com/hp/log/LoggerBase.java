package com.hp.log;

/**
 * Reads the caller's place from a Throwable created there, as in startInvoke(new Throwable()).
 */
class LoggerBase {
	private static final String UNKNOWN = "(unknown)";

	/**
	 * The class and method where t was created, e.g. "com.x.Foo.bar"; a placeholder for null.
	 */
	protected String getMethodName(Throwable t) {
		StackTraceElement e = getFrame(t);
		return e == null ? UNKNOWN : e.getClassName() + "." + e.getMethodName();
	}

	/**
	 * That frame's code line, e.g. "com.x.Foo.bar(Foo.java:42)"; a placeholder for null.
	 */
	protected String getCodeLine(Throwable t) {
		StackTraceElement e = getFrame(t);
		return e == null ? UNKNOWN : getMethodName(t) + "(" + e.getFileName() + ":" + e.getLineNumber() + ")";
	}

	private StackTraceElement getFrame(Throwable t) {
		if (t == null || t.getStackTrace().length == 0) {
			return null;
		}
		return t.getStackTrace()[0];
	}
}
