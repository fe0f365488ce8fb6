/*
 * Turns a resource key into display text; noConvert returns the key unchanged.
 */
package com.hp.util.enumerate.base;

public interface MessageResource {
	public String convert(String message);
  MessageResource noConvert = new MessageResource(){
		public String convert(String message) {
			return message;
		}
	};

}
