package single_server.module.money;

/** ***************************************************
 *
 * @title: MoneyDB.java
 * @content: 游戏中的金钱类别
 **************************************************** */
public class MoneyDB {
	/**
	 * These values are case labels in DoMoney, so each must stay a distinct constant.
	 */
	public static final int diamond = 0;			//钻石
	public static final int gold = 1;				//金币
	public static final int ticket = 2;
	public static final int score = 3;				//积分
	public static final int tempTicket = 4;			//临时房卡
	public static final int matchTicket = 5;		//比赛券
}
