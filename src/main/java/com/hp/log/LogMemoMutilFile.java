/*
 * Gives each suffix its own log4j category, named from the template category plus "." plus the
 * suffix. That category's appenders are copies of the template category's appenders that write to
 * separate files. The copies are built lazily by getLogger, and only while a transaction is open.
 * File appenders get "$" plus the suffix inserted before the file extension, while other appenders
 * are shared as they are. Additivity is turned off so that parent categories do not write the
 * messages a second time, and each append is followed by a flush.
 */
package com.hp.log;

import java.util.Enumeration;

import org.apache.log4j.Appender;
import org.apache.log4j.DailyRollingFileAppender;
import org.apache.log4j.FileAppender;
import org.apache.log4j.Logger;

public class LogMemoMutilFile extends LogMemoImpl implements LogMemo {
	private String templateCategory;
	private String categoryName;
	private String suffix;
	
	// Inserts "$" + suffix in front of the file extension
	private String getFileName(String fullPath, String suffix) {
		String separator = "/";
		int index = 0;
		// Backslashes become slashes, so "C:\logs\app.log" with suffix "7" gives
		// "C:/logs/app$7.log", and "app" with no dot gives "app$7".
		fullPath = fullPath.replaceAll("\\\\", separator);
		index = fullPath.lastIndexOf(separator);
		index = (index < 0) ? 0 : index + 1;
		String pathName = fullPath.substring(0, index);
		String fileName = fullPath.substring(index);
		index = fileName.lastIndexOf(".");
		index = (index < 0) ? fileName.length() : index;
		return pathName + fileName.substring(0, index) + "$" + suffix + fileName.substring(index);
	}
	
	@SuppressWarnings("unchecked")
	private void setAppender() {
		// Outside a transaction nothing is set up, and getLogger returns the category as it is.
		if (!isInTransaction()) {
			return;
		}
		
		Logger threadLogger = Logger.getLogger(categoryName);
		threadLogger.setAdditivity(false);
		Enumeration<Appender> e;
		// Existing appenders mean the copies were already made, so later calls return here and
		// reuse them.
		if (threadLogger.getAllAppenders().hasMoreElements()) {
			return;
		}
		
		try {
			e = Logger.getLogger(templateCategory).getAllAppenders();
			while (e.hasMoreElements()) {
				Appender appender = e.nextElement();
				if (appender instanceof DailyRollingFileAppender) {
					DailyRollingFileAppender oldAppender = (DailyRollingFileAppender)appender;
					// The template's date pattern is kept, so the copied file rolls over on the
					// same schedule.
					Appender newAppender = new DailyRollingFileAppender(oldAppender.getLayout(), getFileName(oldAppender.getFile(), suffix), oldAppender.getDatePattern());
					newAppender.setName(oldAppender.getName());
					threadLogger.addAppender(newAppender);
				} else if (appender instanceof FileAppender) {
					FileAppender oldAppender = (FileAppender)appender;
					Appender newAppender = new FileAppender(appender.getLayout(), getFileName(oldAppender.getFile(), suffix));
					newAppender.setName(oldAppender.getName());
					threadLogger.addAppender(newAppender);
				} else {
					// Other appenders, such as a console, are shared as they are.
					threadLogger.addAppender(appender);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			// A partial setup is dropped, so messages reach the parent categories and the next
			// call tries again.
			threadLogger.removeAllAppenders();
			threadLogger.setAdditivity(true);
		}
	}
	
	public LogMemoMutilFile(String categoryName, String suffix) {
		super();
		this.templateCategory = categoryName;
		// For example, category "app" with suffix "42" gives the category "app.42".
		this.categoryName = categoryName + "." + suffix;
		this.suffix = suffix;
	}

	@Override
	public Logger getLogger() {
		setAppender();
		return Logger.getLogger(categoryName);
	}
	
	@Override
	public synchronized void append(Object message) {
		// Each message is flushed as soon as it is appended instead of waiting for the end of the
		// process.
		super.append(message);
		super.flush();
	}
}
