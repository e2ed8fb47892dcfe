package single_server.module.client;

import single_server.GameMessageThread;
import single_server.module.room.GameRoom;
import single_server.module.table.GameTable;
import single_server.protocol.Message;

/** ***************************************************
 *
 * @title: Client.java
 * @content: 玩家信息类
 **************************************************** */
public class Client {

	public String uid;
	public String name; 

	public int sex;	//性别
	public String userHead;	//头像url
	
	public boolean isAI;	//是否是AI

	// 资产信息
	private int diamond ; 	//钻石数量
	public int gold ; 		//金币数量

	public long logintime;	//登陆时间
	public long lasttime;	//进入游戏时间
	


	
	public int playNum; 		//玩牌局数

	//游戏动态数据
	public boolean isNewPlayer;	//是否是新入玩家
	public String onlineHour;	//上线时间

	/**
	 * Defaults used by both constructors. playNum starts at -1 rather than 0, and gameRoom and
	 * gameTable stay null until the client is placed in a room and seated.
	 */
	public Client(){
		sex = 0;
		userHead = "";
		isAI = false;
		diamond = 0;
		gold = 0;
		playNum = -1;
		isNewPlayer = false;
		onlineHour = "0";

		gameRoom = null;
		gameTable = null;
	}

	public Client(String uid, String name, int sex, String userHead){
		// Runs the defaults first, so any field not passed here keeps the value set in the
		// no-argument constructor.
		this();
		this.uid = uid;
		this.name = name;
		this.sex = sex;
		this.userHead = userHead;
	}

	/**
	 * @Title: setGold 
	 * @Description: 设置金币数
	 * @param gold
	 */
	public void setGold(int gold) {
		this.gold = gold;
	}

	/**
	 * @Title: getGold 
	 * @Description: 获取金币数
	 * @return
	 */
	public int getGold() {
		return gold;
	}

	/**
	 * @Title: setDiamond 
	 * @Description: 设置钻石数
	 * @param diamond
	 */
	public void setDiamond(int diamond) {
		this.diamond = diamond;
	}

	/**
	 * @Title: getDiamond 
	 * @Description: 获取钻石数
	 * @return
	 */
	public int getDiamond() {
		return diamond;
	}

	/**
	 * @Title: sendMessage
	 * @Description: 发消息
	 * @param msg
	 */
	public void sendMessage(Message msg) {
		// Hands msg to the shared GameMessageThread instance; this method adds nothing that names
		// this client as the receiver.
		GameMessageThread.getInstance().sendMsg(msg);
	}


	//------------------------------------------------------------------
	//  斗地主相关
	//------------------------------------------------------------------
	public GameRoom gameRoom;
	public GameTable gameTable;

	public boolean isAi(){
		return isAI;
	}
	
}
