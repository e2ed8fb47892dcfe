/*
 * Runs one three-seat landlord card hand on a local table: deal, the call and rob bidding that
 * picks a landlord, checked plays, and scoring when a seat runs out of cards. process sends each
 * incoming action to doCallLandlord, doRobLandlord or doChuPai. Each handler checks the game state
 * and whose turn it is, then changes the shared fields: turn index, multiplier BeiShu, current
 * trick list and the chairs' hands. It then broadcasts a reply through gameTable. A request in the
 * wrong state or that breaks a rule is answered with doVerify, a full snapshot the client can
 * resync from, and onTick posts a default answer for a seat that runs too long.
 */
package single_server.game.logic;

import android.util.Log;

import java.util.ArrayList;
import java.util.Random;
import java.util.Vector;

import single_server.GameClient;
import single_server.GlobalCfg;
import single_server.game.AbstractGame;
import single_server.game.DoGame;
import single_server.module.card.Card;
import single_server.module.card.DdzFapai;
import single_server.module.card.Hand;
import single_server.module.client.Client;
import single_server.module.table.Chair;
import single_server.protocol.DelayMessage;
import single_server.protocol.Message;
import single_server.protocol.MsgCommand;
import single_server.protocol.impl.MessageCallLandlord;
import single_server.protocol.impl.MessageChuPai;
import single_server.protocol.impl.MessageGroup;
import single_server.protocol.impl.MessageRobLandlord;
import single_server.protocol.impl.MessageStartGame;
import single_server.protocol.impl.MessageVerifyOfHappy;
import single_server.pub.PubFunc;

public class DdzHappyLogic extends AbstractGame {

	/**
	 * Static, so it is shared by every instance; initGameData sets it to 3. It bounds the landlord
	 * seat index and sets the pass count that ends a trick.
	 */
	public static int NeedPlayerCount = 0;
	/**
	 * Seat that opens the bidding; in the call stage, bidding ends when the turn comes back round
	 * to this seat.
	 */
	public int curStageFirstJiaoFenIdx = -1;
	/**
	 * Seat whose call or rob is expected next; bidding requests from any other seat are dropped.
	 */
	public int JiaoFenPlayerIdx = -1;

	/**
	 * Counts successful robs. When it is zero, bidding ends as soon as the turn reaches the seat
	 * that called.
	 */
	public int robLandlordTimes = 0;
	/**
	 * Starts as the opening bidder and is overwritten by every call or rob of 1, so the last seat
	 * to say yes becomes landlord.
	 */
	public int ZhuangJia_Idx = -1;
	/**
	 * Seat that leads the next trick.
	 */
	public int FirstSite = -1;

	/**
	 * Hands played in the running trick in order, with empty hands standing for passes; cleared
	 * when the trick or the stage ends.
	 */
	public Vector<Hand> currTricks = new Vector<Hand>();
	/**
	 * Last seat that actually put cards down; while it is -1 nobody may pass.
	 */
	public int ChuPaiPlayer = -1;
	public boolean havePlayOutJoker = false;
	/**
	 * Hand multiplier, doubled for each rob, each bomb or rocket, and once more in calcDeShiFenShu
	 * for spring; one rob and one bomb give 4.
	 */
	public int BeiShu = 1;
	public int bombs = 0;
	/**
	 * One entry per bomb: the rank index of its top card, or 0 for a rocket, which the
	 * end-of-stage report looks for.
	 */
	public ArrayList<Integer> useBombs = new ArrayList<Integer>();
	/**
	 * Plays with cards by the landlord and by the farmers; both feed the spring checks.
	 */
	public int dizhusendTimes = 0;
	public int nongmisendTimes = 0;

	/**
	 * Makes end-of-stage scoring run at most once per stage.
	 */
	public boolean stageEndAndUpdatedScore = false;
	public boolean isTrackEnd = true;
	/**
	 * True between hands, which keeps onTick idle.
	 */
	public boolean isStageEnd = true;// 当前局结束了？
	public long stagedEndTime = 0;

	/**
	 * Per-rank tally of cards played this stage, indexed by Card.Index, sent to clients as
	 * noteCards.
	 */
	public int[] noteCard = new int[16];

	public static final int mingBei = 2;// 明牌倍率

	public static final int IsCanMingPai = 1;

	/**
	 * Delay handed to DelayMessage for AI seats' start message.
	 */
	public static final int FaPaiTime = 4000;

	/**
	 * Turn limits sent to clients; onTick uses ChuPaiMaxDelay plus 10 as the limit in every stage.
	 */
	public static final int ChuPaiMaxDelay = 20;
	public static final int JiaoPaiMaxDelay = 20;
	public static final int PassMaxDelay = 5;

	public DdzHappyLogic() {
	}

