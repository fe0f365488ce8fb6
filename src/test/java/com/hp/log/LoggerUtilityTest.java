/*
 * Drives a LoggerUtility subclass over each memo kind and checks the text that reaches log4j. A
 * single-file memo holds the whole business process and writes it as one entry at the end. A
 * multi-file memo writes to a file derived from its category's appender file. Misuse is reported
 * as FATAL text instead of an exception. Nested helper methods give each call its own frame, so
 * the logged method names and levels can be matched.
 */
package com.hp.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;

import org.apache.log4j.FileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LoggerUtilityTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** A caller's own LoggerUtility over the memo it is given. */
	static class AppLogger extends LoggerUtility {
		private final LogMemo memo;

		AppLogger(LogMemo memo) {
			this.memo = memo;
		}

		protected LogMemo createLogMemo() {
			return memo;
		}
	}

	/**
	 * Sends one category to a string at INFO; with additivity off, the entries don't reach the
	 * root appenders, and the %p prefix lets a test count entries by their level word.
	 */
	private StringWriter capture(String category) {
		StringWriter out = new StringWriter();
		Logger logger = Logger.getLogger(category);
		logger.setLevel(Level.INFO);
		logger.setAdditivity(false);
		logger.addAppender(new WriterAppender(new PatternLayout("%p %m%n"), out));
		return out;
	}

	/**
	 * Each part must appear after the end of the previous match, so parts "a","b" pass on "ab" but
	 * fail on "ba".
	 */
	private void assertInOrder(String text, String... parts) {
		int from = 0;
		for (String part : parts) {
			int at = text.indexOf(part, from);
			assertTrue("missing in order: " + part + "\n" + text, at >= 0);
			from = at + part.length();
		}
	}

	/**
	 * Each startInvoke and endInvoke pair sits in one method, because the Throwable created at the
	 * call names that method; outer calling inner gives levels 1 and 2.
	 */
	private void outer(AppLogger log) {
		log.startInvoke(new Throwable());
		inner(log);
		log.endInvoke(new Throwable());
	}

	private void inner(AppLogger log) {
		log.startInvoke(new Throwable());
		log.startDBAccess("select * from orders", new Throwable());
		log.endDBAccess(new Throwable());
		log.info("3 orders found");
		log.debug("below the category's level");
		log.endInvoke(new Throwable());
	}

	@Test
	public void singleFileMemoWritesTheWholeFrameAtTheEnd() {
		StringWriter out = capture("app.single");
		AppLogger log = new AppLogger(new LogMemoSingleFile("app.single"));
		log.startBizProcess("order");
		outer(log);
		// Nothing reaches the logger before endBizProcess flushes the memo.
		assertEquals("", out.toString());
		log.endBizProcess();

		String text = out.toString();
		assertInOrder(text, "INFO ****", "Business Process Name: [order]",
				"[Start Local API Invoked][+][lvl:1]-com.hp.log.LoggerUtilityTest.outer",
				"[Start Local API Invoked][+][lvl:2]-com.hp.log.LoggerUtilityTest.inner",
				"[Start DataBase Access][+]-com.hp.log.LoggerUtilityTest.inner", "SQL Statement: select * from orders",
				"[End DataBase Access][-]-com.hp.log.LoggerUtilityTest.inner, elapsed time: ",
				"[INFO] 3 orders found", "[End Local API Invoked][-][lvl:2]-com.hp.log.LoggerUtilityTest.inner, elapsed time: ",
				"[End Local API Invoked][-][lvl:1]-com.hp.log.LoggerUtilityTest.outer, elapsed time: ",
				"Business Process [order] is completed, elapsed time: ");
		// Splitting on "INFO " counts entries; the memo's "[INFO] " marker doesn't match, so a
		// count of one means a single entry.
		assertEquals(1, text.split("INFO ").length - 1);
		assertFalse(text.contains("below the category's level"));
		// A null category falls back to the root logger.
		assertSame(Logger.getRootLogger(), new LogMemoSingleFile(null).getLogger());
	}

	@Test
	public void multiFileMemoWritesToTheSuffixedFile() throws Exception {
		File template = new File(folder.getRoot(), "app.log");
		Logger logger = Logger.getLogger("app.template");
		logger.setLevel(Level.INFO);
		logger.addAppender(new FileAppender(new PatternLayout("%m%n"), template.getPath()));

		AppLogger log = new AppLogger(new LogMemoMutilFile("app.template", "7"));
		log.startBizProcess("shipping");
		// The suffix 7 goes before the extension of the template appender's file, and the name
		// line is already on disk before the process ends.
		File suffixed = new File(folder.getRoot(), "app$7.log");
		assertTrue(new String(Files.readAllBytes(suffixed.toPath()), "UTF-8").contains("Business Process Name: [shipping]"));
		outer(log);
		log.endBizProcess();

		assertInOrder(new String(Files.readAllBytes(suffixed.toPath()), "UTF-8"), "Business Process Name: [shipping]",
				"[lvl:1]-com.hp.log.LoggerUtilityTest.outer", "SQL Statement: select * from orders",
				"Business Process [shipping] is completed");
		assertEquals(0, template.length());
	}

	@Test
	public void usageErrorsAreLoggedAsFatalAndNeverThrown() {
		StringWriter out = capture("app.errors");
		AppLogger log = new AppLogger(new LogMemoSingleFile("app.errors"));

		log.endBizProcess();
		assertInOrder(out.toString(), "FATAL com.hp.log.BusinessLogger USAGE ERROR",
				"cann't execute endBizProcess() before execute startBizProcess()",
				"FATAL ******************* Call endBizProcess() with Exception");
		log.endDBAccess(new Throwable());
		assertInOrder(out.toString(), "cann't execute endDBAccess() before execute startDBAccess()");

		log.startBizProcess("first");
		log.startBizProcess("second");
		// Each of these is reported: a null Throwable, an endInvoke made from another method, and
		// an invoke and a DB access left open; the failed process gets no completion line.
		log.startInvoke(null);
		log.startInvoke(new Throwable());
		endInvokeElsewhere(log);
		log.startInvoke(new Throwable());
		log.startDBAccess("update orders", new Throwable());
		log.endBizProcess();
		assertInOrder(out.toString(), "Business Process Name: [first]", "[FATAL] com.hp.log.BusinessLogger USAGE ERROR",
				"cann't execute startBizProcess() twice", "parameter t cann't be null",
				"startInvoke() & endInvoke() should be pair in one method", "[FATAL] com.hp.log.BusinessLogger USAGE ERROR(",
				"there is a place in where endInvoke() should be called", "there is a place in where endDBAccess() should be called",
				"Call endBizProcess() with Exception");
		assertFalse(out.toString().contains("Business Process [first] is completed"));

		// A new process after the failed one logs no usage error.
		out.getBuffer().setLength(0);
		log.startBizProcess("clean");
		log.endBizProcess();
		assertInOrder(out.toString(), "Business Process Name: [clean]", "Business Process [clean] is completed");
		assertFalse(out.toString().contains("USAGE ERROR"));
	}

	private void endInvokeElsewhere(AppLogger log) {
		log.endInvoke(new Throwable());
	}
}
