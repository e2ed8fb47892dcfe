/*
 * Deals a 54-card deck so that the cards fall into three hands of playable card groups plus a
 * remainder. The deck is built as strings and shuffled, then split into three 18-card groups. Each
 * group is sorted and broken into hands by CheckHand in a fixed priority order, and the hands are
 * pooled into static category vectors. fillCards then fills vector1, vector2 and vector3 with up
 * to 17 cards each, taking whole hands. goodCards or generalCards flattens the three vectors,
 * followed by the leftover hands, into 54 card names.
 */
package single_server.module.card;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Random;
import java.util.Vector;

public class FaPaiLogic {
 
	/**
	 * Holds the shuffled deck between shuffle and analysisCards; shuffle replaces it with a fresh
	 * array on each call.
	 */
	private static String[] tagPaiList = new String[54];
	/**
	 * The eight category vectors are shared by all three analysed groups and kept ordered by
	 * insertHand. getCards drains them from index 0, so the first element of each is the next hand
	 * handed out.
	 */
	private static Vector<Hand> huojian = new Vector<Hand>();//火箭
	private static Vector<Hand> bombs = new Vector<Hand>();
	private static Vector<Hand> linkThrees = new Vector<Hand>();//三顺
	private static Vector<Hand> linkPairs = new Vector<Hand>();//双顺
	private static Vector<Hand> links = new Vector<Hand>();
	private static Vector<Hand> threes = new Vector<Hand>();
	private static Vector<Hand> pairs = new Vector<Hand>();//对子
	private static Vector<Hand> singles = new Vector<Hand>();
 
	/**
	 * Replaces each category vector with a new instance, so every shuffle starts with empty
	 * categories.
	 */
	private static void clearDate() {
		tagPaiList = new String[54];
		huojian.clear();
		huojian = null;
		huojian = new Vector<Hand>();
		bombs.clear();
		bombs = null;
		bombs = new Vector<Hand>();
		linkThrees.clear();
		linkThrees = null;
		linkThrees = new Vector<Hand>();
		linkPairs.clear();
		linkPairs = null;
		linkPairs = new Vector<Hand>();
		links.clear();
		links = null;
		links = new Vector<Hand>();
		threes.clear();
		threes = null;
		threes = new Vector<Hand>();
		pairs.clear();
		pairs = null;
		pairs = new Vector<Hand>();
		singles.clear();
		singles = null;
		singles = new Vector<Hand>();
	}
 
	private static void shuffle() {
		String aPai = "";
 
		clearDate();
		int curIdx = 0;
		// Builds 52 names, ranks 3 to 15 each with prefixes 0 to 3, as prefix then rank. For
		// example i=2, j=10 gives "210" and i=0, j=3 gives "03", so names differ in length.
		for (int j = 3; j < 16; j++) {
			for (int i = 0; i < 4; i++) {
				aPai = i + "" + j;
				tagPaiList[curIdx] = aPai;
				curIdx++;
			}
		}
 
		// Two more fixed names fill slots 52 and 53, bringing curIdx to 54.
		tagPaiList[curIdx] = "40";
		curIdx++;
		tagPaiList[curIdx] = "41";
		curIdx++;
 
		Random random = new SecureRandom();
		// Each pass swaps slot idx with a random slot in 0..idx. The whole pass runs twice over
		// all 54 slots.
		for (int i = 0; i < 2; i++)
			for (short idx = 0; idx < 54; idx++) {
				short swapIdx = (short) random.nextInt(idx + 1);
				String temp = tagPaiList[idx];
				tagPaiList[idx] = tagPaiList[swapIdx];
				tagPaiList[swapIdx] = temp;
			}
	}
	
	private static void analysisCards() {
		shuffle();
 
		// The three 18-card slices cover the whole deck. Each slice is analysed on its own, but
		// the hands found all merge into the shared category vectors.
		String[] first = Arrays.copyOfRange(tagPaiList, 0, 18);
		String[] second = Arrays.copyOfRange(tagPaiList, 18, 36);
		String[] third = Arrays.copyOfRange(tagPaiList, 36, 54);
		
		checkCards(first);
		checkCards(second);
		checkCards(third);
	}
 
