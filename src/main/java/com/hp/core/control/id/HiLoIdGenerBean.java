/*
 * Hands out increasing ids for one key by reserving blocks of stepValue numbers in a control table
 * row and counting through them in memory. getNextValue goes to the database only when the counter
 * reaches the reserved maximum. The refill runs as one transaction: on the first successful pass
 * it creates the table if absent, then adds stepValue to the key's row (inserting the row if
 * missing) and reads the new total back. markCurrentValueFromDB turns that total into the block's
 * range.
 */
package com.hp.core.control.id;

import com.hp.core.jdbc.ConnectionProvider;
import com.hp.core.jdbc.JdbcUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HiLoIdGenerBean  {
	private static final Log logger = LogFactory.getLog(HiLoIdGenerBean.class); 

	public static final String HI_LO_TABLE_NAME = "HI_LO";

	public static final String HI_LO_TABLE_COL_TABLE_NAME = "tn";

	public static final String HI_LO_TABLE_COL_KEY_VALUE = "value";

	/**
	 * Last id handed out; ids from currentValue+1 up to checkMaxValue remain available without a
	 * database call.
	 */
	volatile int currentValue;

	/**
	 * Upper end of the reserved block; both fields start at 0, so the first call always refills.
	 */
	private volatile int checkMaxValue;

	private final int stepValue;

	final String keyName;

	final String tableName;

	final String selectHiloTableSql;

	final String updateSql;

	final String insertInfoSql;

	/**
	 * Cleared only after a commit succeeds, so the table check repeats until one refill goes
	 * through.
	 */
	private boolean needInitIdSerial;

	/**
	 * Key names are stored in a varchar(50) column and totals in an integer column, both not null.
	 */
	static final String getCreateTableString(String tableName) {
		return "create table " + tableName + " (" + HI_LO_TABLE_COL_TABLE_NAME + " varchar(50)  not null,"
				+ HI_LO_TABLE_COL_KEY_VALUE + " integer   not null )";
	}

	public HiLoIdGenerBean(String keyName, String tableName, int stepValue,
			boolean supportForUpdate) {
		this.keyName = keyName;
		this.currentValue = 0;
		this.checkMaxValue = 0;

		this.tableName = tableName;

		// the key name is bound as a statement parameter
		this.selectHiloTableSql = "select " + HI_LO_TABLE_COL_KEY_VALUE + " from " + tableName
				+ " where " + HI_LO_TABLE_COL_TABLE_NAME + "=?"
				+ (supportForUpdate ? " for update" : "");

		// The increment is done in SQL on the stored value, so the row is raised without first
		// reading it into Java.
		this.updateSql = "update " + tableName + " set " + HI_LO_TABLE_COL_KEY_VALUE + "="
				+ HI_LO_TABLE_COL_KEY_VALUE + " + ?  where " + HI_LO_TABLE_COL_TABLE_NAME + "=?";

		this.insertInfoSql = "insert into " + tableName + "(" + HI_LO_TABLE_COL_KEY_VALUE + ","
				+ HI_LO_TABLE_COL_TABLE_NAME + " ) values(?,  ?)";

		this.stepValue = stepValue;
		this.needInitIdSerial = true;
	}

	public  synchronized long getNextValue(ConnectionProvider connectionProvider) {

		// Example with stepValue 10 and no row: the insert stores 10 and the select reads 10, so
		// currentValue becomes 0 and checkMaxValue 10, and this call returns 1. Later calls return
		// 2 to 10, then the eleventh finds 10 >= 10, raises the row to 20 and returns 11.
		if (this.currentValue >= this.checkMaxValue) {

			Connection connection = null;
			try {
				connection = connectionProvider.getConnection();
				doTransDbProcess(connection);
			} catch (SQLException e) {
				// Connection and SQL failures surface unchecked, and currentValue is not
				// incremented on this path.
				throw new RuntimeException("get nextSerialNum Error :" + e.getMessage(), e);
			} finally {
				if (connection != null) {
					try {
						connection.close();
					} catch (SQLException e) {
						// ignor
					}
				}
			}
		}

		this.currentValue++;
		return this.currentValue;

	}

	private final void doTransDbProcess(Connection connection) throws SQLException {

		// Auto-commit is switched off so the update or insert and the select commit together, and
		// it is restored only if it was on before.
		boolean oldAutoCommit = connection.getAutoCommit();
		try {

			if (oldAutoCommit) {
				connection.setAutoCommit(false);
			}
			if (needInitIdSerial) {
				checkTable(connection);
			}
			remarkStepMaxValue(connection);

			this.markCurrentValueFromDB(checkCurrentValue(connection));

			connection.commit();
			needInitIdSerial = false;

		} catch (RuntimeException re) {
			rollbackConnection(connection);
			throw re;
		} catch (SQLException exception) {
			rollbackConnection(connection);
			throw exception;
		} catch (Throwable e) {
			rollbackConnection(connection);
			throw new RuntimeException(e);

		} finally {
			if (oldAutoCommit) {
				try {
					connection.setAutoCommit(oldAutoCommit);
				} catch (SQLException ep) {
					for (SQLException e1 = ep; e1 != null; e1 = e1.getNextException()) {
						logger.info("Database Change Auto Commit Error : SQLState= " + e1.getSQLState() + " ErrorCode=" + e1.getErrorCode()
								+ " Message=" + e1.getMessage());
					}
					logger.error("StackTrace:" + ep);
				}
			}
		}
	}

	private void markCurrentValueFromDB(int v) {

		// The value read is the top of the block just reserved, so the block starts one step below
		// it.
		this.currentValue = v - stepValue;

		this.checkMaxValue = v;

	}

	private static void rollbackConnection(Connection connection) {
		JdbcUtil.rollbackConnection(connection);
	}

	/**
	 * Check and creation errors are logged as fatal and rethrown unchecked; the table is created
	 * on the same connection, inside the refill transaction.
	 */
	void checkTable(Connection connection) {
		boolean tableExists = true;
		try {

			tableExists = JdbcUtil.checkTableExists(connection, tableName);
		} catch (SQLException e) {
			AutoIdGeneratorFactroy.logger.fatal("表檢查錯誤！", e);
			throw new RuntimeException("表檢查錯誤！", e);
		}

		if (!tableExists) {
			try {

				JdbcUtil.doExecuteSQL(connection, getCreateTableString(tableName));

			} catch (Exception e) {
				logger.fatal("應用系統建立表" + tableName + "時候錯誤！", e);
				throw new RuntimeException("應用系統建立表" + tableName + "時候錯誤！", e);
			}
		}
	}

	private boolean remarkStepMaxValue(Connection con) throws SQLException {
		PreparedStatement pstmt;
		int updateNumber;
		pstmt = con.prepareStatement(updateSql);
		try {
			pstmt.setInt(1, stepValue);
			pstmt.setString(2, keyName);

			updateNumber = pstmt.executeUpdate();
		} finally {
			pstmt.close();
		}
		// No row matched the key, so a new row is inserted already holding stepValue, the first
		// block's top.
		if (updateNumber == 0) {
			pstmt = con.prepareStatement(insertInfoSql);
			try {
				pstmt.setInt(1, stepValue);
				pstmt.setString(2, keyName);
				updateNumber = pstmt.executeUpdate();
			} finally {
				pstmt.close();
			}
		}
		// True only when exactly one row changed; duplicate rows for one key would raise the
		// update count above one.
		if (updateNumber == 1) {
			return true;
		} else {
			return false;
		}

	}

	private int checkCurrentValue(Connection connection) throws SQLException {

		
		PreparedStatement st = connection.prepareStatement(selectHiloTableSql);

		ResultSet rs = null;
		int max;
		try {
			st.setString(1, keyName);
			rs = st.executeQuery();

			// Only the first matching row is read; a missing row yields 0.
			if (rs.next()) {
				max = rs.getInt(1);
			} else {
				max = 0;
			}
		} finally {
			if (rs != null) {

				try {
					rs.close();
				} catch (SQLException sqlE) {

					AutoIdGeneratorFactroy.logger.warn("Close Error .", sqlE);
				}
			}
			if (st != null) {
				try {
					st.close();
				} catch (SQLException sqlE) {
					AutoIdGeneratorFactroy.logger.warn("Close Error .", sqlE);
				}
			}
		}

		return max;
	}
}