	@Override
	public void onTick() {
		if (isStageEnd) {
			return;
		}
		// With ChuPaiMaxDelay 20, the limit is (20 + 10) * 1000 nowTime units past the turn start.
		if (GlobalCfg.nowTime() - CurwhosTurnLeftStartTime > (ChuPaiMaxDelay + 10) * 1000) {
			Chair chair = gameTable.getChairByIdx(CurwhosTurn);
			// The default is queued as a message from the seat's own client, so it goes through
			// the normal handler checks.
			if (CurGameState == Call_Score) {
				if (CurCallScoreState == Call_Score_Call) {
					MessageCallLandlord messCallScoreSend = new MessageCallLandlord();
					messCallScoreSend.addParam("callLandlord", "0");
					DelayMessage msb = new DelayMessage(chair.client, messCallScoreSend, System.currentTimeMillis(), false, false);
					gameTable.addDelayMessage(msb);
				} else if (CurCallScoreState == Call_Score_Rob) {
					MessageRobLandlord messRobScoreSend = new MessageRobLandlord();
					messRobScoreSend.addParam("robLandlord", "0");
					DelayMessage msb = new DelayMessage(chair.client, messRobScoreSend, System.currentTimeMillis(), false, false);
					gameTable.addDelayMessage(msb);
				}
			} else if (CurGameState == Chu_Pai) {
				// 超时：能自由出牌时出第一张牌，否则不出
				MessageChuPai messageChuPai = new MessageChuPai();
				String cardStr = "";
				// The seat may lead when it holds the biggest play or nobody has played yet, and
				// then it plays its first card. Otherwise cardStr stays empty and count 0 makes a
				// pass.
				if (gameTable.bigPaiPlayer == chair.pos || gameTable.bigPaiPlayer == -1) {
					cardStr = chair.CardsInHand.firstElement().getName();
				}
				// Count is the number of ';'-separated names, so a single card gives 1.
				int count = 0;
				if (cardStr.length() > 0)
					count = cardStr.split(";").length;
				messageChuPai.addParam("count", count + "");
				messageChuPai.addParam("cards", cardStr);
				// doChuPai rejects the play unless mycount equals the seat's card count, so the
				// current count is echoed back.
				messageChuPai.addParam("mycount", chair.CardsCountInHand + "");
				DelayMessage msb = new DelayMessage(chair.client, messageChuPai, System.currentTimeMillis(), false, false);
				gameTable.addDelayMessage(msb);
			}
		}

	}

	@Override
	protected void initGameData() {
		// Stage data is reset first, then the table is fixed at three players.
		initStageData();

		NeedPlayerCount = 3;
	}

	@Override
	protected void initStageData() {

		// 初始化扑克
		gameTable.fapai.init();
		// Clears all per-stage state; isStageEnd is left true so onTick stays idle until startGame
		// clears it.
		useBombs.clear();
		bombs = 0;
		noteCard = new int[16];

		stageEndAndUpdatedScore = false;

		ZhuangJia_Idx = -1;
		ChuPaiPlayer = -1;
		gameTable.bigPaiPlayer = -1;
		isTrackEnd = true;
		isStageEnd = true;
		stagedEndTime = 0;
		dizhusendTimes = 0;
		nongmisendTimes = 0;
		robLandlordTimes = 0;
		BeiShu = 1;
		FirstSite = -1;
		curStageFirstJiaoFenIdx = -1;
		for (int i = 0; i < gameTable.clientList.length; i++) {
			gameTable.clientList[i].initData();
		}

	}

	/**
	 * Partial reset after scoring. Bombs, noteCard, the send counts and stageEndAndUpdatedScore
	 * are kept until the next initStageData.
	 */
	private void stageEndState() {

		ZhuangJia_Idx = -1;
		ChuPaiPlayer = -1;
		gameTable.bigPaiPlayer = -1;
		isTrackEnd = true;
		isStageEnd = true;
		BeiShu = 1;
		FirstSite = -1;
		curStageFirstJiaoFenIdx = -1;
		for (int i = 0; i < gameTable.clientList.length; i++) {
			gameTable.clientList[i].initData();
		}

	}

	@Override
	protected void startGame() {
		// Deals, announces the hand, and only then clears the end flags, which turns on onTick's
		// timeouts.
		gameTable.fapai.fapai();

		sendStartGameMsg();
		isTrackEnd = false;
		isStageEnd = false;
	}

