/*
 * Supplies a JDBC connection on demand; HiLoIdGenerBean closes each one it obtains.
 */
package com.hp.core.jdbc;

import java.sql.Connection;
import java.sql.SQLException;

public interface ConnectionProvider {
	Connection getConnection() throws SQLException;
}
