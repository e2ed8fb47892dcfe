/*
 * A three-seat table that owns the Chair array, a DdzHappyLogic game instance and a DdzFapai, all
 * linked back to it in the constructor, plus a queue of delayed messages. Each tick runs the game
 * logic first and then flushes delayed messages, and incoming messages go to the game logic
 * through process. Players are seated with addClient, found by seat or uid, and reached by
 * broadcast helpers that send to every seated client or to all but one. Seat order wraps 0, 1, 2,
 * 0.
 */
package single_server.module.table;

import java.util.Vector;

import single_server.game.AbstractGame;
import single_server.game.logic.DdzHappyLogic;
import single_server.module.card.DdzFapai;
import single_server.module.client.Client;
import single_server.module.room.GameRoom;
import single_server.protocol.DelayMessage;
import single_server.protocol.Message;

/** ***************************************************
 *
 * Title  : GameTable.java
 * @file GameTable.java
 **************************************************** */
public class GameTable {

	public Chair[] clientList;	//客户端座位
	public DdzFapai fapai;
	public GameRoom gameRoom;
	public int bigPaiPlayer = -1;
	public AbstractGame gameInstance;
	/**
	 * 延时消息队列
	 */
	private Vector<DelayMessage> delayMessage = new Vector<DelayMessage>();

