/*
 * Holds one static application context for the process. getContext loads it from
 * batchApplicationContext.xml on the classpath on first use, unless setContext supplied one
 * earlier.
 */
package com.hp.util;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class SpringApplicationContext {
    private static ApplicationContext context;

    public static ApplicationContext getContext() {
        // Once a context exists, later calls return it without reloading; setting null makes the
        // next call load from the file again.
        if(context == null) {
            context = new ClassPathXmlApplicationContext("batchApplicationContext.xml");
        }
        return context;
    }

    public static void setContext(ApplicationContext context) {
        SpringApplicationContext.context = context;
    }
}
