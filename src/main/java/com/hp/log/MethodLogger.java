/*
 * Tracks nested method calls on a stack. startInvoke pushes an entry holding the caller's method
 * name, its nesting level and a start time. endInvoke pops the top entry and logs the elapsed
 * milliseconds. A null Throwable, an end with nothing open, or an end in a different method from
 * its start is logged as a fatal usage error rather than thrown. When a parent is set, flushing is
 * left to it.
 */
package com.hp.log;

import java.util.Date;
import java.util.Stack;

class MethodLogger extends LoggerBase {
	
	private Object parent = null;
	private LogMemo logMemo = null; 
	/**
	 * The stack's size is the current nesting depth, and BusinessLogger reads it to detect calls
	 * that were never closed.
	 */
	private Stack<InvokeInfo> invokeStack = new Stack<InvokeInfo>();

	public MethodLogger(LogMemo logMemo, Object parent) {
		this.logMemo = logMemo;
		this.parent = parent;
	}
	
	public Stack<InvokeInfo> getInvokeStack() {
		return invokeStack;
	}

	public void startInvoke(Throwable t) {
		boolean withException = false;
		
		if (t == null) {
			logMemo.fatal(this.getClass().getName() + " USAGE ERROR: \n"
					+ "     parameter t cann't be null, use new Throwble() can resolve this issue.");
			withException = true;
		}

		if (withException) {
			logMemo.fatal("******************** Call startInvoke() with Exception *************************");
			return;
		} 
			InvokeInfo info = new InvokeInfo();
			info.setName(getMethodName(t));			
			// Levels count from 1: with two calls already open, the new entry gets level 3.
			info.setLevel(getInvokeStack().size() + 1);
			info.setCodeInfo(t);
			info.setTime(new Date());
			getInvokeStack().push(info);
			logMemo.append("[Start Local API Invoked][+][lvl:" + info.getLevel() + "]-" + getMethodName(t));
	}
	

	public void endInvoke(Throwable t) {
		boolean withException = false;
		
		if (t == null) {
			logMemo.fatal(this.getClass().getName() + " USAGE ERROR: \n"
					+ "     parameter t cann't be null, use new Throwble() can resolve this issue.");
			withException = true;
		}
		
		if (getInvokeStack().size() == 0) {
			logMemo.fatal(this.getClass().getName() + " USAGE ERROR(" + getCodeLine(t) + "): \n"
					+ "     cann't execute endInvoke() before execute startInvoke(), it should be called first.");
			withException = true;
		}
		
		// The entry is popped even when the names do not match, so the stack still shrinks by one.
		InvokeInfo info = getInvokeStack().size() == 0 ? null : getInvokeStack().pop();
		if (info != null && !getMethodName(t).equals(getMethodName(info.getCodeInfo()))) {
			logMemo.fatal(this.getClass().getName() + " USAGE ERROR(" + getCodeLine(t) + "): \n"
					+ "     startInvoke() & endInvoke() should be pair in one method.");
			withException = true;
		}
		
		if (withException) {
			logMemo.fatal("********************* Call endInvoke() with Exception **************************");
		} else {
			logMemo.append("[End Local API Invoked][-][lvl:" + info.getLevel() + "]-" + getMethodName(t) + ", elapsed time: " + (new Date().getTime() - info.getTime().getTime()));
		}
	
		// Without an owner, each end flushes; under a BusinessLogger, the flush waits for
		// endBizProcess.
		if (parent == null) {
			logMemo.flush();
		}
	}
}
