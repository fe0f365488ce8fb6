package com.hp.log;

import java.util.Date;

/**
 * One open call: its name, start time, the Throwable that marks its place, and its nesting level.
 */
class InvokeInfo {
	private Object name;
	private Date time;
	private Throwable codeInfo;
	private int level;

	public Object getName() {
		return name;
	}

	public void setName(Object name) {
		this.name = name;
	}

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	public Throwable getCodeInfo() {
		return codeInfo;
	}

	public void setCodeInfo(Throwable codeInfo) {
		this.codeInfo = codeInfo;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
