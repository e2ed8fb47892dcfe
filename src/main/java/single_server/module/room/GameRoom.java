/*
 * A room keeps its betting settings, a client list and one GameTable built with it, and passes
 * timer ticks to that table. speedDatesAI takes two AI clients and seats the player and both AIs.
 * It then sends the player one grouped message with room, seating and AI gold data, and starts a
 * new game. The static builders only create messages, and callers send them.
 */
package single_server.module.room;

import java.util.Random;
import java.util.Vector;

import single_server.GameAIClient;
import single_server.module.client.Client;
import single_server.module.money.DoMoney;
import single_server.module.money.MoneyDB;
import single_server.module.table.GameTable;
import single_server.protocol.Message;
import single_server.protocol.impl.MessageEnterRoom;
import single_server.protocol.impl.MessageGroup;
import single_server.protocol.impl.MessageSpeedDates;

/** ***************************************************
 *
 * @title: GameRoom.java
 * @content: 房间管理类
 **************************************************** */
public class GameRoom {

	public int xoMoneyBei = 0;		//倍率
	public int xoDiFen = 0;			//底分
	public int topLoseWin = 0;		//反水
	public int taiFei = 0;			//台费

	/**
	 * The constructor does not set these, so they stay 0 unless assigned elsewhere; speedDatesAI
	 * uses them to bound AI gold.
	 */
	public int minMoney = 0;
	public int maxMoney = 0;
	public Vector<Client> clients = new Vector<Client>();

	public GameTable table = new GameTable(this);
	public String roomName = "\u0421\ufffd\u00b5\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd";

	//--------------------------------------------------------------
	//  初始化数据
	//--------------------------------------------------------------
	public GameRoom() {
		xoMoneyBei = 1;
		xoDiFen = 500;
		taiFei = 100;
	}

	//--------------------------------------------------------------
	//  定时器相关
	//--------------------------------------------------------------
	public void doTimerEvent() {
		table.onTick(); 	    //控制游戏
	}

	public void enterClient(Client c) {
		c.gameRoom = this;
		this.clients.add(c);
	}

	//创建AI并开局
	public void speedDatesAI(Client client){
		GameAIClient gameAI = GameAIClient.getInstance();
		Client clientAI1 = gameAI.getAIClient();
		Client clientAI2 = gameAI.getAIClient();
		// AI gold outside [minMoney, maxMoney) is replaced by minMoney*3 plus 0 to 16 steps of 50,
		// so minMoney 1000 gives 3000 to 3800. With both limits at 0, every value fails the test
		// and gold becomes 0 to 800; the second AI uses 15 steps, so it gets at most 700 above
		// minMoney*3.
		if(clientAI1.gold < minMoney || clientAI1.gold >= maxMoney){
			clientAI1.gold = minMoney * 3 + new Random().nextInt(17) * 50;
		}
		if(clientAI2.gold < minMoney || clientAI2.gold >= maxMoney){
			clientAI2.gold = minMoney * 3 + new Random().nextInt(15) * 50;
		}

		enterClient(clientAI1);	//添加AI1并设置房间号
		enterClient(clientAI2);	//添加AI2并设置房间号

		// Players take the first empty chairs in call order, so on an empty table the player gets
		// seat 0 and the AIs get 1 and 2. This must happen before sendSpeedDatesMsg, which reads
		// the client.gameTable set here.
		table.addClient(client);
		table.addClient(clientAI1);
		table.addClient(clientAI2);

		MessageGroup msg = new MessageGroup();
		msg.addMessage(sendEnterRoomMsg(this, client));
		Message msg0 = sendSpeedDatesMsg(client, new Client[]{client, clientAI1, clientAI2});
		

		msg.addMessage(msg0);
		Message msgx = DoMoney.sendUpdateMoneyMsg(clientAI1,MoneyDB.gold);	//通知更新金币
		msg.addMessage(msgx);
		Message msgx2 = DoMoney.sendUpdateMoneyMsg(clientAI2,MoneyDB.gold);	//通知更新金币
		msg.addMessage(msgx2);

		client.sendMessage(msg); //发送消息给用户,通知玩家准备就绪
		
		table.gameInstance.newGame();//开始游戏
	}

	/**
	 * 发送进入游戏房间的消息
	 * @param c
	 * @return
	 */
	public static Message sendEnterRoomMsg(GameRoom room, Client c) {
		MessageEnterRoom msg = new MessageEnterRoom();
		msg.addParam("ok", "1");
		msg.addParam("msg", "\ufffd\ufffd\ufffd\ubdff\ufffd\ufffd\u0279\ufffd");
		msg.addParam("groupId", "1");
		msg.addParam("roomid", "1");
		msg.addParam("roomName", room.roomName + "");
		msg.addParam("xoDiFen", room.xoDiFen + "");
		msg.addParam("xoMoneyBei", room.xoMoneyBei + "");
		return msg;
	}

	/**
	 * 获取进入房间的玩家状态
	 * @param client	需要获取进入房间状态的玩家
	 * @param c 此桌所有的玩家列表
	 * @return	返回最终的所有的Message信息
	 */
	public static Message sendSpeedDatesMsg(Client client, Client[] c){
		MessageSpeedDates msg = new MessageSpeedDates();
		GameTable table = client.gameTable;
		int pos = table.getClientIdx(client);
		msg.addParam("pos0", pos+"");	//自己位置
		int count = c.length;
		msg.addParam("count", count+"");//要广播给几个人
		int tempNum = 1;
		// Entries are numbered from 1, so the i-th player in c, including the receiver, gets
		// pos(i+1), uid(i+1) and so on. Three players give keys pos1 to pos3 with count 3, and a
		// player who is not seated gets pos -1.
		for (int j = 0; j < c.length; j++) {
			int otherPos = table.getClientIdx(c[j]);
			msg.addParam("pos" + tempNum, otherPos + "");
			String uid = c[j].uid;
			msg.addParam("uid" + tempNum, uid);
			String userHead = c[j].userHead;
			msg.addParam("userHead" + tempNum, userHead);
			String name = c[j].name;
			msg.addParam("name" + tempNum, name);
			int sex = c[j].sex;
			msg.addParam("sex" + tempNum, sex + "");
			tempNum++;
		}
		return msg;
	}
}
