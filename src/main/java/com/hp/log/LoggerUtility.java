/*
 * Keeps one LogMemo and one BusinessLogger per thread in the log4j MDC and creates them on first
 * use, building the memo through createLogMemo. Business, method and database calls are forwarded
 * to the thread's BusinessLogger, and the level methods go directly to its LogMemo.
 * startBizProcess marks the memo as in a transaction before opening the process. endBizProcess
 * closes the process, clears the mark and removes both entries, so the next process on the same
 * thread starts with new objects.
 */
package com.hp.log;

import org.apache.log4j.MDC;

public abstract class LoggerUtility {
	private String businessLoggerKey = "BusinessLogger";
	private String logMemoKey = "LogMemo";
	
	private synchronized BusinessLogger getBusinessLogger(){
		// Putting the thread id in the key keeps each thread's logger under its own entry.
		businessLoggerKey = "LoggerUtility.BusinessLogger." + Thread.currentThread().getId();
		if (MDC.get(businessLoggerKey) == null) {
			MDC.put(businessLoggerKey, new BusinessLogger(getLogMemo()));
		}
		return (BusinessLogger)MDC.get(businessLoggerKey);
	}
	
	/**
	 * Called when the current thread has no stored memo yet.
	 */
	protected abstract LogMemo createLogMemo();
	
	private synchronized LogMemo getLogMemo() {
		logMemoKey = "LoggerUtility.LogMemo." + Thread.currentThread().getId();
		if (MDC.get(logMemoKey) == null) {
			MDC.put(logMemoKey, createLogMemo());
		}
		return (LogMemo)MDC.get(logMemoKey);
	}
	
	private void removeMDCObject() {
		MDC.remove(businessLoggerKey);
		MDC.remove(logMemoKey);
	}
	
	public synchronized void startBizProcess(Object bizName) {
		// The memo is marked as in a transaction before the opening banner is written.
		getLogMemo().setInTransaction(true);
		getBusinessLogger().startBizProcess(bizName);
	}
	
	public synchronized void endBizProcess() {
		getBusinessLogger().endBizProcess();
		getLogMemo().setInTransaction(false);
		// With both entries removed, the next call on this thread builds a new memo and business
		// logger.
		removeMDCObject();
	}
	
	public synchronized void startInvoke(Throwable t) {
		getBusinessLogger().getMethodLogger().startInvoke(t);
	}
	
	public synchronized void endInvoke(Throwable t) {
		getBusinessLogger().getMethodLogger().endInvoke(t);
	}
	
	public synchronized void startDBAccess(String SQL, Throwable t) {
		getBusinessLogger().getDBLogger().startDBAccess(SQL, t);
	}
	
	public synchronized void endDBAccess(Throwable t) {
		getBusinessLogger().getDBLogger().endDBAccess(t);
	}
	
	public void debug(Object message) {
		getLogMemo().debug(message);
	}

	public void debug(Object message, Throwable t) {
		getLogMemo().debug(message, t);
	}

	public void info(Object message) {
		getLogMemo().info(message);
	}
	
	public void info(Object message, Throwable t) {
		getLogMemo().info(message, t);
	}
	
	public void warn(Object message) {
		getLogMemo().warn(message);
	}
	
	public void warn(Object message, Throwable t) {
		getLogMemo().warn(message, t);
	}
	
	public void error(Object message) {
		getLogMemo().error(message);
	}
	
	public void error(Object message, Throwable t) {
		getLogMemo().error(message, t);
	}
	
	public void fatal(Object message) {
		getLogMemo().fatal(message);
	}
	
	public void fatal(Object message, Throwable t) {
		getLogMemo().fatal(message, t);
	}
}