	/**
	 * Enters the call stage, picks the opening bidder and sends each seat its own start message.
	 */
	private void sendStartGameMsg() {
		CurGameState = Call_Score;
		CurCallScoreState = Call_Score_Call;
		// 新开始的游戏，由本机玩家第一个叫分
		if (curStageFirstJiaoFenIdx < 0 || curStageFirstJiaoFenIdx >= 2) {
			curStageFirstJiaoFenIdx = new Random().nextInt(3);
			Client client = gameTable.getClientByUID(GameClient.getInstance().client.uid);
			curStageFirstJiaoFenIdx = gameTable.getClientIdx(client);
		}

		JiaoFenPlayerIdx = curStageFirstJiaoFenIdx;
		// The opener is landlord by default; doCallLandlord keeps this when every seat declines.
		ZhuangJia_Idx = curStageFirstJiaoFenIdx;
		CurwhosTurn = JiaoFenPlayerIdx;

		// Each seat's message carries its own position and hand; every seat receives the bottom
		// cards in diPaiList.
		for (int i = 0; i < gameTable.clientList.length; i++) {
			MessageStartGame message = new MessageStartGame();
			message.addParam("myPos", i + "");
			message.addParam("chuPaiMaxDelay", ChuPaiMaxDelay + "");
			message.addParam("jiaoPaiMaxDelay", JiaoPaiMaxDelay + "");
			message.addParam("passMaxDelay", PassMaxDelay + "");
			message.addParam("xoMoneyBei", gameTable.gameRoom.xoMoneyBei + "");
			message.addParam("paiList", gameTable.clientList[i].cards);
			message.addParam("diPaiList", gameTable.fapai.diPaiList);
			message.addParam("jiaoPaiPlayerIdx", JiaoFenPlayerIdx + "");
			if (gameTable.clientList[i].client != null) {
				DelayMessage msg = null;
				// AI seats get the start through the delay queue after FaPaiTime; human seats get
				// it right away.
				if (gameTable.clientList[i].client.isAI) {
					msg = new DelayMessage(gameTable.clientList[i].client, message, System.currentTimeMillis(), true, false,
							FaPaiTime);
					gameTable.addDelayMessage(msg);
				} else {
					gameTable.clientList[i].client.sendMessage(message);
				}
			}
		}

		// Starts the opener's turn clock used by onTick.
		CurwhosTurnLeftStartTime = GlobalCfg.nowTime();

	}

	@Override
	protected void process(Client c, Message msg) {

		// Actions not listed below are ignored.
		int action = msg.getAction();
		switch (action) {

		case MsgCommand.COMMAND_PlayerPrepare:
			DoGame.doReady(c);
			break;
		case MsgCommand.COMMAND_Call_Landlord:
			doCallLandlord(c, msg);
			break;
		case MsgCommand.COMMAND_Rob_Landlord:
			doRobLandlord(c, msg);
			break;
		case MsgCommand.COMMAND_ChuPai:
			doChuPai(c, msg);
			break;
		}

	}

	/**
	 * Handles a call (1) or no call (0) from the bidding seat. A call moves bidding to the rob
	 * stage; a full round with no call makes the opener landlord.
	 */
	private void doCallLandlord(Client c, Message recvMessage) {
		// Out of stage: answer with a resync snapshot and change nothing.
		if (CurGameState != Call_Score) {
			Message verifyMsg = doVerify(c);
			c.sendMessage(verifyMsg);
			return;
		}

		int playerIdx = gameTable.getClientIdx(c);
		// Out-of-turn calls are dropped with no reply.
		if (JiaoFenPlayerIdx != playerIdx) {
			return;

		}
		boolean FinishJiaoFen = false;
		Chair chair = gameTable.getChairByClient(c);
		// A missing parameter counts as 0, no call. Any value other than 0 or 1 changes neither
		// the seat type nor the state.
		int isCallLandlord = recvMessage.getParamInt("callLandlord", 0);

		MessageCallLandlord messCallScoreReply = new MessageCallLandlord();
		messCallScoreReply.addParam("jiaoPaiPlayerIdx", playerIdx + "");
		// 1叫地主
		if (isCallLandlord == 1) {
			ZhuangJia_Idx = playerIdx;
			chair.jiaoFenType = Chair.jiaofenType_hascall;
			CurCallScoreState = Call_Score_Rob;
			messCallScoreReply.addParam("callLandlord", "1");
		} else if (isCallLandlord == 0) { // 不叫
			chair.jiaoFenType = Chair.jiaofenType_nocall;
			CurCallScoreState = Call_Score_Call;
			messCallScoreReply.addParam("callLandlord", "0");
		}
		messCallScoreReply.addParam("CurCallScoreState", CurCallScoreState + "");

		// The turn only gets back to the opener through this handler when nobody called. Seats
		// 0,1,2 with opener 0 all send 0; after seat 2 the turn is seat 0 again, so the opener is
		// landlord.
		JiaoFenPlayerIdx = gameTable.getNextPlayer(playerIdx);
		if (JiaoFenPlayerIdx == curStageFirstJiaoFenIdx) {

			Chair playerChair = gameTable.getChairByIdx(JiaoFenPlayerIdx);
			// The opener must have declined; any other type gets a resync instead of ending the
			// bidding.
			if (playerChair.jiaoFenType != Chair.jiaofenType_nocall) {
				Message verifyMsg = doVerify(c);
				c.sendMessage(verifyMsg);
				return;
			}
			FinishJiaoFen = true;
		}

		// Bounds check that the landlord is a real seat index.
		if (FinishJiaoFen && ZhuangJia_Idx < NeedPlayerCount) {
			FirstSite = ZhuangJia_Idx;
			messCallScoreReply.addParam("finishCallScore", "1");
			messCallScoreReply.addParam("zhuangJia_Idx", ZhuangJia_Idx + "");
			// 把底牌发给所有玩家
			messCallScoreReply.addParam("diPaiList", gameTable.fapai.diPaiList);

			// Bottom cards are split on ';' and merged into the landlord's hand in order through
			// DdzFapai.insertCard; the count is then refreshed.
			String[] dpailist = gameTable.fapai.diPaiList.split(";");
			// 地主从牌组中添加扣留的牌，地主的牌变成20张
			Chair zhuangjia_chair = gameTable.getChairByIdx(ZhuangJia_Idx);
			zhuangjia_chair.isZhuangjia = true;
			for (int j = 0; j < dpailist.length; j++) {
				DdzFapai.insertCard(zhuangjia_chair.CardsInHand, new Card(dpailist[j]));
			}
			zhuangjia_chair.CardsCountInHand = zhuangjia_chair.CardsInHand.size();

			// Play begins with the landlord leading.
			CurGameState = Chu_Pai;
			CurwhosTurn = ZhuangJia_Idx;
		} else {

			messCallScoreReply.addParam("nextJiaoPaiPlayerIdx", JiaoFenPlayerIdx + "");
			messCallScoreReply.addParam("finishCallScore", "0");
			CurwhosTurn = JiaoFenPlayerIdx;

		}

		// Each bidding step restarts the turn clock and broadcasts the result to all seats.
		CurwhosTurnLeftStartTime = GlobalCfg.nowTime();
		gameTable.addMessageToListAll(messCallScoreReply);

	}

