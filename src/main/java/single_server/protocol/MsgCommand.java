/*
 * Integer command ids used across the protocol classes, grouped roughly into lobby and account
 * commands, shop and purchase commands, card-table commands in the 600s, match commands in the
 * 700s, and ids for traffic between the logic and center servers. MsgFactory switches on a subset
 * of these to build message objects, and Message.getAction returns one of them. Several names
 * share a value, so an id alone does not always identify one constant. The class holds only
 * constants and cannot be instantiated.
 */
package single_server.protocol;

public class MsgCommand {
    public static final int COMMAND_Group = 100;
    public static final int COMMAND_Heartbeat = 101;
    public static final int COMMAND_Login = 102;//登录 gametable
    public static final int COMMAND_Binding = 103;
    public static final int COMMAND_Register = 104;
    public static final int COMMAND_ChangePwd = 105;
    public static final int COMMAND_UserBaseInfo = 106;//用户成绩刷新
    public static final int COMMAND_RoomInfo = 107;//房间信息(房间等级升级若干局数更新时刷新)
    public static final int COMMAND_EnterRoom = 108;//进入桌子(进入游戏时进入桌子)
    public static final int COMMAND_SpeedDates = 109;
    public static final int COMMAND_UpdateUserBaseInfo = 110;//用户基础信息刷新
    public static final int COMMAND_GetRoomIP = 111;
    public static final int COMMAND_BuyGift = 112;
    public static final int COMMAND_SendGift = 113;
    public static final int COMMAND_Notice = 114;
    public static final int COMMAND_SignIn = 115;
    public static final int COMMAND_VersionUpdate = 116;//客户端版本更新
    public static final int COMMAND_CloseByServer = 117;
    public static final int COMMAND_MsgBox = 118;
    public static final int COMMAND_PresentCashGift = 119;
    public static final int COMMAND_QAPost = 120;
    public static final int COMMAND_RequestUpLevelName = 121;
    public static final int COMMAND_UpLevelName = 122;
    public static final int COMMAND_AcountLogin = 123;
    public static final int COMMAND_RoomPeopleNum = 124;
    /**
     * Shares 125 with COMMAND_Face. A Java switch cannot list both as case labels, so any dispatch
     * on 125 handles them as one command.
     */
    public static final int COMMAND_RequestOrderId = 125;//获取支付订单id
    public static final int COMMAND_Face = 125;
    public static final int COMMAND_Ranking = 126;//    获取排行榜
    public static final int COMMAND_HightRoomGuide = 127;
    /**
     * 130 is also COMMAND_ActiveNotice, and in the same way COMMAND_CHARGE and COMMAND_QuitInfo
     * share 129.
     */
    public static final int COMMAND_Buy = 130;
    public static final int COMMAND_AwardList = 128;
    public static final int COMMAND_CHARGE = 129;
    public static final int COMMAND_ActiveNotice = 130;
    public static final int COMMAND_QuitInfo = 129;
    public static final int COMMAND_Active = 8;
    public static final int COMMAND_UserInfo = 131;//获取用户信息
    public static final int COMMAND_ACTIVITES = 144;

    /**
     * A block of small ids under 50, separate from the 100-range ids above. None of them appear in
     * MsgFactory, so createMessage returns null for each.
     */
    public static final int COMMAND_BBS = 11;
    public static final int COMMAND_ViewSide = 42;
    public static final int COMMAND_LeaveTable = 3;//离开牌桌(换房间前离开)
    public static final int COMMAND_AutoEnterTableAndStart = 40;//快速开始游戏
    public static final int COMMAND_StageContinueGame = 14;
    public static final int COMMAND_Start = 20;
    public static final int COMMAND_Quit = 10;
    public static final int COMMAND_ServerNoData = 9;
    public static final int COMMAND_VerifyCommand = 25;
    public static final int COMMAND_VerifyReceive = 35;
    public static final int COMMAND_UpdatePlayerList = 7;
    public static final int COMMAND_UpdatePlayerList_ReplaceAI = 26;
    public static final int COMMAND_ListRoom = 21;

    public static final int COMMANDFIRSTCHARGE = 151;

