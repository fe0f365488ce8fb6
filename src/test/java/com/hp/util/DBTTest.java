/*
 * Checks DBT's helpers around DUMP output: the SQL that dumps a column in hex, CHR expressions
 * built from text, and decoders that turn a dump's hex byte list back into text.
 */
package com.hp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;

import org.junit.Test;

/**
 * getCHR reads bytes through the default charset, ISO-8859-1 here as on its servers (pom.xml's
 * argLine).
 */
public class DBTTest {
	private static final String CHINESE_BIG5 = "Typ=1 Len=4: a4,a4,a4,e5";

	@Test
	public void dumpSqlAndDecodedText() {
		// The alias is the part of the column after the dot.
		assertEquals("DUMP(t.name, 16) as name", DBT.getSQL("t.name"));
		assertEquals("DUMP(name, 16) as name", DBT.getSQL("name"));
		// 0xA4 followed by another character forms one code, 0xA4*256+0x40=42048, while a final
		// 0xA4 stays alone as 164.
		assertEquals("CHR(65)||CHR(42048)", DBT.getCHR("A\u00a4\u0040"));
		assertEquals("CHR(65)||CHR(164)", DBT.getCHR("A\u00a4"));

		assertEquals("\u4e2d\u6587", DBT.getBig5(CHINESE_BIG5));
		assertEquals("\u4e2d\u6587", DBT.getMS950(CHINESE_BIG5));
		assertEquals("AB", DBT.getISO88591("Typ=1 Len=2: 41,42"));
		assertEquals("A\u4e2d", DBT.getBig5("Typ=1 Len=3: 41,a4,a4"));
		// Both null and the text NULL give null from every helper.
		for (String none : new String[] { null, "NULL" }) {
			assertNull(DBT.getCHR(none));
			assertNull(DBT.getBig5(none));
			assertNull(DBT.getMS950(none));
			assertNull(DBT.getISO88591(none));
		}

		HashMap dumps = new HashMap();
		dumps.put("name", CHINESE_BIG5);
		dumps.put("empty", null);
		// A null value keeps its key, mapped to null, so both entries remain.
		HashMap texts = DBT.getMapConversionBig5(dumps);
		assertEquals("\u4e2d\u6587", texts.get("name"));
		assertNull(texts.get("empty"));
		assertEquals(2, texts.size());
	}
}
