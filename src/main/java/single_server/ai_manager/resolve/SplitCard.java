/*
 * Splits a hand into fixed groups in the constructor. Jokers are pulled out first, and the other
 * cards are layered by repeated rank. Groups of four, three and two of a rank are then cut from
 * those layers, and every card left becomes a single. The caller's vector is consumed by this,
 * while cardsValue keeps a copy taken beforehand. getCardVector turns the groups into HandData,
 * ordered booms and rockets, threes, doubles, singles.
 */
package single_server.ai_manager.resolve;

import java.util.Vector;

import single_server.ai_manager.data.Card;
import single_server.ai_manager.data.HandData;

public class SplitCard {// 拆牌

	private Vector<Card> cards;// 最初的手牌
	private Vector<Card> cardsValue;// 手牌副本
	private Vector<Card> spricalCards = new Vector<Card>();// 大小王

	private Vector<Vector<Card>> singleCards = new Vector<Vector<Card>>();
	private Vector<Vector<Card>> doubleCards = new Vector<Vector<Card>>();
	private Vector<Vector<Card>> threeCards = new Vector<Vector<Card>>();

	private Vector<Vector<Card>> boomCards = new Vector<Vector<Card>>();

	private Vector<Vector<Card>> splitCards = new Vector<Vector<Card>>();

	/**
	 * 
	 * @param vCards 要开始拆的手牌
	 */
	public SplitCard(Vector<Card> vCards) {
		// The vector is held by reference, so removals during splitting change the caller's vector
		// too; the shallow clone on the next line is taken before any removal.
		this.cards = vCards;
		this.setCardsValue((Vector<Card>) cards.clone());
		this.baseSplit();
	}

	/**
	 * 进行基础的拆牌
	 */
	private void baseSplit() {
		this.resolveCards();
		this.singleSplit();
		this.doubleSplit();
		this.threeSplit();
		this.boomSplit();

	}

	private void resolveCards() {
		spricalSplit();
		this.splitVector(cards);
		// Layers are walked from the top down, so a rank with four copies is removed into booms
		// before the three and two layers look for it, and there it then yields no group. Layer 0
		// is skipped because its cards are either taken by a higher layer or stay as singles, and
		// layers above 3 are ignored. Example: from 3,3,3,5,5,7 the three layer takes [3,3,3], the
		// double layer takes [5,5], and 7 is left.
		for (int i = splitCards.size() - 1; i > 0; i--) {
			switch (i) {
			case 1:
				this.setDoubleCards(this.returnVec(splitCards.get(i)));
				break;
			case 2:
				this.setThreeCards(this.returnVec(splitCards.get(i)));
				break;
			case 3:
				this.setBoomCards(this.returnVec(splitCards.get(i)));
				break;
			default:
				break;
			}
		}
		Vector<Vector<Card>> vec = new Vector<Vector<Card>>();
		for (int i = 0; i < cards.size(); i++) {
			Vector<Card> vec2 = new Vector<Card>();
			vec2.add(cards.get(i));
			vec.add(vec2);
		}
		this.setSingleCards(vec);
		
		// Both jokers together join the booms as one two-card group, which getCardVector labels
		// TYPE_ROCKET; a lone joker becomes a single.
		if(spricalCards.size() ==2){
			getBoomCards().addElement(spricalCards);
		}else if(spricalCards.size() ==1){
			getSingleCards().add(spricalCards);
		}
	}

	// 按与前一张点数是否相同分层，每层一个Vector
	private void splitVector(Vector<Card> vectorCards) {
		// Each card is compared only with the one before it, so cards of equal Index must sit next
		// to each other. Example: 3,3,3,5,5,7 gives layers [3,5,7], [3,5], [3], where layer k
		// holds each rank with more than k copies.
		Vector<Card> vec1 = new Vector<Card>();
		Vector<Card> vec2 = new Vector<Card>();
		Card card = new Card("");
		int length = vectorCards.size();
		for (int i = 0; i < length; i++) {
			if (vectorCards.get(i).Index == card.Index) {
				vec2.addElement(vectorCards.get(i));
			} else {
				vec1.addElement(vectorCards.get(i));
			}
			card = vectorCards.get(i);
		}
		splitCards.addElement(vec1);
		if (vec2.size() > 0)
			splitVector(vec2);
	}

