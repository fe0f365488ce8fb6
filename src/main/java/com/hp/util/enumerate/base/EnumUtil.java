/*
 * Ordering and lookup helpers for the enum types. The compare overloads order instances by key
 * value and back both the subclasses' compareTo and the three shared comparators. The binary
 * searches find an instance by key in an array that must already be sorted ascending by that key.
 */
package com.hp.util.enumerate.base;

import com.hp.util.enumerate.ClassUtil;

import java.io.Serializable;
import java.util.Comparator;

/**
 * 提供EnumType 相關方法之類別
 *
 */
public class EnumUtil {
	private EnumUtil() {
	}

  /**
   * Same resolution as EnumSerialManager.findEnumClass: null falls back to the object's class, and
   * an anonymous class is replaced by its superclass.
   */
  public static final Class getEnumClass(Class enumClass, SerializableEnum enumObject) {
    enumClass = enumClass == null ? enumObject.getClass() : enumClass;
    if (ClassUtil.isAnonymityClass(enumClass)) {
      enumClass = enumClass.getSuperclass();
    }
    return enumClass;
  }


	public static final Comparator STRING_ENUM_COMPARATOR = new Comparator() {
		public int compare(Object o1, Object o2) {
			return EnumUtil.compare((StringEnum) o1,  (StringEnum) o2);
		}
	};


	public static final Comparator CHAR_ENUM_COMPARATOR = new Comparator() {
		public int compare(Object o1, Object o2) {
			return EnumUtil.compare((CharEnum) o1,  (CharEnum) o2);
		}
	};

	public static final Comparator INT_ENUM_COMPARATOR = new Comparator() {
		public int compare(Object o1, Object o2) {
			return EnumUtil.compare((IntEnum) o1,  (IntEnum) o2);
		}
	};

	/**
	 * 比較兩個CharEnum的大小順序
	 */
	public static final int compare(CharEnum o1, CharEnum o2) {
		if (o1 == null) {
      // Nulls sort first: null against non-null gives -1, two nulls give 0.
      return o2 == null ? 0 : -1;
    }
    else if (o2 == null) {
      return 1;
    }
    else {
      final char thisVal = o1.getCharValue();
      final char anotherVal = o2.getCharValue();
      // Chars widen to int before subtracting, so 'A' against 'C' gives -2.
      return thisVal - anotherVal;
    }
  }

  /**
	 * 比較兩個StringEnum的大小順序
	 */
	public static final int compare(StringEnum o1, StringEnum o2) {
		  // Unlike the char overload, null arguments are dereferenced directly here.
		  final String s1 = o1.getStringValue();
      final String s2 = o2.getStringValue();
      return s1.compareTo(s2);
	}

	/**
	 * 比較兩個IntEnum的大小順序
	 */
	public static final int compare(IntEnum o1, IntEnum o2) {
		  final int a1 = o1.getInt();
      final int a2 = o2.getInt();
      return a1 - a2;
	}


	/**
	 * 取得某個整數值所代表的 Enum Type 的物件實體
	 * @return IntegerEnumType 回傳可以 null 值
	 */
  public static final IntEnum findEnumType(IntEnum[] sortedBaseIntegerEnumTypes, final int intValue) {
    int low = 0;
    int high = sortedBaseIntegerEnumTypes.length - 1;
    while (low <= high) {
      // For values [1,4,7], key 4 matches at mid 1 at once; key 5 moves low to 2, then high to 1,
      // and returns null.
      int mid = (low + high) >> 1;
      IntEnum midVal = sortedBaseIntegerEnumTypes[mid];
      int cmp = midVal.getInt() - intValue;
      if (cmp < 0)
        low = mid + 1;
      else if (cmp > 0)
        high = mid - 1;
      else {  // 找到符合 intValue 之物件時
        return midVal;
      }
    }
    return null;
  }

	/**
	 * 取得某個字串tag value所代表的 BaseStringEnumType 的物件實體
	 */
	public static final StringEnum  findStringEnumType(StringEnum[] sortedBaseStringEnumTypes, String key) {
		final int pos= search(sortedBaseStringEnumTypes,
				key);
		return (pos>=0?(sortedBaseStringEnumTypes[pos]):null);
	}

	/**
	 *  取得某個字元tag value所代表的 CharEnumType 的物件實體
	 */
	public static final CharEnum findCharEnumType(CharEnum[] sortedCharEnum,char key) {
		final int pos= search(sortedCharEnum,
				 Character.valueOf(key));
		return (pos>=0?(sortedCharEnum[pos]):null);
	}

	public static final int search(final SerializableEnum[] se, final Serializable keyCode)
	{
		// A null key never matches and yields -1.
		if (keyCode==null){
			return -1;
		}
    int low = 0;
    int high = se.length-1;

    while (low <= high)
    {
      int mid = (low + high) >> 1;
      // Codes must be Comparable with the key's type, e.g. Character codes for findCharEnumType.
      Comparable midVal = (Comparable)se[mid].getSerializableCode();
      int cmp=midVal.compareTo(keyCode);

      if (cmp < 0)
        low = mid + 1;
      else if (cmp > 0)
        high = mid - 1;
      else
        return mid; // key found
    }
    // Encodes the insertion point: codes [A,C,E] with key D end at low 2, giving -3; callers treat
    // any negative result as not found.
    return -(low + 1);  // key not found.

	}

	public static final boolean inArray(SerializableEnum[] se,SerializableEnum se1)
	{
		for (int i=0;i<se.length;i++)
		{
			// Matches by identity, not equals.
			if (se[i]==se1)
			{
				return true;
			}
		}
		return false;
	}

}
