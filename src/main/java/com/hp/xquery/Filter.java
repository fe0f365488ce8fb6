package com.hp.xquery;

import com.hp.xquery.interpretation.Interpretable;

/**
 * A condition of a query; the interpreter bound to it turns it into a criterion.
 */
public interface Filter extends Interpretable {

}