    /**
     * 202 is also Internal_Command_RoomIP and CenterServer_Command_RoomIP, and COMMAND_USER_SIGNAL
     * at 112 equals COMMAND_BuyGift.
     */
    public static final int COMMAND_ROOM_UPDATE = 202;// 刷新房间信息
    public static final int COMMAND_USER_SIGNAL = 112;// 用户信号
    public static final int COMMAND_QA = 203;// 获取问题
    public static final int COMMAND_Top100 = 204;// 获取排行榜
    public static final int COMMAND_UpdateUserInfo = 205;//更新用户信息
    public static final int COMMAND_EditUserInfo = 208;
    public static final int COMMAND_UpdateProps = 209;
    public static final int COMMAND_BuyProps = 210;
    /**
     * 221 sits apart from the 208–214 run. COMMAND_BuyVIP below uses 308, and the two names differ
     * only in letter case.
     */
    public static final int COMMAND_BuyVip = 221;
    public static final int COMMAND_EditUserHead = 212;
    public static final int COMMAND_UseProps = 211;
    public static final int COMMAND_Goods = 213;
    public static final int COMMAND_Chat_V2 = 214;
    public static final int COMMAND_Edit_Passworld = 220;
    public static final int COMMAND_Toast = 218;                                  //提示消息
    public static final int COMMAND_UpdateOnlineUser = 217;                       //实时在线人数
    public static final int COMMAND_UpdateOtherUserInfo = 216;                    //更新他人个人信息
    public static final int COMMAND_ChargeGold_BBS = 219;

    /**
     * List refresh ids in the 300s, declared in the order 301, 303, 302, 304.
     */
    public static final int COMMAND_UpdateGoldList = 301;
    public static final int COMMAND_UpdateVIPList = 303;
    public static final int COMMAND_UpdateDiamondList = 302;
    public static final int COMMAND_UpdatePropList = 304;


    /**
     * 200 and 201 start the range that the internal server ids below reuse;
     * Internal_Command_Device equals COMMAND_REGUSER at 201.
     */
    public static final int COMMAND_LOGINMAINSERVER = 200;                                  //登录及重连
    public static final int COMMAND_REGUSER = 201;                                          //注册

    public static final int COMMAND_BuyGold = 305;
    public static final int COMMAND_BuyDiamond = 306;
    public static final int COMMAND_ExchangeGold = 307;
    public static final int COMMAND_BuyVIP = 308;
    public static final int COMMAND_BuyProp = 309;
    public static final int COMMAND_ChargeGuide = 310;

    public static final int COMMAND_UpdateShopList = 311;
    public static final int COMMAND_UpdateGiftBagList = 312;
    public static final int COMMAND_BuyGiftBag = 313;


    public static final int COMMAND_TimeTicketList = 401;//时间券大礼包列表
    public static final int COMMAND_UpdateTimeTicketState = 402;
    public static final int COMMAND_GetTimeTicket = 403;

    public static final int COMMAND_UseCDkey = 501;


    /**
     * Card-table commands run from 601 to 619, with COMMAND_ChangeTable 602 declared out of order
     * further down. MsgFactory builds objects only for 601, 603, 604, 606–610, 614 and 615.
     */
    public static final int COMMAND_StartGame = 601;                    //开始游戏
    public static final int COMMAND_PlayerLeave = 603;
    public static final int COMMAND_PlayerPrepare = 604;
    public static final int COMMAND_Verify = 605;
    public static final int COMMAND_Call_Score = 606;
    public static final int COMMAND_Call_Landlord = 607;
    public static final int COMMAND_Rob_Landlord = 608;
    public static final int COMMAND_ChuPai = 609;
    public static final int COMMAND_GameInfo = 610;
    public static final int COMMAND_Trusteeship = 611;
    public static final int COMMAND_Chat = 612;
    public static final int COMMAND_ReConnect = 613;
    public static final int COMMAND_MingPai = 614;
    public static final int COMMAND_Double = 615;
    public static final int COMMAND_ChangeTable = 602;          //用户换桌消息
    public static final int COMMAND_UseNoteCard = 616;
    public static final int COMMAND_Verify_Happy = 617;
    public static final int COMMAND_BoxInfo = 618;
    public static final int COMMAND_OpenBox = 619;
    /**
     * These four lie outside the 600 range: 105 equals COMMAND_ChangePwd, and 75, 59 and 79 fall
     * among the small ids.
     */
    public static final int COMMAND_NEW_LABA = 75;
    public static final int COMMAND_NEW_JBTOAOY = 105;
    public static final int COMMAND_NEW_XYC = 59;
    public static final int COMMAND_NEW_HERO = 79;

    public static final int COMMAND_VERIFY_TRANS = 140;      //查询交易是否成功
    public static final int COMMAND_Indulge = 141;  //防沉迷
    public static final int COMMAND_Buy_GooglePlay = 235;

    public static final int COMMAND_JACKPOT_MATCH = 236;    //杠杠彩
    public static final int COMMAND_BONUS_MATCH = 237;  //大奖
    public static final int COMMAND_INDEX_ERROR = 147;      //容错指令
    public static final int COMMAND_GIFT = 146;

