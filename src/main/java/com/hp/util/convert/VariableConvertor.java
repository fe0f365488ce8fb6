/*
 * A front convertor that routes each conversion to a registered convertor. getInstance registers
 * the five built-in convertors into a static registry keyed by convertor class. The convertor
 * found for a (from, to) pair goes into a static cache, filled by both doSupports and doConvert,
 * so later conversions of that pair skip the registry scan. Already-compatible values and null
 * never reach the registry, because AbstractConvertor.convert and doConvert return them first.
 */
package com.hp.util.convert;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Dispatches to registered convertors. Registry and cache are static, so all instances and threads
 * share them.
 */
public class VariableConvertor extends AbstractConvertor {
    /**
     * registry: 转换器类 -> 转换器
     * cache: 转换 (from, to) -> 转换器
     */
    private static Map registry = new ConcurrentHashMap();
    private static Map cache = new ConcurrentHashMap();

    private VariableConvertor() {}

    protected boolean doSupports(Class from, Class to) {
        // The registry's iteration order decides which convertor wins when several support a pair.
        for (Iterator iter = registry.values().iterator(); iter.hasNext();) {
            Convertor cvtr = (Convertor) iter.next();
            if (cvtr.supports(from, to)) {
                cache.put(Conversion.create(from, to), cvtr);
                return true;
            }
        }
        return false;
    }

    protected Object doConvert(Object value, Class toClass) throws ConversionException {
        if (value == null) {
            return null;
        }
        // The key uses the value's runtime class, so a value of a subclass is cached under its own
        // entry.
        Conversion conv = Conversion.create(value.getClass(), toClass);
        if (cache.containsKey(conv)) {
            Convertor cvtr = (Convertor) cache.get(conv);
            // The cached convertor runs its own convert, which repeats the null and assignability
            // checks.
            return cvtr.convert(value, toClass);
        }
        for (Iterator iter = registry.values().iterator(); iter.hasNext();) {
            Convertor cvtr = (Convertor) iter.next();
            if (cvtr.supports(value.getClass(), toClass)) {
                cache.put(conv, cvtr);
                return cvtr.convert(value, toClass);
            }
        }
        throw new ConversionException(new UnsupportedOperationException(this.getClass() + " can't convert " + value + " to " + toClass.getName()));
    }

    public void registerConvertor(Convertor convertor) {
        // A second convertor of a class already present is ignored, so the first registered
        // instance stays in use.
        if (!registry.containsKey(convertor.getClass())) {
            registry.put(convertor.getClass(), convertor);
        }
    }
    

    /**
     * Each call makes a new instance but registers into the shared registry, so after the first
     * call these registrations change nothing.
     */
    public static synchronized VariableConvertor getInstance() {
        VariableConvertor variableConvertor = new VariableConvertor();

        variableConvertor.registerConvertor(new IntegerConvertor());
        variableConvertor.registerConvertor(new LongConvertor());
        variableConvertor.registerConvertor(new BooleanConvertor());
        variableConvertor.registerConvertor(new DateConvertor());
        variableConvertor.registerConvertor(new BigDecimalConvertor());

        return variableConvertor;
    }

    static class Conversion {
        private Class toClass;
        private Class fromClass;

        private Conversion(Class from, Class to) {
            this.toClass = to;
            this.fromClass = from;
        }

        public boolean equals(Object o) {
            if (o == null) {
                return false;
            }
            if (!(o instanceof Conversion)) {
                return false;
            }
            Conversion that = (Conversion) o;
            // Two keys are equal only when both classes match. Order matters, so (String, Integer)
            // differs from (Integer, String).
            if (this.toClass.equals(that.toClass) && this.fromClass.equals(that.fromClass)) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            // The two classes are weighted differently, so a swapped pair does not share a hash by
            // symmetry.
            return toClass.hashCode() * 37 + fromClass.hashCode() * 17;
        }

        public static Conversion create(Class from, Class to) {
            return new Conversion(from, to);
        }
    }
}