	/**
	 * Sorts the group ascending with insertCard, then extracts categories from strongest to
	 * weakest. Each pass sees only the cards earlier passes left, so no card lands in two hands.
	 */
	private static void checkCards(String[] cardArray){
		Vector<Card> cards = new Vector<Card>();
		for (int i = 0; i < cardArray.length; i++) {
			insertCard(cards, new Card(cardArray[i]));
		}
		Vector<Hand> hands = CheckHand.getHuoJian(cards);
		moveCard(hands, cards, huojian);
		// 判断炸弹
		hands = CheckHand.getZhaDan(cards);
		moveCard(hands, cards, bombs);
 
		// 判断三顺
		hands = CheckHand.getLinkThree(cards);
		moveCard(hands, cards, linkThrees);
 
		// 判断双顺
		hands = CheckHand.getLinkPair(cards);
		moveCard(hands, cards, linkPairs);
 
		// 判断单连
		hands = CheckHand.getLink(cards);
		moveCard(hands, cards, links);
 
		// 判断3个
		hands = CheckHand.getThree(cards);
		moveCard(hands, cards, threes);
 
		// 判断对子
		hands = CheckHand.getDouble(cards);
		moveCard(hands, cards, pairs);
 
		// 判断单子
		hands = CheckHand.getSingle(cards);
		moveCard(hands, cards, singles); 
	}
 
	/**
	 * Removes each card of each hand from the working pool, which narrows what the next CheckHand
	 * call can see. It then files the hand into its category in sorted position.
	 */
	private static void moveCard(Vector<Hand> hands ,Vector<Card> cards, Vector<Hand> vector){
		for (int i = 0; i < hands.size(); i++) {
			Hand hand = hands.get(i);
			for (int j = 0; j < hand.cards.size(); j++) {
				if (cards.contains(hand.cards.get(j))) {
					cards.remove(hand.cards.get(j));
				}
			}
			insertHand(vector,hand);
		}
	}
	
	/**
	 * Hands with the HUOJIAN value are simply appended. Other hands go before the first existing
	 * hand that ranks below them, so each vector stays in descending order and ties keep arrival
	 * order.
	 */
	public static void insertHand(Vector<Hand> vector, Hand hand) {
		if (hand.value == Hand.HUOJIAN) {
			vector.add(hand);
			return;
		}
		if (vector.size() > 0) {
			// For hand values 5 to 7, longer hands come first, and hands of equal length are
			// ordered by their big card.
			if (hand.value == 5 || hand.value == 6 || hand.value == 7) {
				// 长牌按长度排序
				for (int i = 0; i < vector.size(); i++) {
					Hand hand1 = vector.elementAt(i);
					if (hand.cards.size() > hand1.cards.size()) {
						vector.insertElementAt(hand, i);
						return;
					}
					if (hand.cards.size() == hand1.cards.size()) {
						if (hand.bigcard.compareWithColor(hand1.bigcard) > 0) {
							vector.insertElementAt(hand, i);
							return;
						}
					}
				}
				vector.addElement(hand);
			} else {
				for (int i = 0; i < vector.size(); i++) {
					Hand hand1 = vector.elementAt(i);
					if (hand.bigcard.compareWithColor(hand1.bigcard) > 0) {
						vector.insertElementAt(hand, i);
						return;
					}
				}
				vector.addElement(hand);
			}
		} else {
			vector.addElement(hand);
		}
	}
	
	/**
	 * Inserts before the first card that is not smaller, keeping the vector ascending by
	 * compareWithColor. A card equal to an existing one goes in front of it.
	 */
	public static void insertCard(Vector<Card> vector, Card card) {
		if (vector.size() > 0) {
			for (int i = 0; i < vector.size(); i++) {
				Card card1 = vector.elementAt(i);
				if (card.compareWithColor(card1) <= 0) {
					vector.insertElementAt(card, i);
					return;
				}
			}
			vector.addElement(card);
		} else {
			vector.addElement(card);
		}
	}
	
