package com.hp.util.enumerate.base;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.ObjectStreamException;

/**
 * IntegerEnumTypeImp implements IntEnum interface and inherit from BaseIntEnumTypeImp.
 * The serialize object will check enum Serialize vailid object must be created by 
 * EnumSerialManager only if objects in enum are serializale.
 * 
 * <p>
 * IntegerEnumTypeImp provided Java 1.4 type-safetye enum pattern.
 * All class that extend form this class must declare serialVersionUID field for enum item changelist.
 * 
 * <p>
 * 實體流水號 和 resourceKey 通常是一體兩面。<br> 所以會檢查流水號必須爲零或正數<br>
 * 當流水號是負數時，其 Enum 物件是不在 EnumSerialManager 內被管理的物件，<br> 無法於傳送資料時，進行轉換，請避免對此類序列化。
 * </p>
 */
public class IntegerEnumTypeImp extends BaseIntEnumTypeImp implements Externalizable {
	private static final long serialVersionUID = 184952839459343L;
	/**
	 * Oject retrieve internationlize by message resource object
	 */
	private final transient MessageResource messageResource;
	/**
	 * Externalizable ignores transient. readExternal sets this field. It stays null for negative,
	 * unregistered values.
	 */
	private transient EnumSerialManager manager;
	
	/**
	 * Integer.MIN_VALUE is negative, so the placeholder built during deserialization is never
	 * registered.
	 */
	public IntegerEnumTypeImp() {
		this(Integer.MIN_VALUE, "", null);
	}

  /**
  *
  * @param storeValue 用來當成 key 的值
  * @param resourceKey 用來當成 Message Properties 用以顯示國際資訊的KEY值
  */
	protected IntegerEnumTypeImp(int storeValue, String resourceKey,
			MessageResource messageResource) {
		this(storeValue, resourceKey, messageResource, null);
	}

	protected EnumObjectNotFound createException(int value){
		return new EnumObjectNotFound(manager.getEnumClass().getName(),value);
	}

	/**
	 * Constructor for implemented interface.
	 * @param storeValue
	 * @param resourceKey
	 * @param messageResource
	 * @param aEnumClass
	 */
	protected IntegerEnumTypeImp(int storeValue, String resourceKey,
			MessageResource messageResource, Class aEnumClass) {
		super(storeValue, resourceKey);
		this.messageResource = (messageResource == null ? MessageResource.noConvert
				: messageResource);
    // Resolved before registration, so anonymous constant bodies register under their named
    // superclass.
    aEnumClass= EnumSerialManager.findEnumClass(aEnumClass,this);
    this.manager = isNeedAddToEnumSerialManager() ? 
    		EnumSerialManager.putIntEnumObject(aEnumClass, this) : null;
	}
  
  /**
   * 是否需要加入 EnumSerialManager 中
   * @return Returns the isNeedAddToEnumSerialManager.
   */
  protected boolean isNeedAddToEnumSerialManager() {
      // Negative values stay out of the registry. They cannot be written, because getEnumClass
      // needs the manager.
      return (getInt() < 0) ? false : true;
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
	   * Look up input integer value in the given sorted IntEnum array.
	   *
	   */
	  public static final IntEnum findEnumType(IntEnum[] intEnums,int key){
	    return EnumUtil.findEnumType(intEnums,key);
	  }
	  
	  
	public Class getEnumClass() {
	    return manager.getEnumClass();
	}

	  /**
	   * @return the manager
	   */
	  protected EnumSerialManager getManager() {
		return manager;
	}
	  // Externalizable
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Reads in the order writeExternal writes: the int, then the Class. Only the int field
        // changes. readResolve reads it back through getInt().
        this.setValue(in.readInt());
        manager = EnumSerialManager.getInstance((Class)in.readObject());
    }

    public void writeExternal(ObjectOutput out) throws IOException {
    	out.writeInt(this.getInt());
        out.writeObject(this.getEnumClass());
    }
    
    final protected Object readResolve() throws ObjectStreamException {
        // getInt() is boxed to an Integer equal to the key that the superclass constructor boxed.
        SerializableEnum lookup=manager.lookup(getInt());
        if (lookup==null){
          throw createException(getInt());
        }
        return lookup;
    }
}
