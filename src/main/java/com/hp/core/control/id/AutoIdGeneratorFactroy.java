/*
 * Hands out one cached IdGenerator per key name, each backed by a HiLoIdGenerBean that reserves
 * blocks of ids in a shared control table. A generator's getNextValue passes the bean a provider
 * that opens a new DataSource connection, which the bean closes after each refill. The shorter
 * constructors default to the HI_LO table and to row locking with for update.
 */
package com.hp.core.control.id;

import com.hp.core.jdbc.ConnectionProvider;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AutoIdGeneratorFactroy {
	final static Log logger = LogFactory.getLog(AutoIdGeneratorFactroy.class);

	DataSource dataSource;

	boolean supportForUpdate;

	private String controlTableName;

	private Map controlMap = new HashMap();

	public AutoIdGeneratorFactroy(DataSource dataSource, boolean supportForUpdate,
			String controlTableName) {
		this.dataSource = dataSource;
		this.supportForUpdate = supportForUpdate;
		this.controlTableName = controlTableName;
	}

	public AutoIdGeneratorFactroy(DataSource dataSource, boolean supportForUpdate) {
		this(dataSource, supportForUpdate, HiLoIdGenerBean.HI_LO_TABLE_NAME);
	}

	public AutoIdGeneratorFactroy(DataSource dataSource) {
		this(dataSource, true);
	}

	/**
	 * Synchronized so two threads asking for the same new key cannot each create their own bean
	 * and counter.
	 */
	public synchronized IdGenerator getIdGenerator(String keyName, int stepValue) {
		if (stepValue <= 0) {
			throw new IllegalArgumentException("步進長度必須大於0．．．．");
		}
		// A cached generator is returned as is, so a later call for the same key with a different
		// stepValue keeps the first step.
		IdGenerator generator = (IdGenerator) controlMap.get(keyName);
		if (generator == null) {
			final HiLoIdGenerBean bean = new HiLoIdGenerBean(keyName, controlTableName, stepValue,
					supportForUpdate);
			generator = new IdGenerator() {
				public long getNextValue() {
					return bean.getNextValue(new ConnectionProvider() {
						public Connection getConnection() throws SQLException {
							return dataSource.getConnection();
						}
					});
				}
			};
			controlMap.put(keyName, generator);

		}
		return generator;
	}

}