	public GameTable(GameRoom gameRoom) {
		// An exception here is printed and swallowed, so the table may be left with null fields
		// instead of failing construction.
		try {
			this.gameRoom = gameRoom;
			gameInstance = new DdzHappyLogic();
			gameInstance.gameTable = this;
			fapai = new DdzFapai(this);
			clientList = new Chair[3];
			for (int i = 0; i < clientList.length; i++) {
				clientList[i] = new Chair(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void onTick() {
		gameInstance.onTick(); 	    //控制游戏
		// The queue is walked from the end so that removing index i does not shift entries not yet
		// visited. A message is dropped once sendDelayMessage returns true, and otherwise it is
		// kept for later ticks.
		for(int i=delayMessage.size()-1;i>=0;i--)
		 {
			 DelayMessage message = delayMessage.get(i);
			 if(message.sendDelayMessage()){
				 delayMessage.remove(i);
			 }
		 }
	}

	/**
	 * 获取玩家的座位索引
	 * @param c
	 * @return
	 */
	public int getClientIdx(Client c) {
		int idx = -1;
		if (c != null) {
			for (int i = 0; i < clientList.length; i++) {
				Client cc = clientList[i].client;
				// Seats are matched by uid rather than object identity, so a different Client
				// object with the same uid still finds the seat.
				if (cc != null && c.uid.equals(cc.uid)) {
					idx = i;
					break;
				}
			}
		}
		return idx;
	}

	/**
	 * Unlike getClientIdx, this method reads c.uid without checking c for null.
	 */
	public Chair getChairByClient(Client c){
		Chair chair = null;
		for (int i = 0; i < clientList.length; i++) {
			Client cc = clientList[i].client;
			if (cc != null && c.uid.equals(cc.uid)) {
				chair = clientList[i];
				break;
			}
		}
		return chair;
	}

	/**
	 * 通过位置索引取玩家
	 * 
	 * @param i
	 * @return
	 */
	public Client getClient(int i) {
		if (i >= 0 && i < clientList.length) {
			return clientList[i].client;
		}
		return null;
	}

	/**
	 * 根据uid查询用户
	 * @param uid
	 * @return
	 */
	public Client getClientByUID(String uid){
		for (int i = 0; i < clientList.length; i++) {
			try {
				Client c = clientList[i].client;
				if(c != null && c.uid.equals(uid)){
					return c;
				}
			} catch (Exception e) {
			}
		}
		return null;
	}

	/**
	 * 通过位置索引取玩家椅
	 * 
	 * @param i
	 * @return
	 */
	public Chair getChairByIdx(int i) {
		if (i >= 0 && i < clientList.length) {
			return clientList[i];
		}
		return null;
	}
	
	/**
	 * 交给游戏逻辑处理消息
	 */
	public void process(Client c, Message message) {
		gameInstance.processAll(c, message);
	}

	/**
	 * 发送广播消息
	 */
	public void addMessageToListAll(Message message) {
		for (int i = 0; i < clientList.length; i++) {
			try {
				Client c = clientList[i].client;
				if (c != null) {
					c.sendMessage(message);
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 除了自己外的全部用户
	 * @param message
	 * @param c_other
	 */
	public void addMessageToListOtherAll(Message message, Client c_other) {
		for (int i = 0; i < clientList.length; i++) {
			try {
				Client c = clientList[i].client;
				if (c != null && !c.uid.equals(c_other.uid)) {
					c.sendMessage(message);
				}
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * If uid is not seated, c_other is null and each comparison throws inside the caught block, so
	 * no client is sent the message.
	 */
	public void addMessageToListOtherAll(Message message, String uid){
		Client c_other = getClientByUID(uid);
		addMessageToListOtherAll(message, c_other);
	}

	/**
	 * 返回下一出牌玩家
	 * @param PlayerIdx
	 * @return
	 */
	public int getNextPlayer(int PlayerIdx) {
	     // Assumes three seats: 2 wraps to 0 and any other index adds 1, while getPrevPlayer wraps
	     // 0 to 2.
	     return PlayerIdx == 2 ? 0 : ++PlayerIdx;
	}
	
	/**
	 * 返回上一出牌玩家
	 * @param PlayerIdx
	 * @return
	 */
	public int getPrevPlayer(int PlayerIdx){
		return PlayerIdx - 1>=0 ? --PlayerIdx: 2;
	}
	
	/**
	 * 获取上家
	 * @param PlayerIdx
	 * @return
	 */
	public Chair getPrevChair(int PlayerIdx){
		int pos = getPrevPlayer(PlayerIdx);
		return pos < clientList.length ? clientList[pos] : null;
	}

	/**
	 * 获取下家
	 * @param PlayerIdx
	 * @return
	 */
	public Chair getNextChair(int PlayerIdx){
		int pos = getNextPlayer(PlayerIdx);
		return pos < clientList.length ? clientList[pos] : null;
	}
	
	/**
	 * 返回空座位索引
	 * 
	 * @return
	 */
	public short findNullPos() {
		// Returns the lowest empty seat, or -1 when all three hold a client.
		for (int i = 0; i < clientList.length; i++) {
			Client c = clientList[i].client;
			if (c == null) {
				return (short) i;
			}
		}
		return -1;
	}

	/**
	 * 进入
	 * 
	 * @param c
	 * @return
	 */
	public boolean addClient(Client c) {
		if (c != null) {// 未坐
			int pos = -1;
			// pos is always -1 at this point, so this overload always takes the first empty seat.
			if (pos < 0) {
				pos = findNullPos();
			}
			if (pos >= 0 && pos < clientList.length) {// 有位置
				return addClient(c, pos);
			}
		}
		return false;
	}

	/**
	 * 进入
	 * 
	 * @param c
	 * @return
	 */
	public boolean addClient(Client c, int pos) {
		// Locks the table while writing. A seat that is already taken is overwritten, and the
		// previous client's gameTable is left unchanged.
		synchronized (this) {
			if (c != null) {
				if (pos >= 0 && pos < clientList.length) {// 有位置
					try {
						c.gameTable = this;
						clientList[pos].client = c;
						clientList[pos].pos = pos;
						return true;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			return false;
		}
	}

	/**
	 * @param message
	 */
	public void addDelayMessage(DelayMessage message) {
		if(message!=null){
			delayMessage.add(message);
		}
	}

	/**
	 * 取该桌的人数
	 * @return
	 */
	public int getClientCount() {
		int count = 0;
		for (int i = 0; i < clientList.length; i++) {
			if(clientList[i]!=null && clientList[i].client!=null){
				count++;
			}
		}
		return count;
	}
}
