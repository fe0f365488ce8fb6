package com.hp.log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Keeps the memo's lines and the in-transaction flag. Subclasses choose the log4j logger.
 */
public abstract class LogMemoImpl implements LogMemo {
	private List<String> lines = new ArrayList<String>();
	private boolean inTransaction = false;

	public abstract Logger getLogger();

	public synchronized void append(Object message) {
		lines.add(String.valueOf(message));
	}

	/**
	 * Writes all lines as one INFO entry and empties the memo. An empty memo writes nothing.
	 */
	public synchronized void flush() {
		if (lines.isEmpty()) {
			return;
		}
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < lines.size(); i++) {
			text.append(i == 0 ? "" : System.getProperty("line.separator")).append(lines.get(i));
		}
		lines.clear();
		getLogger().info(text.toString());
	}

	/**
	 * Inside a transaction the message, marked with its level, and the stack trace of t go into the
	 * memo; outside one they go straight to the logger.
	 */
	private void log(Level level, Object message, Throwable t) {
		Logger logger = getLogger();
		if (!logger.isEnabledFor(level)) {
			return;
		}
		if (!isInTransaction()) {
			logger.log(level, message, t);
			return;
		}
		append("[" + level + "] " + message);
		if (t != null) {
			StringWriter trace = new StringWriter();
			t.printStackTrace(new PrintWriter(trace));
			append(trace);
		}
	}

	public void debug(Object message) {
		log(Level.DEBUG, message, null);
	}

	public void debug(Object message, Throwable t) {
		log(Level.DEBUG, message, t);
	}

	public void info(Object message) {
		log(Level.INFO, message, null);
	}

	public void info(Object message, Throwable t) {
		log(Level.INFO, message, t);
	}

	public void warn(Object message) {
		log(Level.WARN, message, null);
	}

	public void warn(Object message, Throwable t) {
		log(Level.WARN, message, t);
	}

	public void error(Object message) {
		log(Level.ERROR, message, null);
	}

	public void error(Object message, Throwable t) {
		log(Level.ERROR, message, t);
	}

	public void fatal(Object message) {
		log(Level.FATAL, message, null);
	}

	public void fatal(Object message, Throwable t) {
		log(Level.FATAL, message, t);
	}

	public void setInTransaction(boolean inTransaction) {
		this.inTransaction = inTransaction;
	}

	public boolean isInTransaction() {
		return inTransaction;
	}
}
