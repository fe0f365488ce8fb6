package com.hp.xquery;

/**
 * The entities of a class themselves, the default subject of a SimpleQuery.
 */
public class EntitySubject extends AbstractSubject {
	private static final long serialVersionUID = 6120355829178935322L;
	private Class entityClass;

	public EntitySubject(Class entityClass) {
		this.entityClass = entityClass;
	}

	public Class getEntityClass() {
		return entityClass;
	}
}
