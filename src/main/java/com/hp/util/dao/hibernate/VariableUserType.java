package com.hp.util.dao.hibernate;

import com.hp.util.convert.ConversionException;
import com.hp.util.convert.Convertor;
import com.hp.util.convert.VariableConvertor;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import org.hibernate.HibernateException;
import org.hibernate.MappingException;
import org.hibernate.usertype.ParameterizedType;
import org.hibernate.usertype.UserType;

/**
 * The class VariableUserType persists a value of any type in two columns by
 * convertor: the class name of the value and the value as a string.
 * 
 * @see com.hp.util.convert.VariableConvertor
 * 
 * <br>
 * <br>
 * to register a convertor in variable user type, you should use the parameter
 * of convertors of the property type. You can set a group of fully qualified
 * classname of convertor to convertors parameter, eg
 * <p>
 * <code>
 * 	<property name="beans">
 * 		<type name="com.hp.util.dao.hibernate.VariableUserType">
 * 			<param name="convertors">com.hp.util.convert.BooleanConvertor, com.hp.util.convert.IntegerConvertor</param>
 * 		</type>
 * 		<column name="business_type" length="30"/>
 * 		<column name="business_value" length="256"/>
 * 	</property> 
 * </code>
 * </p>
 */
public class VariableUserType implements UserType, ParameterizedType {
	/**
	 * Column order is fixed: the class name, then the value text. names[0] and names[1] in
	 * nullSafeGet, and index and index + 1 in nullSafeSet, follow this order.
	 */
	private static int[] SQL_TYPES = { Types.VARCHAR, Types.VARCHAR }; // type name then value
	private static String PARAM_CONVERTORS = "convertors";
	/**
	 * Convertors named in the mapping parameters are registered on this instance.
	 */
	private VariableConvertor convertor = VariableConvertor.getInstance();

	/**
	 * the JDBC types of the type name and value columns
	 */
	public int[] sqlTypes() {
		return SQL_TYPES;
	}

	/**
	 * the class of Mapped property accessor(this property are accessed by
	 * invoking method)
	 */
	public Class returnedClass() {
		return Object.class;
	}

	public boolean equals(Object left, Object right) throws HibernateException {
		// Null equals only null; otherwise the left value's equals decides.
		return (left == null) ? right == null : left.equals(right);
	}

	/**
	 * 
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode(Object variable) throws HibernateException {
		return variable.hashCode();
	}

	/**
	 * @param names
	 *            be of size 2. the first is the column storing the type name;
	 *            second is for the value
	 */
	public Object nullSafeGet(ResultSet resultSet, String[] names, Object owner)
			throws HibernateException, SQLException {
		String typeName = resultSet.getString(names[0]);
		String value = resultSet.getString(names[1]);
		// A null type column means a null property, whatever the value column holds.
		if (typeName == null) {
			return null;
		}
		try {
			// The stored name is loaded with this class's loader, so the type must be visible to
			// it. Any load or convert failure is rethrown with the stored pair in the message.
			Class type = this.getClass().getClassLoader()
					.loadClass(typeName);
			return convertor.convert(value, type);
		} catch (Exception e) {
			throw new HibernateException(
					"couldn't covert variable from database record [" + typeName + "|" + value
							+ "]. ", e);
		}
	}

	public void nullSafeSet(PreparedStatement preparedStatement, Object value,
			int index) throws HibernateException, SQLException {
		// Both columns are set to null, which nullSafeGet reads back as null.
		if (value == null) {
			preparedStatement.setNull(index, Types.VARCHAR);
			preparedStatement.setNull(index + 1, Types.VARCHAR);
			return;
		}
		String text;
		try {
			// Converting first means a failure leaves neither column set.
			text = (String) convertor.convert(value, String.class);
		} catch (ConversionException e) {
			throw new HibernateException(
					"couldn't covert a " + value.getClass().getName() + " to string. ", e);
		}

		// The runtime class name is stored, so reading back needs a convertor that turns text into
		// that exact class.
		preparedStatement.setString(index, value.getClass().getName());
		preparedStatement.setString(index + 1, text);
	}

	public Object deepCopy(Object variable) throws HibernateException {
		// TODO, maybe should support the cloneable interface.
		return variable;
	}

	/**
	 * 
	 * 
	 * @see org.hibernate.usertype.UserType#isMutable()
	 */
	public boolean isMutable() {
		// Immutability is declared and deepCopy returns the same object, so a value changed in
		// place is not seen as dirty. Replace the value instead.
		return false;
	}

	public Serializable disassemble(Object value) throws HibernateException {
		// The value must be Serializable to be cached, otherwise the cast fails.
		return (Serializable) value;
	}

	public Object assemble(Serializable cached, Object owner)
			throws HibernateException {
		return cached;
	}

	public Object replace(Object original, Object target, Object owner)
			throws HibernateException {
		return original;
	}

	public void setParameterValues(Properties parameters) {
		// Only the convertors parameter is read; other parameters are ignored.
		for (Iterator iter = parameters.entrySet().iterator(); iter.hasNext();) {
			Map.Entry entry = (Map.Entry) iter.next();

			//	<param name="convertors">com.hp.util.convert.BooleanConvertor,
			// com.hp.util.convert.IntegerConvertor</param>
			if (PARAM_CONVERTORS.equals(entry.getKey())) {
				String cvtrClsNames = (String) entry.getValue();
				// The parameter holds comma-separated class names, each trimmed. Each class needs
				// a public no-argument constructor and must implement Convertor. Failures become
				// MappingException, except a wrong type, which fails the cast.
				for (StringTokenizer st = new StringTokenizer(cvtrClsNames, ","); st
						.hasMoreTokens();) {
					String cvtrClsName = st.nextToken().trim();
					try {
						Class cvtrCls = this.getClass().getClassLoader()
								.loadClass(cvtrClsName);
						
						Convertor cvtr = (Convertor) cvtrCls.newInstance();

						convertor.registerConvertor(cvtr);
					} catch (ClassNotFoundException e) {
						throw new MappingException(
								"Invalid hibernate UserType params " + entry + ", can't found class "
										+ cvtrClsName + " in classpath", e);
					} catch (InstantiationException e) {
						throw new MappingException(
								"Invalid hibernate UserType params" + entry
										+ ", can't create a instance of class " + cvtrClsName
										+ ". Do it have a public constructor with none parameters?", e);
					} catch (IllegalAccessException e) {
						throw new MappingException(
								"Invalid hibernate UserType params" + entry + ", can't access the class "
										+ cvtrClsName + " or it's constructor", e);
					}
				}
			}
		}
	}
}
