/*
 * Runs the JDBC helpers against the Spring context's dataSource: table creation and lookup, an
 * insert that is rolled back, and the close helpers given null arguments.
 */
package com.hp.core.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hp.util.SpringApplicationContext;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.sql.DataSource;

import org.junit.Test;

public class JdbcUtilTest {

	@Test
	public void tableCheckExecuteStatementRollbackAndClose() throws Exception {
		Connection connection = ((DataSource) SpringApplicationContext.getContext().getBean("dataSource")).getConnection();
		// doExecuteSQL reports whether the statement produced a result set, so it is false for
		// this create and true for the select below.
		assertFalse(JdbcUtil.doExecuteSQL(connection, "create table if not exists JDBC_NOTE (text varchar(20))"));
		assertTrue(JdbcUtil.checkTableExists(connection, "JDBC_NOTE"));
		assertFalse(JdbcUtil.checkTableExists(connection, "NO_SUCH_TABLE"));

		// With auto-commit off the insert stays pending, so the rollback removes it and the count
		// stays 0.
		connection.setAutoCommit(false);
		PreparedStatement insert = JdbcUtil.createStatement(connection, "insert into JDBC_NOTE values (?)");
		insert.setString(1, "gone");
		insert.executeUpdate();
		JdbcUtil.closeStatment("test", insert);
		JdbcUtil.rollbackConnection(connection);
		JdbcUtil.rollbackConnection(null);
		PreparedStatement select = JdbcUtil.createStatement(connection, "select count(*) from JDBC_NOTE");
		assertTrue(JdbcUtil.doExecuteSQL(connection, "select count(*) from JDBC_NOTE"));
		ResultSet resultSet = select.executeQuery();
		resultSet.next();
		assertEquals(0, resultSet.getInt(1));
		JdbcUtil.closeResult("test", resultSet);
		// Each helper skips a null argument quietly instead of throwing.
		JdbcUtil.closeResult("test", null);
		JdbcUtil.closeStatment("test", null);
		JdbcUtil.closeConnection("test", null);
		JdbcUtil.closeConnection("test", connection);
		assertTrue(connection.isClosed());
	}
}
