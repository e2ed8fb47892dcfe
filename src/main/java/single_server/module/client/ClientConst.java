/*
 * Constant tables for account types, client states, sexes and new-player thresholds, plus
 * getStateName, which maps a state code to a display string.
 */
package single_server.module.client;

/** ***************************************************
 *
 * Title  : 用戶数据表参數
 * @file ClientConst.java
 **************************************************** */
public class ClientConst {

   /** 账号类型格式说明*/
   public static final int AcountType_Phone = 0;	//账号类型为手机
   public static final int AcountType_Email = 1;	//账号类型为邮箱
   public static final int AcountType_TS = 2;		//账号类型为TS
   public static final int AcountType_YK = -1;		//账号类型为游客
   
   public static final String NickName_Default1 = "\ufffd\u03bf\ufffd";
   public static final String NickName_Default2 = "\ufffd\ufffd\ufffd\ufffd";
   
   /**游戏状态*/
   public static final int CLIENT_STATE_NOLOGIN = -600;	//未登录

   /**
    * State codes are distinct negative values, and getStateName matches them exactly.
    */
   public static final int CLIENT_STATE_LOGIN = -20;	//登录
   public static final int CLIENT_STATE_MATCH= -3;		//房间
   public static final int CLIENT_STATE_GAME = -5;		//游戏

   public static final int Sex_Boy = 1;	//男性
   public static final int Sex_Girl = 0;	//女性

   /**
    * 24 * 7 * 3600 * 1000 = 604,800,000 ms, seven days; the product is computed in int and still
    * fits below Integer.MAX_VALUE before it widens to long.
    */
   public static final long NewUserTime = 24 * 7 * 3600 * 1000;	//判断是否为新手玩家的时效（7天）
   public static final int NeedExpNum = 3;						//判断是否为新手玩家的权限需要达到的经验值
   public static final long GetGoodCardNum = 3;					//判断是否为新手玩家必须是在3个赛场的房间内获得好牌的次数
   public static final int MaxGold = 200000;						//能进破产重生赛场需要多少金币以内
   
   /**
    * Any code not matched below, including CLIENT_STATE_MATCH, returns the default string assigned
    * first.
    */
   public static String getStateName(int statetype){
      String s = "\ufffd\ubfea";
      switch (statetype) {
         case CLIENT_STATE_NOLOGIN :
            s = "\u03b4\ufffd\ufffd\u00bc";
            break;
         case CLIENT_STATE_LOGIN :
            s = "\ufffd\ufffd\ufffd\ufffd";
            break;
         case CLIENT_STATE_GAME :
            s = "\ufffd\ufffd\u03f7";
            break;
      }
      return s;
   }

}
