/*
 * Checks that the factory hands out ids per key in blocks reserved in a HI_LO table, which it
 * creates when missing. A wrapping data source counts the factory's connections.
 */
package com.hp.core.control.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.core.jdbc.JdbcUtil;
import com.hp.util.SpringApplicationContext;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.datasource.DelegatingDataSource;

public class AutoIdGeneratorFactroyTest {

	@Test
	public void blocksOfIdsPerKeyFromTheControlTable() throws Exception {
		DataSource dataSource = (DataSource) SpringApplicationContext.getContext().getBean("dataSource");
		Connection connection = dataSource.getConnection();
		JdbcUtil.doExecuteSQL(connection, "drop table if exists HI_LO");
		assertFalse(JdbcUtil.checkTableExists(connection, "HI_LO"));
		// A one-element array, because the anonymous class can change a final variable's contents
		// but not the variable itself.
		final int[] trips = { 0 };
		AutoIdGeneratorFactroy factory = new AutoIdGeneratorFactroy(new DelegatingDataSource(dataSource) {
			public Connection getConnection() throws SQLException {
				trips[0]++;
				return super.getConnection();
			}
		});

		IdGenerator orders = factory.getIdGenerator("order", 10);
		for (int i = 1; i <= 25; i++) {
			assertEquals(i, orders.getNextValue());
		}
		// Ids 1 to 25 in blocks of 10 take three blocks, and so three getConnection calls.
		assertEquals(3, trips[0]);
		assertTrue(JdbcUtil.checkTableExists(connection, "HI_LO"));
		assertEquals(1, factory.getIdGenerator("invoice", 10).getNextValue());
		// A fresh factory over the same table starts after the 30 ids already reserved, while
		// orders still draws 26 from its third block, 21 to 30.
		assertEquals(31, new AutoIdGeneratorFactroy(dataSource).getIdGenerator("order", 10).getNextValue());
		assertEquals(26, orders.getNextValue());
		try {
			// A block size of zero is refused.
			factory.getIdGenerator("item", 0);
			fail();
		} catch (IllegalArgumentException expected) {
		}
		// With its flag set, the select that reads the key's row ends in a row lock.
		assertTrue(new HiLoIdGenerBean("order", "HI_LO", 10, true).selectHiloTableSql.endsWith("=? for update"));
		assertTrue(new HiLoIdGenerBean("order", "HI_LO", 10, false).selectHiloTableSql.endsWith("=?"));
		connection.close();
	}
}
