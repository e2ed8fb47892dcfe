/*
 * Contract for the payment classes that Pay creates by name with a no-argument constructor.
 */
package com.jallatro.pay;

import org.velritor.lime.HaxeObject;

public interface PayInterface {
    public void init();
    public void pay(String paycode,int fare,String orderid, String uid,final HaxeObject value);
}
