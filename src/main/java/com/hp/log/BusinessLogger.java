/*
 * Tracks one business process at a time. startBizProcess records the process name and start time
 * and writes an opening banner to the LogMemo. endBizProcess writes a closing banner with the
 * elapsed milliseconds and then flushes. The MethodLogger and DBLogger it owns write to the same
 * memo with this object as their parent, so they skip their own flushes and leave flushing to
 * endBizProcess. Before closing, endBizProcess checks that no method invoke or database access is
 * still open, and logs any it finds as a fatal usage error instead of throwing.
 */
package com.hp.log;

import java.util.Date;

class BusinessLogger extends LoggerBase {
	
	private LogMemo logMemo = null; 
	/**
	 * Non-null only while a process is open; start and end both test it to enforce the
	 * start-then-end order.
	 */
	private InvokeInfo invokeInfo = null;
	
	private MethodLogger methodLogger = null;
	private DBLogger dbLogger = null;

	public BusinessLogger(LogMemo logMemo) {
		this.logMemo = logMemo;
		// Passing this as parent is what makes the child loggers skip their own flush.
		this.methodLogger = new MethodLogger(logMemo, this);
		this.dbLogger = new DBLogger(logMemo, this);
	}
	
	public MethodLogger getMethodLogger() {
		return methodLogger;
	}

	public DBLogger getDBLogger() {
		return dbLogger;
	}

	public synchronized void startBizProcess(Object bizName) {
		boolean withException = false;
		
		if (invokeInfo != null) {
			logMemo.fatal(this.getClass().getName() + " USAGE ERROR: \n"
					+ "    cann't execute startBizProcess() twice, endBizProcess() should be executed first.");
			withException = true;
		}
		
		if (withException) {
			logMemo.fatal("************* Thread ID: " + Thread.currentThread().getId()
					+ "**********************");
			logMemo.fatal("****************** Call startBizProcess() with Exception ***********************");
			// Returning here keeps the first process's name and start time, so its closing banner
			// still measures from the original start.
			return;
		}
		
		invokeInfo = new InvokeInfo();
		invokeInfo.setName(bizName);
		invokeInfo.setTime(new Date());

		logMemo.append("********************************************************************************");
		logMemo.append("Business Process Name: [" + invokeInfo.getName() + "]");
		logMemo.append("Thread ID: " + Thread.currentThread().getId() + ", Thread name: " + Thread.currentThread().getName());
		logMemo.append("Call Time: " + invokeInfo.getTime());
		logMemo.append("--------------------- detail log info is below ---------------------------------");
		logMemo.append("");
	}
	
	public synchronized void endBizProcess() {
		boolean withException = false;
		
		if (invokeInfo == null) {
			logMemo.fatal(this.getClass().getName() + " USAGE ERROR: \n"
					+ "     cann't execute endBizProcess() before execute startBizProcess().");
			withException = true;
		}
		
		// Only the top entry is popped and reported; any deeper unclosed entries stay on the
		// stack.
		if (methodLogger.getInvokeStack().size() > 0) {
			InvokeInfo info = methodLogger.getInvokeStack().pop();
			logMemo.fatal(this.getClass().getName() + " USAGE ERROR(" + getCodeLine(info.getCodeInfo()) + "): \n"
					+ "     there is a place in where endInvoke() should be called.");
			withException = true;
		}

		if (dbLogger.getInvokeInfo() != null) {
			logMemo.fatal(this.getClass().getName() + " USAGE ERROR(" + getCodeLine(dbLogger.getInvokeInfo().getCodeInfo()) + "): \n"
					+ "    there is a place in where endDBAccess() should be called.");
			withException = true;
		}
		
		if (withException) {
			logMemo.fatal("************* Thread ID: " + Thread.currentThread().getId()
					+ "**********************");
			logMemo.fatal("******************* Call endBizProcess() with Exception ************************");
		} else {
			logMemo.append("");
			logMemo.append("--------------------- detail log info is finished ------------------------------");
			logMemo.append("Thread ID: " + Thread.currentThread().getId() + ", Thread name: " + Thread.currentThread().getName());
			// Elapsed time is in milliseconds: a start at 1000 and an end at 1250 since the epoch
			// gives 250.
			logMemo.append("Business Process [" + invokeInfo.getName() + "] is completed, elapsed time: " + (new Date().getTime() - invokeInfo.getTime().getTime()));
			logMemo.append("********************************************************************************");
			logMemo.append("");
		}
		
		// Cleared even after a usage error, so the next startBizProcess is accepted.
		invokeInfo = null;
		logMemo.flush();
	}
}
