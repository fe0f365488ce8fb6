/*
 * Logs one database access at a time. startDBAccess records the calling method's name, taken from
 * a Throwable created at the call site, along with a start time, and logs the SQL text.
 * endDBAccess logs the elapsed milliseconds for that access. Only one access may be open at once;
 * a nested start, or an end without a start, is logged as a fatal usage error rather than thrown.
 * When a parent is set, flushing is left to it.
 */
package com.hp.log;

import java.util.Date;

class DBLogger extends LoggerBase {
	
	/**
	 * Only tested for null; when it is non-null, the owner does the flushing.
	 */
	private Object parent = null;
	private LogMemo logMemo = null; 
	private InvokeInfo invokeInfo = null;

	public DBLogger(LogMemo logMemo, Object parent) {
		this.logMemo = logMemo;
		this.parent = parent;
	}
	
	public InvokeInfo getInvokeInfo() {
		return invokeInfo;
	}

	/**
	 * The Throwable is used only to locate the caller and is never thrown.
	 */
	public void startDBAccess(String SQL, Throwable t) {
		boolean withException = false;
		
		if (t == null) {
			logMemo.fatal(this.getClass().getName() + " USAGE ERROR: \n"
					+ "     parameter t cann't be null, use new Throwble() can resolve this issue.");
			withException = true;
		}
		
		if (invokeInfo != null) {
			logMemo.fatal(this.getClass().getName() + " USAGE ERROR(" + getCodeLine(t) + "): \n"
					+ "    cann't execute startDBAccess() twice, endDBAccess() should be executed first.");
			withException = true;
		}

		if (withException) {
			logMemo.fatal("******************* Call startDBAccess() with Exception ************************");
			return;
		} 
		
		invokeInfo = new InvokeInfo();
		invokeInfo.setName(getMethodName(t));			
		invokeInfo.setCodeInfo(t);
		invokeInfo.setTime(new Date());

		logMemo.append("[Start DataBase Access][+]-" + getMethodName(t));
		logMemo.append("SQL Statement: " + SQL);
	}
	

	public void endDBAccess(Throwable t) {
		boolean withException = false;
		
		if (t == null) {
			logMemo.fatal(this.getClass().getName() + " USAGE ERROR: \n"
					+ "     parameter t cann't be null, use new Throwble() can resolve this issue.");
			withException = true;
		}
		
		if (invokeInfo == null) {
			logMemo.fatal(this.getClass().getName() + " USAGE ERROR: \n"
					+ "     cann't execute endDBAccess() before execute startDBAccess().");
			withException = true;
		}
		
		// Matching by method name means a start in one method and an end in another is rejected.
		if (invokeInfo != null && !getMethodName(t).equals(getMethodName(invokeInfo.getCodeInfo()))) {
			logMemo.fatal(this.getClass().getName() + " USAGE ERROR(" + getCodeLine(t) + "): \n"
					+ "     startDBAccess() & endDBAccess() should be pair in one method.");
			withException = true;
		}
		
		if (withException) {
			logMemo.fatal("******************** Call endDBAccess() with Exception *************************");
		} else {
			logMemo.append("[End DataBase Access][-]-" + getMethodName(t) + ", elapsed time: " + (new Date().getTime() - invokeInfo.getTime().getTime()));
		}
		
		// Reset on every path, including after errors, so a failed pair does not block the next
		// startDBAccess.
		invokeInfo = null;
		if (parent == null) {
			logMemo.flush();
		}
	}
}