	/**
	 * Handles rob (1) or pass (0) in the rob stage and chooses the next bidder from the seat types
	 * around the table.
	 */
	private void doRobLandlord(Client c, Message recvMessage) {
		if (CurGameState != Call_Score) {
			Message verifyMsg = doVerify(c);
			c.sendMessage(verifyMsg);
			return;
		}
		int playerIdx = gameTable.getClientIdx(c);
		if (JiaoFenPlayerIdx != playerIdx) {
			return;
		}
		Chair chair = gameTable.getChairByClient(c);
		// Set even when the seat declines, so a seat gets only one rob turn; reaching it again
		// ends bidding.
		chair.jiaoFenType = Chair.jiaofenType_hasrob;
		boolean FinishJiaoFen = false;
		int isRobLandlord = recvMessage.getParamInt("robLandlord", 0);

		MessageRobLandlord messRobScoreReply = new MessageRobLandlord();
		messRobScoreReply.addParam("jiaoPaiPlayerIdx", playerIdx + "");
		if (isRobLandlord == 1) {
			ZhuangJia_Idx = playerIdx;
			// Each rob moves the landlord to this seat and doubles the multiplier; two robs give
			// BeiShu 4.
			BeiShu *= 2;
			robLandlordTimes++;
			messRobScoreReply.addParam("robLandlord", "1");
		} else if (isRobLandlord == 0) {
			messRobScoreReply.addParam("robLandlord", "0");
		}
		CurCallScoreState = Call_Score_Rob;
		messRobScoreReply.addParam("beiShu", BeiShu + "");
		messRobScoreReply.addParam("CurCallScoreState", CurCallScoreState + "");

		// Example: seat 0 calls and seat 1 robs. If seat 2 is still jiaofenType_nohascall it takes
		// the turn and declines. Seat 0 called and robLandlordTimes is 1, so seat 0 gets the last
		// word; a rob by it makes it landlord at BeiShu 4, and next is seat 1, which has robbed,
		// so bidding ends.
		JiaoFenPlayerIdx = gameTable.getNextPlayer(playerIdx);
		Chair nextChair = gameTable.getChairByIdx(JiaoFenPlayerIdx);
		// The next seat has already used its rob turn, so bidding ends.
		if (nextChair.jiaoFenType == Chair.jiaofenType_hasrob) {
			FinishJiaoFen = true;
		} else if (nextChair.jiaoFenType == Chair.jiaofenType_nocall) {
			Chair otherChair = gameTable.getChairByIdx(gameTable.getNextPlayer(nextChair.pos));
			if (otherChair.jiaoFenType != Chair.jiaofenType_hascall) {
				Message verifyMsg = doVerify(c);
				c.sendMessage(verifyMsg);
				return;
			} else {
				if (robLandlordTimes > 0) {
					JiaoFenPlayerIdx = otherChair.pos;
				} else {
					FinishJiaoFen = true;
				}
			}
		} else if (nextChair.jiaoFenType == Chair.jiaofenType_nohascall) {
			JiaoFenPlayerIdx = nextChair.pos;
		} else if (nextChair.jiaoFenType == Chair.jiaofenType_hascall) {
			if (robLandlordTimes > 0) {
				JiaoFenPlayerIdx = nextChair.pos;
			} else {
				FinishJiaoFen = true;
			}
		} else {
			Message verifyMsg = doVerify(c);
			c.sendMessage(verifyMsg);
			return;
		}

		messRobScoreReply.addParam("nextJiaoPaiPlayerIdx", JiaoFenPlayerIdx + "");

		// Also requires a landlord index of at least 0 before the bottom cards are handed out.
		if (FinishJiaoFen && ZhuangJia_Idx > -1 && ZhuangJia_Idx < NeedPlayerCount) {
			FirstSite = ZhuangJia_Idx;
			messRobScoreReply.addParam("finishCallScore", "1");
			messRobScoreReply.addParam("zhuangJia_Idx", ZhuangJia_Idx + "");
			// 把底牌发给所有玩家
			messRobScoreReply.addParam("diPaiList", gameTable.fapai.diPaiList);

			String[] dpailist = gameTable.fapai.diPaiList.split(";");
			// 地主从牌组中添加扣留的牌，地主的牌变成20张
			Chair zhuangjia_chair = gameTable.getChairByIdx(ZhuangJia_Idx);
			zhuangjia_chair.isZhuangjia = true;
			for (int j = 0; j < dpailist.length; j++) {
				DdzFapai.insertCard(zhuangjia_chair.CardsInHand, new Card(dpailist[j]));
			}
			zhuangjia_chair.CardsCountInHand = zhuangjia_chair.CardsInHand.size();

			CurGameState = Chu_Pai;
			CurwhosTurn = ZhuangJia_Idx;
			CurwhosTurnLeftStartTime = GlobalCfg.nowTime();

		} else {

			messRobScoreReply.addParam("finishCallScore", "0");

			CurwhosTurn = JiaoFenPlayerIdx;
			CurwhosTurnLeftStartTime = GlobalCfg.nowTime();

		}
		gameTable.addMessageToListAll(messRobScoreReply);

	}

