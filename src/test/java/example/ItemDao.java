/*
 * Wraps HibernateBaseDao's object-typed methods with Item-typed ones and casts the results of get
 * and load back to Item. getEntityType names Item as the entity for the base class.
 */
package example;

import com.hp.util.dao.hibernate.HibernateBaseDao;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

/**
 * A caller's DAO over Item.
 */
public class ItemDao extends HibernateBaseDao {
	private static final long serialVersionUID = 1L;

	public Class getEntityType() {
		return Item.class;
	}

	public Serializable save(Item item) {
		return saveObject(item);
	}

	public void persist(Item item) {
		persistObject(item);
	}

	public Item get(Long id) {
		return (Item) getObject(id);
	}

	public Item load(Long id) {
		return (Item) loadObject(id);
	}

	public void update(Item item) {
		updateObject(item);
	}

	public void saveOrUpdate(Item item) {
		saveOrUpdateObject(item);
	}

	public void refresh(Item item) {
		refreshObject(item);
	}

	/**
	 * The four delete overloads differ only by argument type, so a null argument needs a cast to
	 * choose one, as the test's (Long[]) null does.
	 */
	public void delete(Item item) {
		deleteObject(item);
	}

	public void delete(Long id) {
		deleteObjectById(id);
	}

	public void delete(Long[] ids) {
		deleteObjectsById(ids);
	}

	public void delete(Collection items) {
		deleteObjects(items);
	}

	public List getAll() {
		return getAllObjects();
	}
}
