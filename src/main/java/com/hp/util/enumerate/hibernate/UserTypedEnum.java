package com.hp.util.enumerate.hibernate;

import com.hp.util.enumerate.base.SerializableEnum;

import org.hibernate.usertype.UserType;

/**
 * <p>
 * combine hibernate.Custom Type Support for Enum.  <br>
 * This interface should accept  a couple of enumeration  of class ,  
 * it is convenient hibernate operator that the type of enumeration  enum,  
 * you may use it directly when configure the  hibernate and  the engine
 * coordinate to work harmoniously;<br>                                     
 * Spring orm must deal with object of "java.io.Serializable" , so it is  
 * necessary to expel that to  designate type  enum object to java.io.  
 * Serializable object.<br>                                        
 * 
 * </p>
 * 
 * 
 */
public interface UserTypedEnum extends SerializableEnum, UserType {

}
