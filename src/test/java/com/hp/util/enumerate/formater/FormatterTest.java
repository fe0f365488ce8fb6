/*
 * Checks the charset-converting formatters against conversions done by hand. It also checks how
 * the general formatter, FormatterSupport and the text formatter handle null, plus the conversion
 * of booleans to strings.
 */
package com.hp.util.enumerate.formater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.hp.util.enumerate.converter.ConvertBooleanToString;

import org.junit.Test;

public class FormatterTest {

	@Test
	public void charsetAndGeneralFormatters() throws Exception {
		String chinese = "\u4e2d\u6587";
		// The expected text encodes the Chinese string as GBK bytes and reads each byte as one
		// ISO-8859-1 char.
		String ansi = new String(chinese.getBytes("GBK"), "ISO-8859-1");
		assertEquals(ansi, FormatterHelper.GBK2ANSI.format(chinese));
		assertEquals(chinese, FormatterHelper.ANSI2GBK.format(ansi));
		CharsetConvertFormat big5 = new CharsetConvertFormat("Big5", "ISO-8859-1");
		assertEquals(new String(chinese.getBytes("Big5"), "ISO-8859-1"), big5.format((Object) chinese));
		// On null, CharsetConvertFormat returns null, GENERAL_FORMATER gives an empty string and a
		// bare FormatterSupport gives "null".
		assertNull(big5.format((Object) null));

		assertEquals("", FormatterHelper.GENERAL_FORMATER.format(null));
		StringBuffer out = new StringBuffer();
		FormatterHelper.GENERAL_FORMATER.format(Integer.valueOf(5), out);
		assertEquals("5", out.toString());

		assertEquals("null", new FormatterSupport().format(null));
		assertEquals("", new FormatterSupport(FormatterHelper.GENERAL_FORMATER).format(null));
		assertEquals("as is", TextFormater.defaultFormater.format("as is"));
		assertEquals("1", ConvertBooleanToString.convert(true));
		assertEquals("0", ConvertBooleanToString.convert(false));
	}
}
