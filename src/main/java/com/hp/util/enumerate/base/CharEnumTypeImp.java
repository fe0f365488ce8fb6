package com.hp.util.enumerate.base;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.ObjectStreamException;
import java.util.Map;

/**
 * CharEnumTypeImp implements CharEnum interface and inherit from BaseCharEnumTypeImp.
 * The serialize object will check enum Serialize object must be created by 
 * EnumSerialManager only if the store value is not less than '0'.
 * 
 * 
 */
public class CharEnumTypeImp extends BaseCharEnumTypeImp implements Externalizable {
	private static final long serialVersionUID = 7736910905875521497L;
	/**
	 * Oject retrieve internationlize by message resource object
	 */
	private final MessageResource messageResource;
	/**
	 * Set only for constants that are registered, i.e. storeValue >= '0'. Otherwise it is null,
	 * and getEnumClass and writeExternal throw NullPointerException.
	 */
	private EnumSerialManager manager;
	/**
	 * Separate copy of the key that readExternal fills in. readResolve looks up the registered
	 * constant by this value.
	 */
	private char storeValue;
	
	/**
	 * Externalizable deserialization requires a public no-argument constructor. Char 0 is below
	 * '0', so this placeholder is never registered.
	 */
	public CharEnumTypeImp() {
		this((char) 0, "", null);
	}

	/**
	 * Constructor for implemented interface.<br>
	 * Check enum Serialize object must be created by enumatable mechanical only
	 * if the store value is not less than '0'.
	 * @param storeValue
	 *            the key value.
	 * @param resourceKey
	 *            the resourceKey will used to retrieve international message from
	 *  {@link MessageResource} object.
	 * @param messageResource
	 *            the {@link MessageResource} object will use to retrieve
	 *            international message.
	 */
	protected CharEnumTypeImp(char storeValue, String resourceKey,
			MessageResource messageResource) {
		this(storeValue, resourceKey, messageResource, null);
	}	
	/**
	 * Constructor for implemented interface.<br>
	 * Check enum Serialize object must be created by enumatable mechanical only
	 * if the store value is not less than '0'.
	 * @param storeValue
	 *            the key value.
	 * @param resourceKey
	 *            the resourceKey will used to retrieve international message from
	 *  {@link MessageResource} object.
	 * @param messageResource
	 *            the {@link MessageResource} object will use to retrieve
	 *            international message.
	 * @param charEnumClass
	 *            the class for specified implements CharEnumType interface. Please
	 *            make sure <b>enumatables</b> sequence must be preservable after
	 *            deployed.
	 */
	protected CharEnumTypeImp(char storeValue, String resourceKey,
		MessageResource messageResource, Class charEnumClass) {
		super(storeValue, resourceKey);
		// A null resource falls back to noConvert, so the display text is then the raw resource
		// key.
		this.messageResource = (messageResource == null ? MessageResource.noConvert
				: messageResource);
		this.storeValue= storeValue;
    // storeValue must already be assigned here, because isNeedAddToEnumSerialManager reads it. A
    // subclass override of that method runs before the subclass's own fields are initialized.
    this.manager=isNeedAddToEnumSerialManager()?
            EnumSerialManager.putCharEnumObject(charEnumClass, this):null;
	}
  /**
   * 是否需要加入 EnumSerialManager 中
   * @return Returns the isNeedAddToEnumSerialManager.
   */
   protected boolean isNeedAddToEnumSerialManager() {
           // Chars below '0', such as ' ' or '-', are kept out of the registry and cannot be
           // resolved after deserialization.
           return (storeValue < '0' ) ? false : true;
  }
	
	/**
	 * getDisplayText will return a message retrieved from above message resource object
	 * with value specified in constructor(resourceKey). To obtain the value specified in constructor
	 * please invokes getValue();
	 */
	public String getDisplayText() {
          return  messageResource.convert(this.getResourceKey());
	}
	
	/**
	 * The object will open for toString method of the object, show the object
	 * with representive of properties in the Map.
	 * But the CharEnumTypeImp does not support <b>Map</b> feature so the method
	 * will return null, which will ignore object with null value.
	 *  
	 * @see com.hp.util.enumerate.base.Mappedable
	 * @return <b>null</b>, the CharEnumTypeImp support optional Map feature in string
	 * serialization.
	 */
	public Map getProperties() {
		return null;
	}

  public Class getEnumClass() {
    return manager.getEnumClass();
  }

    /**
     * Reads in the same order writeExternal writes: the char, then the Class. getInstance creates
     * an empty manager if that class has never registered.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        storeValue = in.readChar();
	manager=EnumSerialManager.getInstance((Class)in.readObject());
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeChar(this.getCharValue());
	// Calls getEnumClass(), so only registered constants can be written.
	out.writeObject(this.getEnumClass());
    }
    /**
     * Replaces the deserialized object by the registered enum instance.
     */
    final protected Object readResolve() throws ObjectStreamException {
      // Character.valueOf yields a key equal to the Character that the constructor boxed.
      // Returning the registered instance keeps identity comparison working after deserialization.
      SerializableEnum lookup=manager.lookup(Character.valueOf(storeValue));
      if (lookup==null){
        // An ObjectStreamException, so an unknown key makes deserialization fail instead of
        // producing a stray instance.
        throw new EnumObjectNotFound(manager.getEnumClass().getName(),storeValue);
      }
      return lookup;
    }
}