	/**
	 * Checks and applies a play or pass, tracks tricks, bombs and the multiplier, and scores the
	 * stage when the seat empties its hand.
	 */
	private void doChuPai(Client c, Message recvMessage) {

		if (CurGameState != Chu_Pai) {
			Message verifyMsg = doVerify(c);
			c.sendMessage(verifyMsg);
			return;
		}
		int playerIdx = gameTable.getClientIdx(c);
		Chair chair = gameTable.getChairByIdx(playerIdx);
		// A play out of turn, or with a card count that differs from the server's, is answered
		// with a resync.
		if (playerIdx != CurwhosTurn || chair.CardsCountInHand != recvMessage.getParamInt("mycount", 0)) {
			Message verifyMsg = doVerify(c);
			c.sendMessage(verifyMsg);
			return;
		}
		// A count of 0 means pass.
		int iCount = recvMessage.getParamInt("count", 0);

		String cards = "";

		if (iCount > 0) {
			cards = recvMessage.getParam("cards", "");
		} else if (!isTrackEnd && ChuPaiPlayer != -1) {
		} else {
			Message verifyMsg = doVerify(c);
			c.sendMessage(verifyMsg);
			return;
		}

		Vector<String> cardlist = PubFunc.SplitIntoVector(cards, ';');
		Hand thand = new Hand(cardlist, true);
		// Hand marks a card set that forms no legal combination with value -1.
		if (thand.value == -1) { // 判断出牌是否符合规则
			Message verifyMsg = doVerify(c);
			c.sendMessage(verifyMsg);
			return;
		}
		// Stored per seat so doVerify can show each seat's last play.
		chair.currTricks = thand;
		// The first hand of a trick makes this seat the current top player.
		if (currTricks.isEmpty()) {
			gameTable.bigPaiPlayer = playerIdx;
		}

		if (!currTricks.isEmpty() && iCount > 0) {
			// 检查是否可以压上家的牌
			Hand theBigHand = getBigHand();
			if (theBigHand != null && thand.compareTo(theBigHand) <= 0) {
				Message verifyMsg = doVerify(c);
				c.sendMessage(verifyMsg);
				return;
			} else {
				gameTable.bigPaiPlayer = playerIdx;
			}
		}

		if (iCount > 0) {
			// 删除手上的牌
			Vector<Card> handBefore = (Vector<Card>) chair.CardsInHand.clone();
			for (int i = 0; i < cardlist.size(); i++) {
				Card card = new Card(cardlist.elementAt(i));

				if (!chair.CardsInHand.removeElement(card)) {
					// A card that is not held refuses the whole play, so the hand is put back.
					chair.CardsInHand.clear();
					chair.CardsInHand.addAll(handBefore);
					Message verifyMsg = doVerify(c);
					c.sendMessage(verifyMsg);
					return;
				}
			}
			ChuPaiPlayer = playerIdx; // 记录当前谁出的牌
		}
		chair.CardsCountInHand = chair.CardsInHand.size();
		updateNoteCard(cardlist);

		// 加到出牌队列中
		currTricks.addElement(thand);
		// 超级大的牌
		if (thand.bigCard() != null && thand.bigCard().isJoker) {
			havePlayOutJoker = true;
		}

		// 统计炸弹数量
		if (thand.value == Hand.BOMB || thand.value == Hand.HUOJIAN) {
			bombs++;
			BeiShu *= 2;
			Card card = thand.bigCard();
			if (card != null) {
				if (thand.value == Hand.HUOJIAN) {
					useBombs.add(new Integer(0));
				} else {
					useBombs.add(new Integer(card.Index));
				}
			}
		}

		MessageChuPai messagePlayerChuPai = new MessageChuPai();
		// #检查一轮结束
		isTrackEnd = (getNearPassCount() >= NeedPlayerCount - 1) ? true : false;

		// #检查赢家
		int isStageEndIdx = -1;
		if (chair.CardsCountInHand == 0 || chair.CardsInHand.size() == 0) {
			isStageEndIdx = playerIdx;
			// 牌出完了，本局结束
			if (isStageEndIdx > -1) {
				isStageEnd = true;
			}
		} else {
			// Mid-stage messages carry the multiplier now; the end message adds it after scoring.
			messagePlayerChuPai.addParam("beiShu", BeiShu + "");
		}
		// 检查一轮是否结束了,或结束了一局
		if (isTrackEnd || isStageEnd) {

			currTricks.removeAllElements();
		}

		// Only plays with cards count toward the spring checks.
		if (iCount > 0) {
			if (playerIdx == ZhuangJia_Idx) {
				dizhusendTimes++;
			} else {
				nongmisendTimes++;
			}
		}
		messagePlayerChuPai.addParam("idx", playerIdx + "");
		messagePlayerChuPai.addParam("count", iCount + "");
		if (iCount > 0) {
			messagePlayerChuPai.addParam("cards", cards);
			messagePlayerChuPai.addParam("handtype", thand.value + "");
		}
		// The seat after the second passer is the one that played the last cards, so it leads the
		// new trick.
		if (isTrackEnd) {
			messagePlayerChuPai.addParam("isTrackEnd", "1");
			FirstSite = gameTable.getNextPlayer(playerIdx);
			CurwhosTurn = FirstSite;
			messagePlayerChuPai.addParam("firstsite", FirstSite + "");
		} else {
			// Otherwise the turn moves to the next seat.
			CurwhosTurn = gameTable.getNextPlayer(playerIdx);
		}
		CurwhosTurnLeftStartTime = GlobalCfg.nowTime();

		if (isStageEnd) {
			// Guard so a stage is scored and announced only once.
			if (stageEndAndUpdatedScore) {
				return;
			}
			stageEndAndUpdatedScore = true;
			// 处理返回消息
			messagePlayerChuPai.addParam("isStageEnd", "1");
			// 春天判断 dizhusendTimes == 1 || nongmisendTimes == 0
			if (dizhusendTimes == 1 || nongmisendTimes == 0) {
				messagePlayerChuPai.addParam("isSpring", "1");
			} else {
				messagePlayerChuPai.addParam("isSpring", "0");
			}

			// A rocket is counted in bombs, so bombNum leaves it out; one bomb plus a rocket
			// reports bombNum 1 and huojian 1.
			if (useBombs.contains(Integer.valueOf(0)) == true) {
				messagePlayerChuPai.addParam("huojian", "1");
				messagePlayerChuPai.addParam("bombNum", (bombs - 1) + "");
			} else {
				messagePlayerChuPai.addParam("huojian", "0");
				messagePlayerChuPai.addParam("bombNum", bombs + "");
			}

			// May double BeiShu once more, so the multiplier is added only after it.
			calcDeShiFenShu(isStageEndIdx);
			messagePlayerChuPai.addParam("beiShu", BeiShu + "");

			MessageGroup messgroup = new MessageGroup();
			// For each seat the result lists its leftover cards and score change; a positive score
			// is marked 2, anything else 1.
			for (int i = 0; i < 3; i++) {
				Chair chairinfo = gameTable.getChairByIdx(i);
				messagePlayerChuPai.addParam("pos" + i, chairinfo.pos + "");
				messagePlayerChuPai.addParam("changeMoney" + chairinfo.pos, chairinfo.deShiScore + "");
				Log.i("ChangeMoney", (chairinfo.deShiScore + ""));
				// 把组合好的牌返回给每个玩家
				String cardliststr = "";
				Vector<Card> allcard = chairinfo.CardsInHand;

				for (int k = 0; k < allcard.size(); k++) {
					Card card = allcard.elementAt(k);
					cardliststr += card.getName();
					if (k < allcard.size() - 1) {
						cardliststr += ";";
					}
				}
				messagePlayerChuPai.addParam("cardlist" + chairinfo.pos, cardliststr);
				if (chairinfo.deShiScore > 0) {
					messagePlayerChuPai.addParam("field" + chairinfo.pos, "2"); // 赢了
				} else {
					messagePlayerChuPai.addParam("field" + chairinfo.pos, "1"); // 输了
				}
			}

			messgroup.addMessage(messagePlayerChuPai);

			setStageEnd();

			// Adds to the play count of the local GameClient's client.
			GameClient.getInstance().client.playNum += 1;

			stagedEndTime = System.currentTimeMillis();

			// This runs after the result message above is built, because it reads each seat's
			// remaining cards and scores.
			stageEndState();
			// Sent once the stage has ended, so a ready (604) that answers it at once is accepted.
			gameTable.addMessageToListAll(messgroup);

		} else {
			gameTable.addMessageToListAll(messagePlayerChuPai);
		}

	}

