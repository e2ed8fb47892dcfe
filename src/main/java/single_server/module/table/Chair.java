/*
 * A seat at a GameTable that holds its player, seat number and per-hand state: hand cards,
 * doubling and shown-hand flags, bid status and readiness. initData resets that state for a new
 * hand, and prepare and disPrepare switch readiness on and off with a timestamp.
 */
package single_server.module.table;

import java.util.Vector;

import single_server.GlobalCfg;
import single_server.game.AbstractGame;
import single_server.module.card.Card;
import single_server.module.card.Hand;
import single_server.module.client.Client;

/** ***************************************************
 *
 * Title  : Chair.java
 * @file Chair.java
 **************************************************** */
public class Chair {

	public GameTable table;		//所在的游戏桌

	/**
	 * Stays -1 until GameTable.addClient puts a client here and sets the seat index.
	 */
	public int pos = -1;		//座位号[0-2]
	public Client client;		//游戏玩家
	public String cards = "";	//手中剩余的手牌

	public Vector<Card> CardsInHand = new Vector<Card>(); //手中剩余的牌
	public int CardsCountInHand; //手牌数
	public boolean isZhuangjia = false; 	//是否是庄家
	public boolean isDouble = false;				//是否处于加倍状态
	public boolean hasPrepared;		//是否准备就绪
	public long waitTime; 			//等待时间
	public int deShiScore; 		//玩家积分
	
	// 玩家当前身上的牌型
	public Hand currTricks; 
	
	public Vector<Card> outCardsVec; //出的牌的集合
	public boolean useNoteCard; 	 //是否用记牌器
	public boolean sendLogout; 		 //是否断线
	public boolean isMingPai; 		 //是否明牌
	public int mingbei; 			 //明牌倍数
	public boolean isDoDouble; 		 //是否是加倍的用户
	private boolean isLeave; 		 //离开游戏

	//为了记当前是否叫分了
	public int jiaoFenType;
	/**
	 * These bid-state values are stored in jiaoFenType, and initData starts every hand at
	 * jiaofenType_nohascall.
	 */
	public static final int jiaofenType_nohascall = 0;	//没喊过,也没抢过
	public static final int jiaofenType_hascall = 2;	//喊过,没抢过
	public static final int jiaofenType_hasrob = 3;		//抢过
	public static final int jiaofenType_nocall = -1;	//不喊

	public Chair(GameTable table) {
		this.table = table;
	}

	/**
	 * @Title: prepare
	 * @description: 准备
	 */
	public void prepare(){
		// Records when the seat became ready, using GlobalCfg.nowTime; disPrepare sets it back to
		// 0.
		waitTime = GlobalCfg.nowTime();;
		this.hasPrepared = true;
	}

	/**
	 * @Title: disPrepare
	 * @description: 取消准备
	 */
	public void disPrepare(){
		waitTime = 0;
		this.hasPrepared = false;
	}

	/**
	 * @Title: initData
	 * @Description: 初始化数据
	 */
	public void initData(){
		cards = "";	
		CardsCountInHand = 0;
		CardsInHand = new Vector<Card>();
		deShiScore = 0;
		outCardsVec = new Vector<Card>();
		sendLogout = false;
		isMingPai = false;
		mingbei = 1;
		useNoteCard = false;
		isDoDouble =false;
		isDouble = false;
		hasPrepared = false;
		isZhuangjia = false;
		waitTime = 0;
		// The leave flag is cleared only when the game logic is at STAGE_END, so a leave set
		// mid-game survives this reset. table.gameInstance must be non-null here.
		if(table.gameInstance.CurGameState==AbstractGame.STAGE_END){
			isLeave = false;
		}
		currTricks = null;
		jiaoFenType = jiaofenType_nohascall;
	}
	
	public boolean isLeave(){
		return isLeave;
	}
	
	public void setLeave(boolean isLeave){
		this.isLeave = isLeave;
	}
	/**
	 * 返回手牌的String字串
	 * @return
	 */
	public String getCardsInHandStr(){
		// Joins card names with ';' and then drops the final separator, so cards A, B, C give
		// "A;B;C" and an empty hand gives "".
		String cardList ="";
		for (int j = 0; j < CardsInHand.size(); j++) {
			cardList += CardsInHand.elementAt(j).getName()+";";
		}
		if(!cardList.equals("")){
			cardList = cardList.substring(0, cardList.length()-1);
		}
		return cardList;
	}

}
