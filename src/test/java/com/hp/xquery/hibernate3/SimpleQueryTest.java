/*
 * Checks that SimpleQuery conditions, junctions, negations, orders and projection subjects compile
 * to Hibernate criteria that select the right Items from the fixture data. The expected names
 * imply the rows: apple to grape with quantities 1 to 7, notes on apple and elder only, and bob
 * owning date, elder and fig.
 */
package com.hp.xquery.hibernate3;

import static com.hp.testing.Db.names;
import static org.junit.Assert.assertEquals;

import com.hp.testing.ItemFixture;
import com.hp.xquery.Order;
import com.hp.xquery.SimpleQuery;
import com.hp.xquery.Subjects;
import com.hp.xquery.Symbol;
import com.hp.xquery.filters.Junction;
import com.hp.xquery.filters.NotExpressionFilter;
import com.hp.xquery.filters.PropertyCondition;
import com.hp.xquery.hibernate3.criteria.HibernateCriteriaInterpreter;

import example.Item;

import org.hibernate.criterion.DetachedCriteria;
import org.junit.Test;

public class SimpleQueryTest extends ItemFixture {
	/**
	 * Runs one condition through the DAO, ordered by quantity, and joins the resulting names.
	 */
	private String find(PropertyCondition condition) {
		return names(dao.find(dao.getSimpleQuery().addCondition(condition).addOrder("quantity")));
	}

	@Test
	public void everySymbolPathJunctionNotAndOrder() {
		assertEquals("apple", find(new PropertyCondition("name", Symbol.EQ, "apple")));
		assertEquals("banana,cherry,date,elder,fig,grape", find(new PropertyCondition("name", Symbol.NE, "apple")));
		assertEquals("fig,grape", find(new PropertyCondition("quantity", Symbol.GT, 5)));
		assertEquals("apple", find(new PropertyCondition("quantity", Symbol.LT, 2)));
		assertEquals("fig,grape", find(new PropertyCondition("quantity", Symbol.GE, 6)));
		assertEquals("apple,banana", find(new PropertyCondition("quantity", Symbol.LE, 2)));
		assertEquals("banana,cherry,date,fig,grape", find(new PropertyCondition("note", Symbol.IS_NULL)));
		assertEquals("apple,elder", find(new PropertyCondition("note", Symbol.NOT_NULL)));
		assertEquals("apple,cherry,date,elder,grape", find(new PropertyCondition("name", Symbol.LIKE, "%e%")));
		// BETWEEN takes both bounds as a two-element array and includes them, so 2 to 4 gives
		// banana, cherry, date.
		assertEquals("banana,cherry,date", find(new PropertyCondition("quantity", Symbol.BETWEEN, new Object[] { 2, 4 })));
		// The order of the IN values does not matter, and the results still follow quantity.
		assertEquals("fig,grape", find(new PropertyCondition("name", Symbol.IN, new Object[] { "grape", "fig" })));
		SimpleQuery byOwner = dao.getSimpleQuery().addCondition(new PropertyCondition("owner.name", Symbol.EQ, "bob"));
		// Running the same query twice must return the same three rows, so one SimpleQuery can be
		// executed again.
		assertEquals(3, dao.find(byOwner).size());
		assertEquals(3, dao.find(byOwner).size());
		// Negating the owner condition leaves the four items bob does not own.
		assertEquals("apple,banana,cherry,grape", names(dao.find(dao.getSimpleQuery()
				.addFilter(new NotExpressionFilter(new PropertyCondition("owner.name", Symbol.EQ, "bob"))).addOrder("quantity"))));

		// (name apple OR quantity over 5) AND NOT fig first selects apple, fig and grape, then
		// drops fig. Sorting by descending quantity gives grape, apple.
		SimpleQuery query = dao.getSimpleQuery()
				.addFilter(new Junction(Symbol.OR).add(new PropertyCondition("name", Symbol.EQ, "apple"))
						.add(new PropertyCondition("quantity", Symbol.GT, 5)))
				.addFilter(new NotExpressionFilter(new PropertyCondition("name", Symbol.EQ, "fig")))
				.addOrder(Order.desc("quantity"));
		assertEquals("grape,apple", names(dao.find(query)));
		// Compiling with HibernateInterpreter and listing on the session directly must match the
		// DAO's result.
		DetachedCriteria criteria = (DetachedCriteria) query.compile(new HibernateInterpreter());
		assertEquals("grape,apple", names(criteria.getExecutableCriteria(session).list()));
	}

	/**
	 * Returns the first row of the query once it is projected through the subject.
	 */
	private Object single(com.hp.xquery.Subject subject) {
		return dao.find(dao.getSimpleQuery().setSubject(subject)).get(0);
	}

	@Test
	public void subjectsProjectTheirValue() {
		assertEquals(7, ((Number) single(Subjects.rowCount())).intValue());
		// count counts the non-null notes (2), and countDistinct counts the two owners. avg is 28
		// / 7 = 4.
		assertEquals(2, ((Number) single(Subjects.count("note"))).intValue());
		assertEquals(2, ((Number) single(Subjects.countDistinct("owner"))).intValue());
		assertEquals(4.0, ((Number) single(Subjects.avg("quantity"))).doubleValue(), 0);
		assertEquals(7, ((Number) single(Subjects.max("quantity"))).intValue());
		assertEquals(1, ((Number) single(Subjects.min("quantity"))).intValue());
		assertEquals(28, ((Number) single(Subjects.sum("quantity"))).intValue());
		// Setting the subject to null drops the projection, so all seven entities come back.
		assertEquals(7, dao.find(dao.getSimpleQuery().setSubject(Subjects.rowCount()).setSubject(null)).size());
	}

	@Test
	public void criteriaInterpreterCompilesItsOwnContext() {
		HibernateCriteriaInterpreter interpreter = new HibernateCriteriaInterpreter();
		// The query is built on the interpreter's own runtime context. A PropertyCondition with a
		// null property nests other conditions under OR and NOT.
		SimpleQuery query = new SimpleQuery(Item.class, interpreter.createRuntimeContext());
		query.addCondition(new PropertyCondition(null, Symbol.OR, new PropertyCondition[] {
				new PropertyCondition("quantity", Symbol.LE, 2), new PropertyCondition("quantity", Symbol.GE, 6) }));
		query.addCondition(new PropertyCondition(null, Symbol.NOT, new PropertyCondition("name", Symbol.EQ, "banana")));
		query.addCondition(new PropertyCondition("owner.name", Symbol.EQ, "ann"));
		query.addCondition(new PropertyCondition("owner.id", Symbol.EQ, 1L));
		query.addOrder("quantity", false);
		// Ann owns apple, banana, cherry and grape. Quantity at most 2 or at least 6 keeps apple,
		// banana and grape, and excluding banana with a descending sort leaves grape, apple.
		DetachedCriteria criteria = (DetachedCriteria) query.compile(interpreter);
		assertEquals("grape,apple", names(criteria.getExecutableCriteria(session).list()));
	}
}