	/**
	 * Returns the latest hand with cards in the current trick, or null when the trick is empty or
	 * holds only passes.
	 */
	private Hand getBigHand() {
		Hand theBigHand = null;
		if (currTricks.size() > 0) {
			for (int i = currTricks.size() - 1; i >= 0; i--) {
				Hand tempHand = currTricks.elementAt(i);
				if (tempHand.size() > 0) {
					theBigHand = tempHand;
					break;
				}
			}
		}
		return theBigHand;
	}

	private void updateNoteCard(Vector<String> cardList) {
		// Adds this play's per-rank counts into the stage tally.
		int[] cardsNum = getCardNum(cardList);

		for (int i = 0; i < noteCard.length; i++) {
			noteCard[i] = noteCard[i] + cardsNum[i];
		}
	}

	private int[] getCardNum(Vector<String> cardList) {
		// Counts cards per rank using Card.Index as the slot, so every index must fall in 0..15.
		int[] cardNum = new int[16];

		for (int i = 0; i < cardList.size(); i++) {
			Card card = new Card(cardList.elementAt(i));
			cardNum[card.Index]++;

		}

		return cardNum;
	}

	private int getNearPassCount() {
		int passCount = 0;
		// Looks at the two most recent trick entries at most and counts the empty ones.
		for (int i = currTricks.size() - 1; i >= 0 && i >= currTricks.size() - 2; i--) {
			Hand tempHand = currTricks.elementAt(i);
			if (tempHand.size() == 0) {
				passCount++;
			}
		}
		return passCount;
	}