	public static void main(String[] args) {
		try {
			for (int i = 0; i < 100; i++) {
				goodCards();
				System.out.println("=================>>>>>" + i);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Cuts the 54 names into three runs of 17 and a final 3. Each run is joined with a trailing
	 * ";", so three cards give "a;b;c;".
	 */
	public static String[] getCardValue() throws Exception{
		String[] result = new String[4];
		String[] cards = goodCards();
		String[] one = Arrays.copyOfRange(cards, 0, 17);
		String[] two = Arrays.copyOfRange(cards, 17, 34);
		String[] three = Arrays.copyOfRange(cards, 34, 51);
		String[] diPai = Arrays.copyOfRange(cards, 51, 54);
		
		String oneStr = "";
		for (int i = 0; i < one.length; i++) {
			oneStr+= one[i] + ";";
		}
		String twoStr = "";
		for (int i = 0; i < two.length; i++) {
			twoStr+= two[i] + ";";
		}
		String threeStr = "";
		for (int i = 0; i < three.length; i++) {
			threeStr+= three[i] + ";";
		}
		String diPaiStr = "";
		for (int i = 0; i < diPai.length; i++) {
			diPaiStr+= diPai[i] + ";";
		}
		
		result[0] = oneStr;
		result[1] = twoStr;
		result[2] = threeStr;
		result[3] = diPaiStr;
		return result;
	}
	
	/**
	 * Writes vector1, then vector2, then vector3 into consecutive slots. Hands fillCards did not
	 * place follow them, so all 54 slots are filled when every card was distributed.
	 */
	public static String[] goodCards() throws Exception {
		analysisCards();
		fillCards();
		
		String[] cards = new String[54];

		for (int i = 0; i < vector1.size(); i++) {
			Card card = (Card) vector1.get(i);
			cards[i] = card.getName();
		}
		for (int i = 0; i < vector2.size(); i++) {
			Card card = (Card) vector2.get(i);
			cards[vector1.size()+i] = card.getName();
		}
		for (int i = 0; i < vector3.size(); i++) {
			Card card = (Card) vector3.get(i);
			cards[vector1.size() + vector2.size() + i] = card.getName();
		}
		
		// Leftover hands are gathered in the same priority order getCards uses, from rockets down
		// to singles.
		Vector<Object> dipaiList = new Vector<Object>();
		if (!huojian.isEmpty()) {
			for (Hand hand : huojian) {
				dipaiList.addAll(hand.cards);
			}
		}
		if (!bombs.isEmpty()) {
			for (Hand hand : bombs) {
				dipaiList.addAll(hand.cards);
			}
		}
		if (!linkThrees.isEmpty()) {
			for (Hand hand : linkThrees) {
				dipaiList.addAll(hand.cards);
			}
		}
		if (!linkPairs.isEmpty()) {
			for (Hand hand : linkPairs) {
				dipaiList.addAll(hand.cards);
			}
		}
		if (!links.isEmpty()) {
			for (Hand hand : links) {
				dipaiList.addAll(hand.cards);
			}
		}
		if (!threes.isEmpty()) {
			for (Hand hand : threes) {
				dipaiList.addAll(hand.cards);
			}
		}
		if (!pairs.isEmpty()) {
			for (Hand hand : pairs) {
				dipaiList.addAll(hand.cards);
			}
		}
		if (!singles.isEmpty()) {
			for (Hand hand : singles) {
				dipaiList.addAll(hand.cards);
			}
		}
		for (int i = 0; i < dipaiList.size(); i++) {
			Card card = (Card) dipaiList.get(i);
			cards[vector1.size() + vector2.size() + vector3.size() + i] = card.getName();
		}
		// Prints the result with a line break before every 17th name, so each dealt hand shows on
		// its own row.
		for (int i = 0; i < cards.length; i++) {
			if (i % 17 == 0) {
				System.out.println();
			}
			System.out.print(cards[i] + ";");
		}
		return cards;
	}
	
	/**
	 * Works like goodCards but runs getCards once more on each vector, then puts vector2's cards
	 * first and vector1's cards second.
	 */
	public static String[] generalCards() throws Exception {
		analysisCards();
		fillCards();
		
		getCards(vector1);
		getCards(vector2);
		getCards(vector3);
		
		String[] cards = new String[54];

		for (int i = 0; i < vector2.size(); i++) {
			Card card = (Card) vector2.get(i);
			cards[i] = card.getName();
		}
		for (int i = 0; i < vector1.size(); i++) {
			Card card = (Card) vector1.get(i);
			cards[vector2.size()+i] = card.getName();
		}
		for (int i = 0; i < vector3.size(); i++) {
			Card card = (Card) vector3.get(i);
			cards[vector1.size() + vector2.size() + i] = card.getName();
		}
		
		Vector<Object> dipaiList = new Vector<Object>();
		if (!huojian.isEmpty()) {
			for (Hand hand : huojian) {
				dipaiList.addAll(hand.cards);
			}
		}
		if (!bombs.isEmpty()) {
			for (Hand hand : bombs) {
				dipaiList.addAll(hand.cards);
			}
		}
		if (!linkThrees.isEmpty()) {
			for (Hand hand : linkThrees) {
				dipaiList.addAll(hand.cards);
			}
		}
		if (!linkPairs.isEmpty()) {
			for (Hand hand : linkPairs) {
				dipaiList.addAll(hand.cards);
			}
		}
		if (!links.isEmpty()) {
			for (Hand hand : links) {
				dipaiList.addAll(hand.cards);
			}
		}
		if (!threes.isEmpty()) {
			for (Hand hand : threes) {
				dipaiList.addAll(hand.cards);
			}
		}
		if (!pairs.isEmpty()) {
			for (Hand hand : pairs) {
				dipaiList.addAll(hand.cards);
			}
		}
		if (!singles.isEmpty()) {
			for (Hand hand : singles) {
				dipaiList.addAll(hand.cards);
			}
		}
		for (int i = 0; i < dipaiList.size(); i++) {
			Card card = (Card) dipaiList.get(i);
			cards[vector1.size() + vector2.size() + vector3.size() + i] = card.getName();
		}
		
		for (int i = 0; i < cards.length; i++) {
			if (i % 17 == 0) {
				System.out.println();
			}
			System.out.print(cards[i] + ";");
		}
		return cards;
	}
	
	/**
	 * These are the three dealt hands. fillCards clears and refills them, and a restart in
	 * getCards can rebuild them mid-fill.
	 */
	static Vector<Object> vector1 = new Vector<Object>();
	static Vector<Object> vector2 = new Vector<Object>();
	static Vector<Object> vector3 = new Vector<Object>();
	
	public static void fillCards() throws Exception{
		vector1.clear();
		vector2.clear();
		vector3.clear();
		
		getCards(vector1);
		getCards(vector2);
		getCards(vector3);
	}
	
	/**
	 * Takes at most one hand per category, strongest first, whenever it still fits in 17 cards.
	 * For example, starting empty: a bomb brings the count to 4, a six-card link of threes to 10,
	 * a six-card link of pairs to 16. A five-card link (21), a three (19) and a pair (18) are
	 * skipped, and a single reaches 17.
	 */
	public static void getCards(Vector<Object> vector) throws Exception{
		int tempSize = vector.size();
		int cardSize = vector.size();
		if (!huojian.isEmpty()) {
			int value = cardSize + 2;
			if (value <= 17) {
				vector.addAll(huojian.remove(0).cards);
				cardSize = value;
			}
		}
		if (!bombs.isEmpty()) {
			int value = cardSize + 4;
			if (value <= 17) {
				vector.addAll(bombs.remove(0).cards);
				cardSize = value;
			}
		}
		if (!linkThrees.isEmpty()) {
			int value = cardSize + linkThrees.get(0).cards.size();
			if (value <= 17) {
				vector.addAll(linkThrees.remove(0).cards);
				cardSize = value;
			}
		}
		if (!linkPairs.isEmpty()) {
			int value = cardSize + linkPairs.get(0).cards.size();
			if (value <= 17) {
				vector.addAll(linkPairs.remove(0).cards);
				cardSize = value;
			}
		}
		if (!links.isEmpty()) {
			int value = cardSize + links.get(0).cards.size();
			if (value <= 17) {
				vector.addAll(links.remove(0).cards);
				cardSize = value;
			}
		}
		if (!threes.isEmpty()) {
			int value = cardSize + 3;
			if (value <= 17) {
				vector.addAll(threes.remove(0).cards);
				cardSize = value;
			}
		}
		if (!pairs.isEmpty()) {
			int value = cardSize + 2;
			if (value <= 17) {
				vector.addAll(pairs.remove(0).cards);
				cardSize = value;
			}
		}
		if (!singles.isEmpty()) {
			int value = cardSize + 1;
			if (value <= 17) {
				vector.addAll(singles.remove(0).cards);
			}
		}
		// A hand that is not empty and not yet full tries again with what remains. If a pass added
		// nothing, the deck is reshuffled and all three hands are refilled from scratch.
		if (vector.size()>0 && vector.size()<17) {
			if (tempSize == vector.size()) {
				analysisCards();
				fillCards();
			}else{
				getCards(vector);
			}
		}
	}
}
