package com.hp.log;

/**
 * A memo of log lines for one thread's business process. Lines appended inside a transaction are
 * written together when the memo is flushed.
 */
public interface LogMemo {
	public void append(Object message);

	public void flush();

	public void debug(Object message);

	public void debug(Object message, Throwable t);

	public void info(Object message);

	public void info(Object message, Throwable t);

	public void warn(Object message);

	public void warn(Object message, Throwable t);

	public void error(Object message);

	public void error(Object message, Throwable t);

	public void fatal(Object message);

	public void fatal(Object message, Throwable t);

	public void setInTransaction(boolean inTransaction);

	public boolean isInTransaction();
}
