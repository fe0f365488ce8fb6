package com.hp.util.enumerate.base;

/**
 * <font color=red><p>
 * Integer ( 32 bit ) 型態 enumatables library.</p></font>
 * 由某個類別實現此類別代表此類別的實體元件須使用 type-safe enum 的方式去將其序列化。<br>
 * 傳出此類別物件的類別，真實型態可能是使用 Anonymous（they has $ suffix）或 Local Instance( $.numeric suffix)。<br>
 * Server端的物件如果是 Anonymous 或 Local Instance，那客戶端將可能無法得到正確的類別資訊。<br>
 *
 * <font color=red>Server端在設計時，請將此Interface定義在同一個地方。</font>
 *
 *
 * <p>FYI：<br>
 * 在之前的系統，經常會看到 <br>
 * int itemType=1,<br>
 *         	  priceCode=2,<br>
 *                seqNumber=3<br>
 *               ....etc<br>
 * 這無疑的是換湯不換藥的根源。<br>
 * 沒有一個類別為這些值做控制。<br>
 * 此類別是用來改善這類問題的根源。<br>
 * </p>
 *
 *
 */
public interface IntEnum extends SerializableEnum {
	/**
	 * 提供給子類別 Integer 型態的流水號，若有定義 EnumSerialManager，則 Integer 的值必須爲零或正數。
	 * <p>
	 * 因爲此值必須能表示 UNDEFINED 的情形， 所以不應開放一般使用者去實現 IntEnum， 在 IntegerEnumTypeImp 中，
	 * 會將定義 EnumSerialManager 的實體自動加入 EnumSerialManager 中，亦會檢查流水號的值必須爲有效值。
	 * </p>
	 * @return int 合法的值，必須大於或等於0
	 */
	int getInt();
}