    public static final int COMMAND_GOLDEGG_START = 222;
    public static final int COMMAND_GOLDEGG_HIT = 223;
    public static final int COMMAND_GOLDEGG_MESSAGE = 224;
    public static final int COMMAND_GOLDEGG_RESET = 226;
    public static final int COMMAND_Wo_Order = 225;        //沃游币交易后台单号
    public static final int COMMAND_DAOJU_AWARD = 145;   //成就道具中奖信息
    /**
     * 233 and 234 sit just below COMMAND_Buy_GooglePlay at 235. The 228–232 ids declared after
     * them count downward in declaration order.
     */
    public static final int COMMAND_BONUS_GENERAL = 233;//亿元奖池
    public static final int COMMAND_JACKPOT_GENERAL = 234;//杠杠彩
    public static final int COMMAND_CARD_BOOK = 232;//名人名言
    public static final int COMMAND_GET_PWD = 231;//获取密保
    public static final int COMMAND_SET_PWD_QUESTION = 230;//设置密保
    public static final int COMMAND_USE_INVITE_CODE = 229;//使用邀请码
    public static final int COMMAND_INVITE_FRIEND = 228;//获取邀请奖励

    public static final int COMMAND_ChargeChip = 239;   //充值筹码给上级
    public static final int COMMAND_MatchTop = 240;     //比赛前100

	/* *******比赛协议********* */

    public static final int COMMAND_Match_Rooms = 701;
    /**
     * Match commands run contiguously from 701, COMMAND_Match_Rooms just above, to 722.
     */
    public static final int COMMAND_MatchRoom_PeopleNum = 702;
    public static final int COMMAND_Match_Apply = 703;
    public static final int COMMAND_Match_Quit = 704;
    public static final int COMMAND_Match_Start = 705;
    public static final int COMMAND_Match_Enter = 706;
    public static final int COMMAND_Match_SpeedDates = 707;
    public static final int COMMAND_Match_StartGame = 708;
    public static final int COMMAND_Match_PlayerLeave = 709;
    public static final int COMMAND_Match_ApplyNum = 710;
    public static final int COMMAND_Match_GetStartTime = 711;
    public static final int COMMAND_Match_Info = 712;
    public static final int COMMAND_Match_StageFinish = 713;
    public static final int COMMAND_Match_Finish = 714;
    public static final int COMMAND_Match_Ranking = 715;
    public static final int COMMAND_Match_SocreUpdate = 716;
    public static final int COMMAND_Match_Cancel = 717;
    public static final int COMMAND_Match_GetIP = 718;
    public static final int COMMAND_Match_StartNotice = 719;
    public static final int COMMAND_Match_DiFenUpdate = 720;
    public static final int COMMAND_Match_TaoTaiFenUpdate = 721;
    public static final int COMMAND_Match_TaoTai = 722;// 淘汰赛

    /*逻辑服内部通信协议*/

    public static final int Internal_Command_Device = 201;//返回逻辑
    public static final int Internal_Command_RoomIP = 202;//返回逻辑
    public static final int Internal_Command_UserOnline = 204;//返回逻辑
    public static final int Internal_Command_Binding = 205;//返回逻辑
    public static final int Internal_Command_Notice = 206;//返回逻辑
    public static final int Internal_Command_Charge = 208;//返回逻辑
    public static final int Internal_Command_MatchStart = 210;//返回逻辑开始比赛
    public static final int Internal_Command_MatchCancel = 212;//返回逻辑取消比赛
    public static final int Internal_Command_MatchStartNotice = 214;//返回逻辑比赛开始通知

    /**
     * These reuse the 2xx client ids: 204 is also COMMAND_Top100 and 205 is
     * COMMAND_UpdateUserInfo, so the id alone does not say which set a message belongs to.
     */
    public static final int CenterServer_Command_Device = 201;
    public static final int CenterServer_Command_RoomIP = 202;
    public static final int CenterServer_Command_UserOnline = 204;
    public static final int CenterServer_Command_Binding = 205;
    public static final int CenterServer_Command_Notice = 207;
    public static final int CenterServer_Command_MatchStart = 209;
    public static final int CenterServer_Command_MatchCancel = 211;
    public static final int CenterServer_Command_MatchStartNotice = 213;


    //下面是中心服与逻辑服交互的指令
    public static final int CenterServer_COMMAND_Apply = 801;//报名
    public static final int CenterServer_COMMAND_Quit = 802;//退赛

    //逻辑服内部通信的指令
    public static final int Internal_COMMAND_Apply = 803;//报名
    public static final int Internal_COMMAND_Quit = 804;//退赛

    /**
     * A parameter table in MessageExt's row form: field index, type code 2 (MessageExt.Type_Int),
     * default 0. A MessageExt built with it encodes as the command id followed by one int.
     */
    public static final String[][] Active = {			//参数
            {"index", "2", "0"},
    };

    /**
     * A private constructor keeps the class a holder of constants only.
     */
    private MsgCommand() {
    }
}
