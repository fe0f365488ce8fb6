/*
 * Sets up a runtime context for Hibernate-backed queries: the constructor stores a fresh
 * AssociationPath under a class-name key and registers the event listeners that react to
 * query-building events. AssociationPath caches DetachedCriteria sub-criteria by dotted
 * association path, so walking the same path twice hands back the same sub-criteria instead of
 * creating a second one.
 */
package com.hp.xquery.hibernate3;

import com.hp.xquery.RuntimeContext;

import java.util.HashMap;
import java.util.Map;

import org.hibernate.criterion.DetachedCriteria;

public class HibernateRuntimeContext extends RuntimeContext {

    /**
     * Key under which the AssociationPath is stored, taken from the nested class's fully qualified
     * name.
     */
    public static final String ASSOCIATION_PATH = AssociationPath.class.getName();

    public HibernateRuntimeContext() {
        set(ASSOCIATION_PATH, new AssociationPath());

        addEventListener(new CreateSimpleQueryEventListener());
        addEventListener(new OrderEventListener());
        addEventListener(new AddPropertyConditionEventListener());
        addEventListener(new AddNotExpressionFilterEventListener());
        addEventListener(new AddJunctionEventListener());
        addEventListener(new SetRowCountSubjectEventListener());
        addEventListener(new SetAggregateSubjectEventListener());
        addEventListener(new SetCountSubjectEventListener());
    }

    public AssociationPath getAssociationPath() {
        return (AssociationPath) get(ASSOCIATION_PATH);
    }

    public static class AssociationPath {
        /**
         *  association path (e.g. address.city) to its criteria
         */
        Map map = new HashMap();

        public void set(String associationPath, DetachedCriteria criteria) {
            map.put(associationPath, criteria);
        }

        public boolean contains(String associationPath) {
            return map.containsKey(associationPath);
        }

        public DetachedCriteria get(String associationPath) {
            return (DetachedCriteria) map.get(associationPath);
        }

        /**
         * Walks the dotted path, reusing known sub-criteria and creating the missing ones.
         */
        public DetachedCriteria getOrCreate(String associationPath, DetachedCriteria main) {
            String[] paths = associationPath.split("\\.");
            String path = "";
            DetachedCriteria association = main;
            // Example for "address.city": path becomes "address", which is missing, so
            // main.createCriteria("address") is cached under it, then "address.city" gets a child
            // of that criteria; a later "address.zip" reuses the cached "address" criteria and
            // only adds "zip".
            for (int i = 0; i < paths.length; i++) {
                if(path.length() != 0) {
                    path += ".";
                }
                path += paths[i];
                if (contains(path)) {
                    association = get(path);
                } else {
                    // Each new sub-criteria hangs off the previous step's criteria, so the nesting
                    // mirrors the path.
                    association = association.createCriteria(paths[i]);
                    map.put(path, association);
                }
            }
            return association;
        }
    }
}
