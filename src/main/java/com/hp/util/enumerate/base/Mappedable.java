package com.hp.util.enumerate.base;

import java.util.Map;

/**
 * Adds an optional property map. null means the feature is unsupported, and an empty map means it
 * is supported with no properties. CharEnumTypeImp returns null.
 */
public interface Mappedable extends MapEntry {

	/**
	 * The method allow to replace any object by iterator of properties of BeanUtil.atom.<br> 
	 * From the ,
	 * object property obtained, at least, can apply spliting properies to 
	 * differentiable context. e.g. CLientMode, ResponseMode.<br> That means 
	 * object can apply to multiple environment display fully properties or 
	 * subset of properties.
	 * <p>
	 * The an empty, non-null Map object should be return in no one use properties Map.
	 * <p>
	 * The method should return null, if the object does not support properties Map
	 * feature in default. And the method of object should return a non-null Map
	 * object, if the object support properies basicly or want perform splitable
	 * object display.
	 * 
	 * @return Map the object property map
	 */
	public Map getProperties() ;
}