	/**
	 * 获得明牌倍数
	 */
	public int getMingPaiBei() {
		// Product of mingbei over seats showing their cards; 1 when none do, and two seats at 2
		// give 4.
		int bei = 1;
		for (int i = 0; i < gameTable.clientList.length; i++) {
			if (gameTable.clientList[i].isMingPai) {
				bei *= gameTable.clientList[i].mingbei;
			}
		}
		return bei;
	}

	/**
	 * 处理台费
	 */
	public void handerTaifei() {
		for (int i = 0; i < 3; i++) {
			int taiFei = gameTable.gameRoom.taiFei;
			Client cc = gameTable.getClient(i);
			if (taiFei > 0 && cc.getGold() < taiFei) {
				cc.getGold();
			}
		}
	}

	/**
	 * Sets each seat's deShiScore for the hand: first the spring doubling, then a zero-sum split
	 * with the landlord on double stakes.
	 */
	private void calcDeShiFenShu(int SuccesserIdx) {
		for (int i = 0; i < 3; i++) {
			Chair chair = gameTable.getChairByIdx(i);
			// Scores are cleared first so seats from the last hand carry nothing over.
			chair.deShiScore = 0;
		}

		// 春天或反春天时倍数翻倍
		if (ZhuangJia_Idx == SuccesserIdx) {
			// A landlord win doubles when the farmers never played; a farmer win doubles when the
			// landlord played at most once.
			if (nongmisendTimes == 0) {
				BeiShu *= 2;
			}
		} else {
			if (dizhusendTimes < 2) {
				BeiShu *= 2;
			}
		}

		// Farmers are the two seats after the landlord, mod 3.
		Chair zhuangjiaChair = gameTable.getChairByIdx(ZhuangJia_Idx);
		Chair otherChair1 = gameTable.getChairByIdx((ZhuangJia_Idx + 1) % 3);
		Chair otherChair2 = gameTable.getChairByIdx((ZhuangJia_Idx + 2) % 3);
		// With BeiShu 4, xoMoneyBei 1 and xoDiFen 10, a landlord win gives +80 to the landlord and
		// -40 to each farmer; a loss reverses the signs.
		if (ZhuangJia_Idx == SuccesserIdx) {
			zhuangjiaChair.deShiScore = BeiShu * 2 * gameTable.gameRoom.xoMoneyBei * gameTable.gameRoom.xoDiFen;
			otherChair1.deShiScore = BeiShu * -1 * gameTable.gameRoom.xoMoneyBei * gameTable.gameRoom.xoDiFen;
			otherChair2.deShiScore = BeiShu * -1 * gameTable.gameRoom.xoMoneyBei * gameTable.gameRoom.xoDiFen;

		} else {
			zhuangjiaChair.deShiScore = BeiShu * -2 * gameTable.gameRoom.xoMoneyBei * gameTable.gameRoom.xoDiFen;
			otherChair1.deShiScore = BeiShu * gameTable.gameRoom.xoMoneyBei * gameTable.gameRoom.xoDiFen;
			otherChair2.deShiScore = BeiShu * gameTable.gameRoom.xoMoneyBei * gameTable.gameRoom.xoDiFen;
		}

	}

