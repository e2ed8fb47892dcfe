/*
 * Acts as a computer-controlled seat at a card table: messages the table would send to a player
 * are handed to sendMessage, which unpacks groups and dispatches each message by its action. Each
 * handler first checks that the chair whose turn it is (game.CurwhosTurn) is this client's own
 * chair. If so, it asks aiPlayer for a decision from ";"-joined card name strings and queues the
 * reply on gameTable as a DelayMessage. Card play goes through getCards, which packs the previous,
 * own and next hands plus the current winning trick into the four strings the AI expects.
 */
package single_server.gameAI;

import android.util.Log;

import java.util.Vector;

import single_server.ai_manager.IAIPlayer;
import single_server.ai_manager.player.AIPlayer;
import single_server.game.AbstractGame;
import single_server.module.card.Card;
import single_server.module.card.Hand;
import single_server.module.client.Client;
import single_server.module.table.Chair;
import single_server.protocol.DelayMessage;
import single_server.protocol.Message;
import single_server.protocol.MsgCommand;
import single_server.protocol.impl.MessageCallLandlord;
import single_server.protocol.impl.MessageChuPai;
import single_server.protocol.impl.MessageGameReady;
import single_server.protocol.impl.MessageGroup;
import single_server.protocol.impl.MessageRobLandlord;

public class AiClient extends Client {

	/**
	 * Decision engine built from the IQ passed to the constructor; every call, rob and play choice
	 * below comes from it.
	 */
	public IAIPlayer aiPlayer;

	public AiClient(String uid,String name,int sex,String userHead,int IQ) {
		this.uid = uid;
		this.name = name;
		this.sex = sex;
		this.userHead = userHead;
		// Marks the seat as computer-controlled for code that reads the inherited isAI flag.
		this.isAI = true;
		aiPlayer = new AIPlayer(IQ);
	}
	
