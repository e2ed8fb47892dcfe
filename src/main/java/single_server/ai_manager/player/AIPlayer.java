/*
 * Holds one seat's state in the card game: its hand of Card objects, user ID, camp, last played
 * hand and AI rating, plus links to the neighbouring seats. Play decisions and landlord bidding
 * are not computed here. They are handed to a new GameManager on each call, with the string
 * arguments passed straight through.
 */
package single_server.ai_manager.player;

import java.util.Vector;

import single_server.ai_manager.IAIPlayer;
import single_server.ai_manager.data.Card;
import single_server.ai_manager.data.HandData;
import single_server.ai_manager.manager.GameManager;

public class AIPlayer implements IAIPlayer {

	public final static String CAMP_LANDLOAD = "CAMP_LANDLOAD";
	public final static String CAMP_FARMER = "CAMP_FARMER";
	/**
	 * The hand vector itself is stored by setCards, so the removals in playCard are also seen by
	 * whoever passed it in.
	 */
	private Vector<Card> cards;

	// 用户ID
	private int userID;

	// 自己(本方)所在阵营
	private String camp;

	// 当前AI或真实用户出过的牌
	private HandData playCards;

	// 用户的AI评分
	private int aiValue;

	public boolean advantage;

	public String nameString;
	/**
	 * Public links to the seat after and before this one; this class only stores them.
	 */
	public AIPlayer nextPlayer;
	public AIPlayer perPlayer;

	public AIPlayer(int aiValue) {
		setAiValue(aiValue);
	}

	public int getAiValue() {
		return aiValue;
	}

	public void setAiValue(int aiValue) {
		this.aiValue = aiValue;
	}

	public Vector<Card> getCards() {
		return cards;
	}

	public void setCards(Vector<Card> cards) {
		this.cards = cards;
	}

	public int getUserID() {
		return userID;
	}

	public void setUserID(int userID) {
		this.userID = userID;
	}

	public HandData getPlayCards() {
		return playCards;
	}

	public void setPlayCards(HandData playCards) {
		this.playCards = playCards;
	}

	public String getCamp() {
		return camp;
	}

	public void setCamp(String camp) {
		this.camp = camp;
	}

	/**
	 * Removes each played card with Vector.remove(Object), which drops only the first equal
	 * element and does nothing for a card not held. setCards must have run first, since cards
	 * starts null.
	 */
	public void playCard(HandData data) {
		for (int j = 0; j < data.getCards().size(); j++) {
			cards.remove(data.getCards().get(j));
		}
	}

	/**
	 * 获取当前用户应该出牌的物料
	 * 
	 * @param perPlayer
	 * 
	 * @param currPlayer
	 * 
	 * @param nextPlayer
	 * 
	 * @param currCards
	 * 
	 * @return
	 */
	@Override
	public String getCardDatas(String perPlayer, String currPlayer,
			String nextPlayer, String currCards) {
		// A new GameManager is built for each request, so no manager state carries over between
		// calls through this object.
		GameManager manager = new GameManager();
		return manager.getCardDatas(perPlayer, currPlayer, nextPlayer,
				currCards);
	}

	/**
	 * 判断两个用户是否为同一阵营
	 * 
	 * @param player
	 *            比较的玩家
	 * @return 是否为同一阵营
	 */
	public boolean isCamp(AIPlayer player) {
		return player.getCamp() == getCamp();
	}

	@Override
	public int getCallLandload(String currCards) {
		// Bidding is delegated the same way, with a fresh manager on every call.
		GameManager manager = new GameManager();
		return manager.getCallLandload(currCards);
	}

}