	/**
	 * Builds a full snapshot for one client: state, timers, seats, its own hand, trick and bidding
	 * info, and the card tally, so a client that sent a rejected request can resync.
	 */
	@Override
	public Message doVerify(Client c) {
		MessageGroup messGroup = new MessageGroup();
		MessageVerifyOfHappy reVerifyMsg = new MessageVerifyOfHappy();
		reVerifyMsg.addParam("roomMoney", gameTable.gameRoom.xoDiFen + "");
		reVerifyMsg.addParam("CurGameState", CurGameState + "");
		reVerifyMsg.addParam("CurCallScoreState", CurCallScoreState + "");
		reVerifyMsg.addParam("chuPaiMaxDelay", ChuPaiMaxDelay + "");
		reVerifyMsg.addParam("jiaoPaiMaxDelay", JiaoPaiMaxDelay + "");
		reVerifyMsg.addParam("passMaxDelay", PassMaxDelay + "");
		int CurwhosTurnUseTime = getCurwhosTurnUseTime();
		reVerifyMsg.addParam("CurwhosTurnUseTime", CurwhosTurnUseTime + "");
		// The asking seat is listed as pos0; the other occupied seats follow as pos1 and pos2 in
		// table order.
		int myPos = gameTable.getChairByClient(c).pos;
		reVerifyMsg.addParam("pos" + 0, myPos + "");
		reVerifyMsg.addParam("cardsCountInHand" + myPos, gameTable.getChairByClient(c).CardsCountInHand + "");
		Hand myHand = gameTable.getChairByClient(c).currTricks;
		reVerifyMsg.addParam("currTricks" + myPos, myHand == null ? "" : myHand.cardsStr);
		int tempnum = 1;
		for (int i = 0; i < 3; i++) {
			if (gameTable.clientList[i].client == null) {
				continue;
			}
			if (gameTable.clientList[i].client.uid == c.uid) {
				continue;
			}
			int otherPos = gameTable.clientList[i].pos;
			reVerifyMsg.addParam("pos" + tempnum, otherPos + "");
			reVerifyMsg.addParam("cardsCountInHand" + otherPos, gameTable.clientList[i].CardsCountInHand + "");
			Hand hand = gameTable.clientList[i].currTricks;
			reVerifyMsg.addParam("currTricks" + otherPos, hand == null ? "" : hand.cardsStr);
			tempnum += 1;
		}

		reVerifyMsg.addParam("JiaoFenPlayerIdx", JiaoFenPlayerIdx + "");
		int myTurn = gameTable.getClientIdx(c);
		// Returns null when getClientIdx finds no seat for this client.
		if (myTurn < 0) {
			return null;
		}
		String cards = gameTable.getChairByIdx(myTurn).getCardsInHandStr();
		reVerifyMsg.addParam("myCards", cards);
		reVerifyMsg.addParam("beiShu", BeiShu + "");

		reVerifyMsg.addParam("firstsite", FirstSite + "");
		reVerifyMsg.addParam("diPaiList", gameTable.fapai.diPaiList + "");
		reVerifyMsg.addParam("zhuangJia_Idx", ZhuangJia_Idx + "");
		reVerifyMsg.addParam("ChuPaiPlayer", ChuPaiPlayer + "");
		reVerifyMsg.addParam("CurwhosTurn", CurwhosTurn + "");
		reVerifyMsg.addParam("currTricksCount", currTricks.size() + "");
		reVerifyMsg.addParam("isTrackEnd", isTrackEnd ? "1" : "0");
		reVerifyMsg.addParam("isStageEnd", isStageEnd ? "1" : "0");

		// Seats that doubled, as a comma-joined list with the trailing comma cut off.
		String doublePos = "";
		for (int i = 0; i < gameTable.clientList.length; i++) {
			if (gameTable.clientList[i].isDouble) {
				int pos = gameTable.clientList[i].pos;
				doublePos += pos + ",";
			}
		}
		if (!doublePos.equals("")) {
			doublePos = doublePos.substring(0, doublePos.length() - 1);
		}
		reVerifyMsg.addParam("doublePosList", doublePos);

		// Seats showing their cards; each one's full hand is sent as mingCards plus its position.
		String mingPos = "";
		for (int i = 0; i < gameTable.clientList.length; i++) {
			if (gameTable.clientList[i].isMingPai) {
				int pos = gameTable.clientList[i].pos;
				mingPos += pos + ",";
				String mingCards = gameTable.clientList[i].getCardsInHandStr();
				reVerifyMsg.addParam("mingCards" + pos, mingCards);
			}
		}
		if (!mingPos.equals("")) {
			mingPos = mingPos.substring(0, mingPos.length() - 1);
		}
		reVerifyMsg.addParam("mingPaiPosList", mingPos);

		// All 16 rank counts joined by ';' with no trailing separator.
		StringBuffer noteCards = new StringBuffer();
		for (int i = 0; i < noteCard.length - 1; i++) {
			noteCards.append(noteCard[i] + ";");
		}
		noteCards.append(noteCard[noteCard.length - 1] + "");
		reVerifyMsg.addParam("noteCards", noteCards.toString());

		messGroup.addMessage(reVerifyMsg);

		return messGroup;
	}

}
