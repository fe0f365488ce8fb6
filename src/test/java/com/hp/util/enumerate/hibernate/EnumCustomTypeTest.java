/*
 * Persists Records whose status and grade are enum constants and reads them back in a new
 * transaction. It then drives the persistent enum support for a string enum directly over JDBC.
 */
package com.hp.util.enumerate.hibernate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.hp.testing.Db;
import com.hp.testing.Grade;
import com.hp.testing.Record;
import com.hp.testing.Status;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.Test;

public class EnumCustomTypeTest {
	/**
	 * A string-keyed enum whose codes H and L are what the support writes and reads.
	 */
	public static class Level extends StringEnumCustomType {
		private static final long serialVersionUID = 1L;
		public static final Level HIGH = new Level("H", "high");
		public static final Level LOW = new Level("L", "low");

		private Level(String value, String resourceKey) {
			super(value, resourceKey, null);
		}
	}

	@Test
	public void intAndCharEnumsPersistAsTheirConstants() {
		Record record = new Record();
		record.setStatus(Status.CLOSED);
		record.setGrade(Grade.B);
		Serializable id = Db.begin().save(record);
		// A record with neither field set, saved in the same transaction, checks that empty
		// columns read back as null.
		Serializable empty = Db.sessionFactory().getCurrentSession().save(new Record());
		Db.commit();

		Record read = (Record) Db.begin().get(Record.class, id);
		// assertSame shows that the columns resolve to the shared constants, not to new objects.
		assertSame(Status.CLOSED, read.getStatus());
		assertSame(Grade.B, read.getGrade());
		read = (Record) Db.sessionFactory().getCurrentSession().get(Record.class, empty);
		assertNull(read.getStatus());
		assertNull(read.getGrade());
		Db.commit();
	}

	@Test
	public void supportMapsStringEnumCodesAndRefusesOtherClasses() throws Exception {
		PersistentEnumUserTypeSupport support = PersistentEnumUserTypeSupport.getInstance(Level.class);
		assertSame(Level.LOW, support.getMappedObject("L"));
		// The statement echoes its one parameter as a column named code, so what nullSafeSet binds
		// can be read back by nullSafeGet.
		PreparedStatement statement = Db.begin().connection().prepareStatement("select ? as code");
		support.nullSafeSet(statement, Level.HIGH, 1);
		ResultSet resultSet = statement.executeQuery();
		resultSet.next();
		assertEquals("H", resultSet.getString(1));
		assertSame(Level.HIGH, support.nullSafeGet(resultSet, new String[] { "code" }, null));
		Db.commit();
		try {
			// A class that is not an enum type is refused.
			PersistentEnumUserTypeSupport.getInstance(String.class);
			fail();
		} catch (RuntimeException expected) {
		}
	}
}