	/**
	 * 消息转换
	 */
	public synchronized void sendMessage(Message msg) {
		if(msg==null)return;
		// Any exception from casting or handling is caught and printed here, so a bad message
		// never propagates back to the table code that delivered it.
		try {
			switch(msg.getAction()) {
				// A group message carries several inner messages; each is handled in order as if
				// it had arrived alone, and an empty group does nothing.
				case MsgCommand.COMMAND_Group:
					MessageGroup group = (MessageGroup)msg;
					Vector<Message> vec = group.getMsgVec();
					if(vec.size()>0) {
						for(Message message:vec) {
							doMessage(message);
						}
					}
					break;
				default:
					doMessage(msg);
					break;
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	private void doMessage(Message msg) {
		if(msg==null)return;
		// Actions other than these four are ignored, so the AI never reacts to them.
		switch(msg.getAction()) {
			case MsgCommand.COMMAND_StartGame:
				doStartGame();
				break;
			case MsgCommand.COMMAND_Call_Landlord:
				doCallLandLord();
				break;
			case MsgCommand.COMMAND_Rob_Landlord:
				doRobLandLord();
				break;
			case MsgCommand.COMMAND_ChuPai:
				doChuPai(msg);
				break;
		}
	}
	
	public void doStartGame() {
		AbstractGame game = gameTable.gameInstance;
		Chair chair = gameTable.getChairByIdx(game.CurwhosTurn);
		Chair myChair = gameTable.getChairByClient(this);
		// Acts only when the starting turn falls on this seat.
		if(chair.pos==myChair.pos) {
			MessageCallLandlord callLandlord = new MessageCallLandlord();
			String currCards = cardsToString(myChair.CardsInHand);
			int value = aiPlayer.getCallLandload(currCards);
			// The AI's score is mapped to a yes/no flag: for example a value of 2 sends "1"
			// (call), while 1 or lower sends "0".
			if(value>1) {
				callLandlord.addParam("callLandlord", "1");
			}else {
				callLandlord.addParam("callLandlord", "0");
			}
			// Uses the six-argument DelayMessage form with 3000L, unlike the call and rob replies
			// below, which use the five-argument form.
			DelayMessage message = new DelayMessage(this, callLandlord, System.currentTimeMillis(), false,false,3000L);
			gameTable.addDelayMessage(message);
		}
	}
	
	public void doCallLandLord() {
		AbstractGame game = gameTable.gameInstance;
		Chair chair = gameTable.getChairByIdx(game.CurwhosTurn);
		Chair myChair = gameTable.getChairByClient(this);
		if(chair.pos==myChair.pos) {
			// In the calling phase, CurCallScoreState selects the reply type: a call message when
			// the seat is asked to call, a rob message when it is asked to rob. Both use the same
			// score-above-1 rule.
			if(game.CurGameState==AbstractGame.Call_Score) {
				if(game.CurCallScoreState==AbstractGame.Call_Score_Call) {
					MessageCallLandlord callLandlord = new MessageCallLandlord();
					String currCards = cardsToString(myChair.CardsInHand);
					int value = aiPlayer.getCallLandload(currCards);
					if(value>1) {
						callLandlord.addParam("callLandlord", "1");
					}else {
						callLandlord.addParam("callLandlord", "0");
					}
					DelayMessage message = new DelayMessage(this, callLandlord, System.currentTimeMillis(), false,false);
					gameTable.addDelayMessage(message);
				}else if(game.CurCallScoreState==AbstractGame.Call_Score_Rob) {
					//到你抢地主了
					MessageRobLandlord robLandlord = new MessageRobLandlord();
					String currCards = cardsToString(myChair.CardsInHand);
					int value = aiPlayer.getCallLandload(currCards);
					if(value>1) {
						robLandlord.addParam("robLandlord", "1");
					}else {
						robLandlord.addParam("robLandlord", "0");
					}
					DelayMessage message = new DelayMessage(this, robLandlord, System.currentTimeMillis(), false,false);
					gameTable.addDelayMessage(message);
				}
			}else if(game.CurGameState==AbstractGame.Chu_Pai) {
				//到你出牌了..
				MessageChuPai chuPai = new MessageChuPai();
				//是你的牌
				if(gameTable.bigPaiPlayer==-1) {
					Hand.sortCards(chair.CardsInHand);
					String cards = getCards(myChair);
					int count = 0;
					// String.split on an empty string yields one empty element, so the length
					// check keeps count at 0 when the AI returns no cards.
					if(cards.length()>0){
						count = cards.split(";").length;
					}
					chuPai.addParam("count", count+"");
					chuPai.addParam("cards", cards);
					// chair is the turn chair, which has the same pos as myChair at this point, so
					// this reports the AI's own remaining card count.
					chuPai.addParam("mycount", chair.CardsCountInHand+"");
					DelayMessage message = new DelayMessage(this, chuPai, System.currentTimeMillis(), false,false);
					gameTable.addDelayMessage(message);
				}
			}
		}
	}

	/**
	 * Same as doCallLandLord except that in the calling phase it only answers a rob request, never
	 * a plain call.
	 */
	public void doRobLandLord() {
		AbstractGame game = gameTable.gameInstance;
		Chair chair = gameTable.getChairByIdx(game.CurwhosTurn);
		Chair myChair = gameTable.getChairByClient(this);
		if(chair.pos==myChair.pos) {
			if(game.CurGameState==AbstractGame.Call_Score) {
				if(game.CurCallScoreState==AbstractGame.Call_Score_Rob) {
					//到你抢地主了
					MessageRobLandlord robLandlord = new MessageRobLandlord();
					String currCards = cardsToString(myChair.CardsInHand);
					int value = aiPlayer.getCallLandload(currCards);
					if(value>1) {
						robLandlord.addParam("robLandlord", "1");
					}else {
						robLandlord.addParam("robLandlord", "0");
					}
					DelayMessage message = new DelayMessage(this, robLandlord, System.currentTimeMillis(), false,false);
					gameTable.addDelayMessage(message);
				}
			}else if(game.CurGameState==AbstractGame.Chu_Pai) {
				//到你出牌了..
				MessageChuPai chuPai = new MessageChuPai();
				//是你的牌
				if(gameTable.bigPaiPlayer==-1) {
					Hand.sortCards(chair.CardsInHand);
					String cards = getCards(myChair);
					int count = 0;
					if(cards.length()>0){
						count = cards.split(";").length;
					}
					chuPai.addParam("count", count+"");
					chuPai.addParam("cards", cards);
					chuPai.addParam("mycount", chair.CardsCountInHand+"");
					DelayMessage message = new DelayMessage(this, chuPai, System.currentTimeMillis(), false,false);
					gameTable.addDelayMessage(message);
				}
			}
		}
	}
	
	public void doChuPai(Message msg) {
		int stageEnd = msg.getParamInt("isStageEnd",0);
		// When a round ends, the AI queues a ready message with the 4000L DelayMessage form so it
		// joins the next round.
		if(stageEnd==1) {//结束了，准备下一局.
			MessageGameReady ready = new MessageGameReady();
			DelayMessage delayMessage = new DelayMessage(this, ready, 
					System.currentTimeMillis(), false,false,4000L);
			gameTable.addDelayMessage(delayMessage);
		}else {
			AbstractGame game = gameTable.gameInstance;
			Chair chair = gameTable.getChairByIdx(game.CurwhosTurn);
			Chair myChair = gameTable.getChairByClient(this);
			// Guards against a turn index or client that has no chair, which would otherwise throw
			// on the pos comparison.
			if(chair==null || myChair==null)return;
			if(chair.pos==myChair.pos) {
				if(game.CurGameState==AbstractGame.Chu_Pai) {
					MessageChuPai chuPai = new MessageChuPai();
					// Unlike the other handlers, this play does not require bigPaiPlayer to be -1,
					// so the AI also answers when it must follow an existing trick.
					String cards = getCards(myChair);
					int count = 0;
					if(cards.length()>0){
						count = cards.split(";").length;
					}
					chuPai.addParam("count", count+"");
					chuPai.addParam("cards", cards);
					chuPai.addParam("mycount", chair.CardsCountInHand+"");
					DelayMessage message = new DelayMessage(this, chuPai, System.currentTimeMillis(), false,false);
					gameTable.addDelayMessage(message);
				}
			}
		}
		
	}
	
	/**
	 * Each hand string starts with "0#" if that chair is isZhuangjia, otherwise "1#", followed by
	 * its cards. For example, a landlord holding "13" and "23" gives "0#13;23".
	 */
	public String getCards(Chair myChair) {
		//上一个
		Chair prevChair = gameTable.getPrevChair(myChair.pos);
		String perPlayer = "";
		if(prevChair.isZhuangjia) {
			perPlayer += "0#";
		}else {
			perPlayer += "1#";
		}
		perPlayer += cardsToString(prevChair.CardsInHand);
		//下一个
		Chair nextChair = gameTable.getNextChair(myChair.pos);
		String nextPlayer = "";
		if(nextChair.isZhuangjia) {
			nextPlayer += "0#";
		}else {
			nextPlayer += "1#";
		}
		nextPlayer += cardsToString(nextChair.CardsInHand);
		//当前
		String currPlayer = "";
		if(myChair.isZhuangjia) {
			currPlayer += "0#";
		}else {
			currPlayer += "1#";
		}
		currPlayer += cardsToString(myChair.CardsInHand);
		// 当前手中出牌
		String currCards = "";
		// The trick string is built only when bigPaiPlayer is a chair index 0 to 2. Its prefix
		// gives the trick owner's position relative to the AI: "0#" previous, "1#" the AI itself,
		// "2#" next. The owner's currTricks.cardsStr follows.
		if(gameTable.bigPaiPlayer >= 0 && gameTable.bigPaiPlayer < 3) {
			Chair bigChair = gameTable.getChairByIdx(gameTable.bigPaiPlayer);
			Hand hand = bigChair.currTricks;
			if(prevChair.pos == bigChair.pos) {
				currCards = "0#";
			}else if(myChair.pos == bigChair.pos) {
				currCards = "1#";
			}else if(nextChair.pos==bigChair.pos) {
				currCards = "2#";
			}
			currCards += hand.cardsStr;
		}
		
		// The returned string is passed back unchanged and is also logged under the "cardsString"
		// tag.
		String cardsString = aiPlayer.getCardDatas(perPlayer, currPlayer, nextPlayer, currCards);
		Log.i("cardsString",cardsString);
		return cardsString;
	}
	
	
	/**
	 * 将手牌转换成字符串表示
	 */
	private String cardsToString(Vector<Card> cards) {
		// A null vector and an empty vector both give "".
		if(cards!=null) {
			String cardStr = "";
			for(Card card:cards) {
				cardStr += card.getName()+";";
			}
			// Drops the trailing separator: "13;24;" becomes "13;24". An empty string has length 0
			// and is left as it is.
			if(cardStr.length()>1) {
				cardStr = cardStr.substring(0,cardStr.length()-1);
			}
			return cardStr;
		}
		return "";
	}
}
