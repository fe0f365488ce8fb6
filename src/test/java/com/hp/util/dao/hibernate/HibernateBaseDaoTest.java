/*
 * Drives the Item DAO through save, persist, load, get, update, saveOrUpdate, refresh and every
 * delete overload against the seeded database. The work spans three transactions, opened by
 * seedItems or Db.begin and closed by Db.commit, so each later block reads what the earlier one
 * committed.
 */
package com.hp.util.dao.hibernate;

import static com.hp.testing.Db.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.hp.testing.Db;
import com.hp.xquery.PlainQuery;

import example.Item;
import example.ItemDao;
import example.Owner;

import java.util.Arrays;

import org.hibernate.Session;
import org.junit.Test;

public class HibernateBaseDaoTest {

	@Test
	public void daoWritesReadsAndDeletesItsEntity() {
		ItemDao dao = new ItemDao();
		dao.setSessionFactory(Db.sessionFactory());
		Session session = Db.seedItems();
		Owner ann = (Owner) session.get(Owner.class, 1L);
		Item kiwi = new Item(8L, "kiwi", 8, ann);
		assertEquals(8L, dao.save(kiwi));
		dao.persist(new Item(9L, "lime", 9, ann));
		assertEquals("lime", dao.load(9L).getName());
		assertNull(dao.get(99L));
		Db.commit();

		session = Db.begin();
		kiwi.setQuantity(80);
		dao.update(kiwi);
		// Id 9 already exists, so its quantity is updated to 90, while id 10 is new and is
		// inserted.
		dao.saveOrUpdate(new Item(9L, "lime", 90, ann));
		dao.saveOrUpdate(new Item(10L, "melon", 10, ann));
		Db.commit();

		session = Db.begin();
		kiwi = dao.get(8L);
		assertEquals(Integer.valueOf(80), kiwi.getQuantity());
		assertEquals(Integer.valueOf(90), dao.get(9L).getQuantity());
		// The bulk HQL update bypasses the session, so kiwi still holds 80 in memory until refresh
		// rereads the row as 0.
		session.createQuery("update Item set quantity = 0 where id = 8").executeUpdate();
		dao.refresh(kiwi);
		assertEquals(Integer.valueOf(0), kiwi.getQuantity());

		dao.delete(kiwi);
		dao.delete(9L);
		dao.delete(new Long[] { 1L, 2L });
		dao.delete(Arrays.asList(dao.get(3L), dao.get(4L)));
		try {
			// The cast picks the array overload, and a null array must raise
			// IllegalArgumentException.
			dao.delete((Long[]) null);
			fail();
		} catch (IllegalArgumentException expected) {
		}
		// Seven seeded rows plus ids 8, 9 and 10 make ten, and six deletes leave four. Of those,
		// quantities 6, 7 and 10 pass the filter.
		assertEquals(4, dao.getAll().size());
		assertEquals("fig,grape,melon", names(dao.find(new PlainQuery("from Item where quantity > 5 order by quantity"))));
		Db.commit();
	}
}
