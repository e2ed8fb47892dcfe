/*
 * Builds a money-update message for one client but does not send it. Every message carries ok and
 * uid, and MoneyDB.gold also adds a msg text, type "4" and the client's current gold as a string.
 */
package single_server.module.money;

import single_server.module.client.Client;
import single_server.protocol.Message;
import single_server.protocol.impl.MessageUpdateUserBaseInfo;

/** ***************************************************
 *
 * @title: DoMoney.java
 * @content: 操作金币相关的方法
 **************************************************** */
public class DoMoney {
	
	/**
	 * @Title: sendUpdateMoneyMsg 
	 * @Description: 生成通知更新金钱的消息
	 * @param moneyType
	 */
	public static Message sendUpdateMoneyMsg(Client client, int moneyType){
		MessageUpdateUserBaseInfo msg = new MessageUpdateUserBaseInfo();
		msg.addParam("ok", "1");
		msg.addParam("uid", client.uid);
		switch(moneyType){
		case MoneyDB.gold:
			msg.addParam("msg", "\ufffd\ufffd\ufffd\u00bd\ufffd\ufffd");
			msg.addParam("type", "4");
			msg.addParam("gold", client.gold + "");
			break;
		// Diamond and any other type add nothing beyond ok and uid.
		case MoneyDB.diamond:
			break;
		}
		return msg;
	}
}
