/*
 * Shows the library end to end inside a logged business process. It takes the session factory, the
 * id generator factory and the paginator from the Spring context, saves an owner and six items in
 * one transaction, and prints two pages of a descending query. The owner and the items draw their
 * ids from the same generator.
 */
package example;

import com.hp.core.control.id.AutoIdGeneratorFactroy;
import com.hp.core.control.id.IdGenerator;
import com.hp.log.LogMemo;
import com.hp.log.LogMemoSingleFile;
import com.hp.log.LoggerUtility;
import com.hp.util.Page;
import com.hp.util.Paginator;
import com.hp.util.SpringApplicationContext;
import com.hp.xquery.Symbol;
import com.hp.xquery.filters.PropertyCondition;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.context.ApplicationContext;

/**
 * The library as a caller uses it: the batch context, ids from the hi/lo generator, a DAO, a page
 * of a query, the paginator, all framed by a business-process log.
 */
public class Example {
	/**
	 * Supplies the log memo, a single file named example, for the business-process log.
	 */
	static class ExampleLogger extends LoggerUtility {
		protected LogMemo createLogMemo() {
			return new LogMemoSingleFile("example");
		}
	}

	public static void main(String[] args) {
		ExampleLogger log = new ExampleLogger();
		log.startBizProcess("stock report");
		ApplicationContext context = SpringApplicationContext.getContext();
		SessionFactory sessionFactory = (SessionFactory) context.getBean("sessionFactory");
		ItemDao dao = new ItemDao();
		dao.setSessionFactory(sessionFactory);
		IdGenerator ids = ((AutoIdGeneratorFactroy) context.getBean("idGeneratorFactory")).getIdGenerator("item", 10);

		Session session = sessionFactory.getCurrentSession();
		session.beginTransaction();
		Owner owner = new Owner(Long.valueOf(ids.getNextValue()), "ann");
		session.save(owner);
		String[] names = { "apple", "banana", "cherry", "date", "elder", "fig" };
		for (int i = 0; i < names.length; i++) {
			// Quantities run 0, 10, ..., 50, so five items pass the quantity >= 10 filter below.
			dao.save(new Item(Long.valueOf(ids.getNextValue()), names[i], Integer.valueOf(i * 10), owner));
		}
		log.info("saved " + names.length + " items");

		// In descending quantity order, page 0 of size 3 holds fig, elder and date, out of 5 in
		// total.
		Page page = dao.find(dao.getSimpleQuery().addCondition(new PropertyCondition("quantity", Symbol.GE, 10))
				.addOrder("quantity", false), 0, 3);
		System.out.println("items with quantity >= 10: " + page.getTotalNumberOfElements());
		System.out.println("page 0: " + page.getThisPageElements());
		// Moving to the next page number leaves cherry and banana.
		page = ((Paginator) context.getBean("paginator")).getNewPage(page, page.getNextPageNumber(), 3);
		System.out.println("page 1: " + page.getThisPageElements());
		// The transaction opened before the saves ends only after both pages are read, and the
		// logged process closes after it.
		session.getTransaction().commit();
		log.endBizProcess();
	}
}
