/*
 * Builds and decodes the hex dump text of a database DUMP(column, 16) call. getSQL wraps a column
 * name for the select list. The decode methods take a returned dump string such as 'Typ=1 Len=2:
 * a4,40' and turn its hex tokens back into bytes, pairing a lead byte of 129 or more with the
 * token after it. They then decode those bytes with a chosen charset. getCHR instead turns a
 * string into a chain of CHR codes, and getMapConversionBig5 applies the Big5 decode to every
 * value of a map.
 */
package com.hp.util;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 
 * SQL 要用 DUMP 方式 如 : select name, address, dump(name, 16) as screen_name from....
 * 
 */
public class DBT {

	public static final String getSQL(String colName) {
		// A qualified name keeps only the part after the first dot as its alias, so 't.name'
		// becomes 'DUMP(t.name, 16) as name'. A dot at index 0 counts as unqualified.
		if (colName.indexOf(".") > 0) {
			colName = "DUMP(" + colName + ", 16) as "
					+ colName.substring(colName.indexOf(".") + 1);
		} else {
			colName = "DUMP(" + colName + ", 16) as " + colName;
		}
		return colName;
	}

	public static final String getCHR(String dumpData) {
		// Null input and the text NULL in any case both give null; the literal comparison is
		// null-safe, so its order with the null test does not matter.
		if (!("NULL".equalsIgnoreCase(dumpData)) && dumpData != null) {
			String sCol = "";
			// Bytes come from the platform default charset, so the codes depend on it; 'AB' gives
			// CHR(65)||CHR(66).
			byte[] a = dumpData.getBytes();
			for (int i = 0; i < a.length; i++) {
				int r = a[i] & 0x000000ff;
				// A byte above 128 starts a two-byte code: lead 0xA4 and trail 0x40 give
				// 164*256+64 = 42048. A last byte has no trail and stays one code.
				if (r > 128 && i + 1 < a.length) {
					i++;
					r = r * 256 + (a[i] & 0x000000ff);
				}
				sCol += "CHR(" + String.valueOf(r) + ")||";
			}
			// Drops the trailing separator. Empty input leaves sCol empty, so an empty string is
			// returned.
			if (sCol.endsWith("||")) {
				sCol = sCol.substring(0, sCol.length() - 2);
			}
			return sCol;
		} else {
			return null;
		}
	}

	public static final String getBig5(String dumpData) {
		if (!("NULL".equalsIgnoreCase(dumpData)) && dumpData != null) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			int r1 = 0;
			// Everything after the first colon is the hex list. With no colon, indexOf gives -1
			// and the whole string is used.
			String dump = dumpData.substring(dumpData.indexOf(":") + 1)
					.trim();
			String[] v = dump.split(",");
			String ch = "";
			for (int i = 0; i < v.length; i++) {
				ch = v[i].trim();
				// Only two-digit tokens start a byte. A one-digit token in lead position is
				// skipped, while a trail token is padded with a zero, so 'a4,9' writes 0xA4 then
				// 0x09.
				if (v[i].trim().length() == 2) {
					r1 = toInt(v[i].trim());
					if (r1 < 129) {
						baos.write(r1);
					} else {
						baos.write(r1);
						// A lead byte at the end with no token after it is written alone.
						if (i < v.length - 1) {
							i++;
							ch = v[i].trim();
							if (ch.length() == 1)
								ch = "0" + ch;
							baos.write(toInt(ch));
						}
					}
				}
			}
			// The bytes are decoded as Big5. If decoding fails, the default-charset string is
			// returned.
			String data = baos.toString();
			try {
				data = new String(baos.toByteArray(), "Big5");
			} catch (Exception e) {
				System.out.println(e);
			}
			return data;
		} else {
			return null;
		}

	}

	public static final String getMS950(String dumpData) {
		if (!("NULL".equalsIgnoreCase(dumpData)) && dumpData != null) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			int r1 = 0;
			String dump = dumpData.substring(dumpData.indexOf(":") + 1)
					.trim();
			String[] v = dump.split(",");
			String ch = "";
			for (int i = 0; i < v.length; i++) {
				ch = v[i].trim();
				if (v[i].trim().length() == 2) {
					r1 = toInt(v[i].trim());
					if (r1 < 129) {
						baos.write(r1);
					} else {
						baos.write(r1);
						if (i < v.length - 1) {
							i++;
							ch = v[i].trim();
							if (ch.length() == 1)
								ch = "0" + ch;
							baos.write(toInt(ch));
						}
					}
				}
			}
			String data = baos.toString();
			try {
				// The same bytes are decoded as MS950; if that fails, the default-charset text
				// built just above is kept.
				data = new String(baos.toByteArray(), "MS950");
			} catch (Exception e) {
				System.out.println(e);
			}
			return data;
		} else {
			return null;
		}

	}

	/**
	 * Same parsing, each byte read as one ISO-8859-1 character.
	 */
	public static final String getISO88591(String dumpData) {
		if (!("NULL".equalsIgnoreCase(dumpData)) && dumpData != null) {

			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			int r1 = 0;
			String dump = dumpData.substring(dumpData.indexOf(":") + 1)
					.trim();
			String[] v = dump.split(",");
			String ch = "";
			for (int i = 0; i < v.length; i++) {
				ch = v[i].trim();
				if (v[i].trim().length() == 2) {
					r1 = toInt(v[i].trim());
					if (r1 < 129) {
						baos.write(r1);
					} else {
						baos.write(r1);
						if (i < v.length - 1) {
							i++;
							ch = v[i].trim();
							if (ch.length() == 1)
								ch = "0" + ch;
							baos.write(toInt(ch));
						}
					}
				}
			}
			// The Charset constant needs no lookup by name, so this decode has no exception path
			// or fallback.
			return new String(baos.toByteArray(), StandardCharsets.ISO_8859_1);
		} else {
			return null;
		}

	}

	/**
	 * Reads the first two characters as a hex pair by their positions in the digit string,
	 * ignoring case: 'a4' is 10*16+4 = 164.
	 */
	private static final int toInt(String r) {
		String hex = "0123456789ABCDEF";
		return hex.indexOf(r.substring(0, 1).toUpperCase()) * 16
				+ hex.indexOf(r.substring(1, 2).toUpperCase());
	}

	public static final HashMap getMapConversionBig5(HashMap inpMap) {
		HashMap getInfo = new HashMap();
		Set mapSet = inpMap.entrySet();
		Map.Entry me = null;
		try {
			Iterator next = mapSet.iterator();
			while (next.hasNext()) {
				me = (Map.Entry) next.next();
				Object oKey = me.getKey();

				// String.valueOf turns a null value into 'null', which getBig5 treats like NULL
				// and maps to null.
				String sValue = getBig5(String.valueOf(me.getValue()));
				getInfo.put(oKey, sValue);
			}

		} catch (Exception e) {
			System.out.println(e);
		}

		return getInfo;
	}

}
