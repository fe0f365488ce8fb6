/*
 * Static JDBC helpers: a table-existence lookup through database metadata, a rollback that logs
 * instead of throwing, single-statement execution, and null-tolerant close helpers that log
 * failures under a caller-supplied tag. The private constructor keeps the class from being
 * instantiated.
 */
package com.hp.core.jdbc;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class JdbcUtil {

	private static final Log logger = LogFactory.getLog(JdbcUtil.class);
	private JdbcUtil(){
	}
	public static final boolean checkTableExists(Connection connection, String tablename)
	throws SQLException {

		DatabaseMetaData databaseMetaData = connection.getMetaData();
		ResultSet resultSet = null;
		try {
			// Null catalog and schema let a table of this name in any schema count, and the name
			// is a search pattern, so _ and % act as wildcards.
			resultSet = databaseMetaData.getTables(null, null, tablename, null);
			return resultSet.next();
		} finally {
			if (resultSet != null) {
				resultSet.close();
			}
		}
	}
	public static final void rollbackConnection(Connection connection) {
		try {
			if (connection != null) {
				connection.rollback();
			}
		} catch (SQLException ep) {
			for (SQLException e1 = ep; e1 != null; e1 = e1.getNextException()) {
				logger.error("Database RollBack Error : SQLState= " + e1.getSQLState()
						+ " ErrorCode=" + e1.getErrorCode() + " Message=" + e1.getMessage());
			}
			logger.error("StackTrace:", ep);
		}
	}
	public static final boolean doExecuteSQL(Connection connection, String sql)
			throws SQLException {
		PreparedStatement statement = connection.prepareStatement(sql);
		try {

			// Returns true when the first result is a ResultSet and false for an update count or
			// no result; the statement is closed either way.
			return statement.execute();
		} catch (SQLException exception) {
			throw exception;
		} finally {
			statement.close();
		}
	}
	/**
	 * The caller owns the returned statement and must close it.
	 */
	public static final PreparedStatement createStatement(Connection connection, String sql)
			throws SQLException {
		return connection.prepareStatement(sql);
	}
	/**
	 * Null arguments are ignored here and in the other close helpers, and close failures are only
	 * logged as warnings with the sender tag.
	 */
	public static final void closeConnection(String sender, Connection connection) {
		if (connection != null) {

			try {
				connection.close();

			} catch (SQLException e) {
				logger.warn(sender + ": connection close fail: " + e.getMessage(), e);
			}
		}
	}
	public static final void closeStatment(String sender, Statement statement) {
		if (statement != null) {

			try {
				statement.close();

			} catch (SQLException e) {
				logger.warn(sender + ": statement close fail: " + e.getMessage(), e);
			}
		}
	}
	public static final void closeResult(String sender, ResultSet resultSet) {
		if (resultSet!=null){
			try {
				resultSet.close();
			} catch (SQLException e) {
				logger.warn(sender + ": resultSet close fail: " + e.getMessage(), e);
			}
		}
	}
}