	/**
	 * 单张的拆牌
	 */
	private void singleSplit() {
		for (int i = 0; i < this.getSingleCards().size(); i++) {
		}
	}

	/**
	 * 双牌的拆牌
	 */
	private void doubleSplit() {
		
		for (int i = 0; i < this.getDoubleCards().size(); i++) {

			for (int j = 0; j < this.getDoubleCards().get(i).size(); j++) {
			}
		}
	}

	/**
	 * 三牌的拆牌
	 */
	private void threeSplit() {

		for (int i = 0; i < this.getThreeCards().size(); i++) {

			for (int j = 0; j < this.getThreeCards().get(i).size(); j++) {
			}
		}
	}

	/**
	 * 炸牌的拆牌
	 */
	private void boomSplit() {

		for (int i = 0; i < this.getBoomCards().size(); i++) {

			for (int j = 0; j < this.getBoomCards().get(i).size(); j++) {
			}
		}
	}

	/**
	 * 拆掉大小王，并放进大小王Vector里
	 */
	private void spricalSplit() {
		// The index only advances when nothing was removed, because remove shifts the next card
		// into the current slot.
		for (int i = 0; i < cards.size();) {
			if (cards.get(i).isJoker) {
				spricalCards.addElement(cards.remove(i));
			} else {
				i++;
			}
		}
	}

	/**
	 * For each card in the layer, every card of cards that compareTo reports equal is moved into
	 * one group; ranks already removed add nothing.
	 */
	private Vector<Vector<Card>> returnVec(Vector<Card> vector) {
		Vector<Vector<Card>> vectors = new Vector<Vector<Card>>();
		for (int i = 0; i < vector.size(); i++) {
			int j = 0;
			Vector<Card> vecCards = new Vector<Card>();
			while (j < cards.size()) {
				if (vector.get(i).compareTo(cards.get(j)) == 0) {
					vecCards.addElement(cards.remove(j));
				} else {
					j++;
				}
			}
			if (vecCards.size() > 0) {
				vectors.addElement(vecCards);
			}
		}
		return vectors;
	}

	public Vector<Card> getCardsValue() {
		return cardsValue;
	}

	public void setCardsValue(Vector<Card> cardsValue) {
		this.cardsValue = cardsValue;
	}

	public Vector<Vector<Card>> getDoubleCards() {
		return doubleCards;
	}

	public void setDoubleCards(Vector<Vector<Card>> doubleCards) {
		this.doubleCards = doubleCards;
	}

	public Vector<Vector<Card>> getThreeCards() {
		return threeCards;
	}

	public void setThreeCards(Vector<Vector<Card>> threeCards) {
		this.threeCards = threeCards;
	}

	public Vector<Vector<Card>> getBoomCards() {
		return boomCards;
	}

	public void setBoomCards(Vector<Vector<Card>> boomCards) {
		this.boomCards = boomCards;

	}

	public Vector<HandData> getCardVector() {
		Vector<HandData> vector = new Vector<>();
		if (boomCards.size() > 0) {
			for (int i = 0; i < boomCards.size(); i++) {
				// A two-card group here is the joker pair added in resolveCards.
				if (boomCards.get(i).size() == 2) {
					vector.add(new HandData(boomCards.get(i), HandData.TYPE_ROCKET));
				} else {
					vector.add(new HandData(boomCards.get(i), HandData.TYPE_BOOM));
				}
			}
		}
		if (threeCards.size() > 0) {
			for (int i = 0; i < threeCards.size(); i++) {
				vector.add(new HandData(threeCards.get(i), HandData.TYPE_THREE));
			}
		}

		if (doubleCards.size() > 0) {
			for (int i = 0; i < doubleCards.size(); i++) {
				vector.add(new HandData(doubleCards.get(i), HandData.TYPE_DOUBLE));
			}
		}

		if (singleCards.size() > 0) {
			for (int i = 0; i < singleCards.size(); i++) {
				vector.add(new HandData(singleCards.get(i), HandData.TYPE_SINGLE));
			}
		}
		return vector;
	}

	public Vector<Vector<Card>> getSingleCards() {
		return singleCards;
	}


	public void setSingleCards(Vector<Vector<Card>> singleCards) {
		this.singleCards = singleCards;
	}
}
