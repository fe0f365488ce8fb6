package com.hp.testing;

import example.ItemDao;

import org.hibernate.Session;
import org.junit.After;
import org.junit.Before;

/**
 * Base of the tests that run inside one transaction over the seven items of Db.
 */
public abstract class ItemFixture {
	protected Session session;
	protected ItemDao dao = new ItemDao();

	@Before
	public void seed() {
		session = Db.seedItems();
		dao.setSessionFactory(Db.sessionFactory());
	}

	@After
	public void end() {
		Db.commit();
	}
}
