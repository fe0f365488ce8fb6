/*
 * Checks that the shared Spring context wires a data source, a paginator, an id generator factory
 * and a query DAO. It then uses that DAO to search the seeded Items by SimpleQuery, plain query,
 * raw HQL and through its Querier interface. All searches run in the transaction seedItems opens,
 * which the final commit closes.
 */
package com.hp.util.dao.hibernate;

import static com.hp.testing.Db.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.hp.core.control.id.AutoIdGeneratorFactroy;
import com.hp.testing.Db;
import com.hp.util.Page;
import com.hp.util.Paginator;
import com.hp.util.Querier;
import com.hp.util.SpringApplicationContext;
import com.hp.xquery.PlainQuery;
import com.hp.xquery.SimpleQuery;
import com.hp.xquery.Symbol;
import com.hp.xquery.filters.PropertyCondition;

import example.Item;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.context.ApplicationContext;

public class HibernateQueryDaoTest {

	@Test
	public void contextWiresTheQueryDaoThatFindsAnyEntity() {
		ApplicationContext context = SpringApplicationContext.getContext();
		// Repeated calls return the same context instance.
		assertSame(context, SpringApplicationContext.getContext());
		assertTrue(context.getBean("dataSource") instanceof DataSource);
		assertTrue(context.getBean("paginator") instanceof Paginator);
		assertTrue(context.getBean("idGeneratorFactory") instanceof AutoIdGeneratorFactroy);
		HibernateQueryDao queryDao = (HibernateQueryDao) context.getBean("queryDao");
		Db.seedItems();

		SimpleQuery query = queryDao.createQuery(Item.class).addCondition(new PropertyCondition("quantity", Symbol.GT, 4)).addOrder("quantity");
		assertEquals("elder,fig,grape", names(queryDao.find(query)));
		// Quantities 5, 6 and 7 match, so at size 2 page 1 holds only the third, grape.
		Page page = queryDao.find(query, 1, 2);
		assertEquals(3, page.getTotalNumberOfElements());
		assertEquals("grape", names(page.getThisPageElements()));
		assertEquals("date", names(queryDao.find(new PlainQuery("from Item where quantity = 4"))));
		assertEquals("cherry,grape", names(queryDao.findByHQL("from Item where quantity in (3, 7) order by quantity")));

		Querier querier = queryDao;
		// Page 1 of size 5 over the seven seeded rows holds the last two.
		page = querier.find(Item.class, 1, 5);
		assertEquals(7, page.getTotalNumberOfElements());
		assertEquals(2, page.getThisPageElements().size());
		// addOrder with false sorts descending, so quantities 2 and 1 come out as banana, apple.
		query = querier.createSimpleQuery(Item.class).addCondition(new PropertyCondition("quantity", Symbol.LT, 3)).addOrder("quantity", false);
		assertEquals("banana,apple", names(querier.find(query, 0, 5).getThisPageElements()));
		Db.commit();
	}
}
