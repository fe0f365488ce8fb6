/*
 * Sends all messages to a single log4j category chosen by name at construction, or to the root
 * logger when the name is null.
 */
package com.hp.log;

import org.apache.log4j.Logger;

public class LogMemoSingleFile extends LogMemoImpl implements LogMemo {
	private String name;
	
	public LogMemoSingleFile(String name) {
		super();
		this.name = name;
	}

	@Override
	public Logger getLogger() {
		if (name != null) {
			return Logger.getLogger(name);
		} else {
			return Logger.getRootLogger();
		}
	}
}
