package com.hp.testing;

import com.hp.util.SpringApplicationContext;

import example.Item;
import example.Owner;

import java.util.Iterator;
import java.util.List;

import org.hibernate.Session;
import org.hibernate.SessionFactory;

/**
 * The tests' access to the batch context's database, and their seven items: apple to grape, with
 * quantities 1 to 7; banana to cherry and grape belong to ann with apple, date to fig to bob.
 */
public final class Db {
	public static SessionFactory sessionFactory() {
		return (SessionFactory) SpringApplicationContext.getContext().getBean("sessionFactory");
	}

	public static Session begin() {
		Session session = sessionFactory().getCurrentSession();
		if (session.getTransaction().isActive()) {
			session.getTransaction().rollback();
			session = sessionFactory().getCurrentSession();
		}
		session.beginTransaction();
		return session;
	}

	public static void commit() {
		sessionFactory().getCurrentSession().getTransaction().commit();
	}

	/** Replaces all items and owners with the seven items; leaves a transaction open. */
	public static Session seedItems() {
		Session session = begin();
		session.createQuery("delete from Item").executeUpdate();
		session.createQuery("delete from Owner").executeUpdate();
		Owner ann = new Owner(1L, "ann");
		Owner bob = new Owner(2L, "bob");
		session.save(ann);
		session.save(bob);
		String[] names = { "apple", "banana", "cherry", "date", "elder", "fig", "grape" };
		for (int i = 0; i < names.length; i++) {
			Item item = new Item(Long.valueOf(i + 1), names[i], Integer.valueOf(i + 1), i >= 3 && i <= 5 ? bob : ann);
			item.setNote(i == 0 ? "fresh" : i == 4 ? "dry" : null);
			session.save(item);
		}
		commit();
		return begin();
	}

	/** The items' names, joined by commas, in the list's order. */
	public static String names(List items) {
		StringBuilder text = new StringBuilder();
		for (Iterator iter = items.iterator(); iter.hasNext();) {
			text.append(text.length() == 0 ? "" : ",").append(((Item) iter.next()).getName());
		}
		return text.toString();
	}
}
