/*
 * Round-trips values of different classes through the Record value property and checks, with plain
 * JDBC, the class name stored beside each value. Each value is saved in one transaction and read
 * in a fresh one, so the read comes from the database rather than the session cache.
 */
package com.hp.util.dao.hibernate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.hp.testing.Db;
import com.hp.testing.Record;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Calendar;
import java.util.Properties;

import org.hibernate.MappingException;
import org.junit.Test;

public class VariableUserTypeTest {

	/**
	 * Reads the value_type column directly, outside Hibernate, to see what was written for the
	 * record.
	 */
	private String storedClassName(Connection connection, Serializable id) throws Exception {
		PreparedStatement statement = connection.prepareStatement("select value_type from RECORD where id = ?");
		statement.setObject(1, id);
		ResultSet resultSet = statement.executeQuery();
		resultSet.next();
		return resultSet.getString(1);
	}

	@Test
	public void valuesOfAnyTypeRoundTripThroughTwoColumns() throws Exception {
		Calendar midnight = Calendar.getInstance();
		// Clearing zeroes every time field, so the Date read back compares equal.
		midnight.clear();
		midnight.set(2006, 5, 1);
		// The null entry checks that the class-name column also stays null.
		Object[] values = { Integer.valueOf(42), midnight.getTime(), new BigDecimal("1000.01"), null };
		for (int i = 0; i < values.length; i++) {
			Record record = new Record();
			record.setValue(values[i]);
			record.setPrice(new BigDecimal("25.50"));
			Serializable id = Db.begin().save(record);
			Db.commit();

			Record read = (Record) Db.begin().get(Record.class, id);
			assertEquals(values[i], read.getValue());
			// compareTo ignores scale, which the stored price need not keep.
			assertEquals(0, read.getPrice().compareTo(new BigDecimal("25.50")));
			assertEquals(values[i] == null ? null : values[i].getClass().getName(),
					storedClassName(Db.sessionFactory().getCurrentSession().connection(), id));
			Db.commit();
		}
	}

	@Test
	public void unknownConvertorClassIsAMappingError() {
		Properties parameters = new Properties();
		// Naming a convertor class that cannot be loaded must fail as a MappingException while the
		// parameters are set.
		parameters.setProperty("convertors", "com.hp.util.convert.NoSuchConvertor");
		try {
			new VariableUserType().setParameterValues(parameters);
			fail();
		} catch (MappingException expected) {
		}
	}
}
