/*
 * Carries an order added to a query, raised by SimpleQuery.addOrder through its runtime context's
 * onAddOrder.
 */
package com.hp.xquery.event;

import com.hp.xquery.Order;
import com.hp.xquery.Query;

public class AddOrderEvent extends AbstractEvent {
	private static final long serialVersionUID = 1477822684042862946L;
	private Order order;
	public AddOrderEvent(Order order,Query query){
		super(query);
		this.order = order;
	}
	
	public Order getOrder(){
		return order;
	}
}
