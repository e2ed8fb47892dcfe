/*
 * Runs on the UnicomPay handler to pass the order id left by OrderIdFetcher to onOrderCreated.
 */
package com.jallatro.pay.unicom;

final class OrderPostTask implements Runnable {
	
	private OrderIdFetcher task;
	
	OrderPostTask(OrderIdFetcher task) {
		this.task = task;
	}
	
	public void run() {
		this.task.owner.onOrderCreated(this.task.owner.orderId);
	}
}
