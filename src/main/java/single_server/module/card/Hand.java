/*
 * Classifies a set of cards into a play type and compares two plays. The constructor fills cards
 * from names or Card objects, builds cardsStr and then calls analyze. analyze sorts the cards
 * ascending and tries the type checks in a fixed order by count, storing the first match in value.
 * Several checks set bigcard, and some set smallCard, as a side effect, so the last check that
 * succeeds decides which card compareTo uses. compareTo ranks first by bomb tier and then, for
 * equal types and sizes, by bigcard.
 */
package single_server.module.card;

import java.util.Vector;

public class Hand {
	/**
	 * Type codes stored in value; NONE marks an unrecognized set, and the bomb tiers RUAN_BOMB <
	 * BOMB < HUOJIAN are ordered numerically for compareTo.
	 */
	public static final int NONE = -1;
	public static final int SINGLE = 0;
	public static final int PAIR = 1;
	public static final int THREE = 2;
	public static final int THREESINGLE = 3;
	public static final int THREEPAIR = 4;
	public static final int LINK = 5;
	public static final int LINKPAIR = 6;
	public static final int LINKTHREE = 7;
	public static final int LINKTHREE_CB = 8;
	public static final int FOUR_TWOSINGLE = 9;
	public static final int FOUR_TWOPAIR = 10;
	public static final int BOMB = 200;
	public static final int HUOJIAN = 400;
	public static final int RUAN_BOMB = 150;
	//表示不出
	public static final int PASS = 100;

	public Card bigcard;// 最大的那张牌
	public Card smallCard = null;
	public int value = NONE;
	// 三个带几
	public int linkthree_size;
	/**
	 * Holds the names in input order, before sorting, each followed by a semicolon; an empty input
	 * gives ";".
	 */
	public String cardsStr = "";// for cache
	public Vector<Object> cards = new Vector<Object>();
	public int is_dui; //飞机中是否含有对（带对）

	/**
	 * When named is true each element must be a String name and a new Card is built from it;
	 * otherwise each element must already be a Card. analyze runs last, so value is set before the
	 * constructor returns.
	 */
	public Hand(Vector cdaray, boolean named) {
		cardsStr = "";
		if (cdaray.size() < 1) {
			cardsStr = ";";
		} else {
			for (int i = 0; i < cdaray.size(); i++) {
				Object obj = cdaray.elementAt(i);
				if (named) {
					String name = (String) obj;
					Card c = new Card(name);
					cards.addElement(c);
					cardsStr += name + ";";
				} else {
					cards.addElement(obj);
					cardsStr += ((Card) obj).getName() + ";";
				}
			}
		}
		analyze();
	}

	public int size() {
		return cards.size();
	}

	/**
	 * True for every recognized type including PASS; only NONE (-1) is negative.
	 */
	public boolean isRegular() {
		return value >= 0;
	}

	public boolean isHhuoJian() {
		if (cards.size() != 2)
			return false;
		Card c0 = (Card) cards.elementAt(0);
		Card c1 = (Card) cards.elementAt(1);
		return c0.isJoker && c1.isJoker;
	}

	/**
	 * Checks the cards at start and start+1; this relies on the vector being sorted so that equal
	 * ranks are adjacent.
	 */
	public boolean isPair(Vector<Object> cs, int start) {
		if (cs == null || cs.size() < start + 2)
			return false;
		Card c0 = (Card) cs.elementAt(start + 0);
		Card c1 = (Card) cs.elementAt(start + 1);
		return c0.Index == c1.Index;
	}

	public boolean isThree(Vector<Object> cs, int start) {
		if (cs == null || cs.size() < start + 3)
			return false;
		Card c0 = (Card) cs.elementAt(start + 0);
		Card c1 = (Card) cs.elementAt(start + 1);
		Card c2 = (Card) cs.elementAt(start + 2);
		if (c0.Index == c1.Index && c0.Index == c2.Index) {
			// Side effect: records the third card as bigcard, which a later check may overwrite.
			bigcard = c2;
			return true;
		}
		return false;
	}

	boolean isThreeSingle() { // 三带一
		if (cards == null || cards.size() != 4)
			return false;
		// After sorting, the triple is either first (e.g. 5 5 5 9) or last (e.g. 3 9 9 9), with
		// the single at the other end.
		return isThree(cards, 0) || isThree(cards, 1);
	}

	boolean isLink() { // 按23456789TJQKA的顺序,不包括2，大小王
		if (cards == null || cards.size() < 5) {
			return false;
		}
		for (int i = 0; i < cards.size() - 1; i++) {
			Card c0 = (Card) cards.elementAt(i);
			Card c1 = (Card) cards.elementAt(i + 1);
			// A sequence fails on any card with Index 15 or any joker, and each next card must be
			// exactly one Index higher, so a duplicate rank also fails.
			if (c0.Index == 15 || c1.Index == 15 || c0.isJoker || c1.isJoker) {
				return false;
			}
			if (c1.Index != c0.Index + 1) {
				return false;
			}
		}
		bigcard = (Card) cards.lastElement();
		smallCard = (Card) cards.firstElement();
		return true;
	}

	public boolean isThreePair() {
		if (cards == null || cards.size() != 5)
			return false;
		// Five sorted cards hold either the pair then the triple or the triple then the pair;
		// isThree leaves bigcard on the triple.
		return (isPair(cards, 0) && isThree(cards, 2))
				|| (isThree(cards, 0) && isPair(cards, 3));
	}

	boolean isLinkPair() { // 3344556677..
		if (cards == null || cards.size() < 6 || cards.size() % 2 != 0) {
			return false;
		}
		for (int i = 0; i < cards.size(); i += 2) {
			if (!isPair(cards, i)) {
				return false;
			}
		}
		// Pairs were already confirmed at even offsets, so comparing every second card checks that
		// the pair ranks rise by one, e.g. 33 44 55.
		for (int i = 0; i < cards.size() - 2; i += 2) {
			Card c0 = (Card) cards.elementAt(i);
			Card c1 = (Card) cards.elementAt(i + 2);
			if (c0.Index == 15 || c1.Index == 15 || c0.isJoker || c1.isJoker) {
				return false;
			}
			if (c1.Index != c0.Index + 1) {
				return false;
			}
		}
		bigcard = (Card) cards.lastElement();
		smallCard = (Card) cards.firstElement();
		return true;
	}

	boolean isLinkThree(Vector<Object> threecards) { // 888 999 TTT JJJ QQQ
														// KKK..
		if (threecards == null || threecards.size() < 6
				|| threecards.size() % 3 != 0) {
			return false;
		}
		for (int i = 0; i < threecards.size(); i += 3) {
			if (!isThree(threecards, i)) {
				return false;
			}
		}
		// Same step-by-one rule as isLinkPair, applied to the first card of each triple, e.g. 888
		// 999.
		for (int i = 0; i < threecards.size() - 3; i += 3) {
			Card c0 = (Card) threecards.elementAt(i);
			Card c1 = (Card) threecards.elementAt(i + 3);
			if (c0.Index == 15 || c1.Index == 15 || c0.isJoker || c1.isJoker) {
				return false;
			}
			if (c1.Index != c0.Index + 1) {
				return false;
			}
		}
		bigcard = (Card) threecards.lastElement();
		smallCard = (Card) threecards.firstElement();
		return true;
	}

	public boolean isFour(Vector<Object> cs, int start) {
		if (cs == null || cs.size() < start + 4)
			return false;
		Card c0 = (Card) cs.elementAt(start + 0);
		Card c1 = (Card) cs.elementAt(start + 1);
		Card c2 = (Card) cs.elementAt(start + 2);
		Card c3 = (Card) cs.elementAt(start + 3);
		if (c0.Index == c1.Index && c0.Index == c2.Index
				&& c0.Index == c3.Index) {
			bigcard = c3;
			return true;
		}
		return false;
	}

	boolean isFourTwoSingle() { // 四带两单
		if (cards == null || cards.size() != 6)
			return false;
		// The four can sit at offset 0, 1 or 2 among six sorted cards; e.g. 3 5 5 5 5 9 matches at
		// offset 1, and bigcard becomes the last card of the four.
		return isFour(cards, 0) || isFour(cards, 1) || isFour(cards, 2);
	}

	boolean isFourTwoPair() { // 四带两对
		if (cards == null || cards.size() != 8)
			return false;
		// Among eight sorted cards the four sits at offset 4, 2 or 0, with pairs filling the
		// remaining slots.
		return (isPair(cards, 0) && isPair(cards, 2) && isFour(cards, 4))
				|| (isPair(cards, 0) && isPair(cards, 6) && isFour(cards, 2))
				|| (isPair(cards, 4) && isPair(cards, 6) && isFour(cards, 0));
	}

	/**
	 * Splits the cards into triples and leftovers, letting one triple at either end move into the
	 * leftovers when that makes the triples consecutive. It then accepts one pair per triple
	 * (is_dui 1), one card per triple (is_dui 0), or the fixed counts checked at the end.
	 */
	boolean isLinkThree_CB() { // 三带几个(对)组成的大飞机，不考虑单的大小
		Vector<Object> xcard = new Vector<Object>();
		int i = 0;
		// 首先拷贝所有数据
		for (i = 0; i < cards.size(); i++) {
			xcard.addElement(cards.elementAt(i));
		}
		// 首先找出所有的三个
		Vector<Object> three = new Vector<Object>();
		// When a triple is found the index advances by three (2 plus the loop's 1), so four equal
		// cards yield one triple and the fourth card stays in xcard.
		for (i = 0; i < xcard.size() - 2;) {
			if (isThree(xcard, i)) {
				three.addElement(xcard.elementAt(i));
				three.addElement(xcard.elementAt(i + 1));
				three.addElement(xcard.elementAt(i + 2));
				i += 2;
			}
			i++;
		}
		// 将three移出xcard
		for (i = 0; i < three.size(); i++) {
			xcard.removeElement(three.elementAt(i));
		}
		// 判断three是否满足linkthree的条件,如果不满足且至少四张，从一头去掉一个三重试
		boolean found = false;
		// Example: 333 444 555 999 fails; dropping 333 still fails, but dropping 999 leaves 333
		// 444 555, and 999 joins the leftovers.
		if (!isLinkThree(three)) {
			if (three.size() >= 4) {
				// 从开始找
				found = false;
				Vector<Object> xx = new Vector<Object>();
				Vector<Object> three_clone = (Vector<Object>) three.clone();
				for (i = 0; i < 3; i++) {
					xx.add(three_clone.remove(0));
				}
				if (isLinkThree(three_clone)) {
					// 如果满足则移走
					three.removeAll(xx);
					xcard.addAll(xx);
					found = true;
				}
				if (!found) {
					// 从后找
					xx.clear();
					three_clone = (Vector<Object>) three.clone();
					for (i = 0; i < 3; i++) {
						xx.add(three_clone.remove(three_clone.size() - 1));
					}
					if (isLinkThree(three_clone)) {
						// 如果满足则移走
						three.removeAll(xx);
						xcard.addAll(xx);
						found = true;
					}
				}
				if (!found) {
					return false;
				}
			} else {
				return false;
			}
		}
		// iCount counts the triples and linkthree_size counts the cards in them, e.g. 6 for
		// 333444.
		int iCount = three.size() / 3;
		linkthree_size = three.size();
		// Example: 3334445566 gives iCount 2 and four leftovers, so the leftovers must form the
		// pairs 55 and 66.
		boolean isDui = xcard.size() == iCount * 2 ? true : false;
		if (isDui) {
			// 是大对飞机模式（3334445566）
			// 校验是否都是对子
			for (i = 0; i < xcard.size(); i += 2) {
				if (!isPair(xcard, i)) {
					return false;
				}
			}
			is_dui = 1;
			return true;
		} else if (xcard.size() == iCount) {
			// 是单飞机模式
			is_dui = 0; //单飞机
			return true;
		} else {
			// Leftover counts that fit neither rule are accepted only for five triples with one
			// leftover card or six triples with two; is_dui is not set in this branch.
			if (isLinkThree(three)) {
				if (iCount == 5 && xcard.size() == 1) {
					return true;
				}
				if (iCount == 6 && xcard.size() == 2) {
					return true;
				}
			}
		}
		return false;
	}

	public void analyze() {
		// Sorting must come first, because every check below assumes that equal ranks are adjacent
		// and that ranks rise.
		sortCards(cards);
		int card_size = cards.size();
		if (size() <= 0) {
			bigcard = null;
		} else {
			// Default bigcard; a successful check may replace it, e.g. a three-with-one keeps the
			// last card of the triple.
			bigcard = (Card) cards.lastElement(); // 最大者
		}
		value = NONE;
		if (card_size == 0) {
			value = PASS;
		} else if (card_size == 1) {
			value = SINGLE;
		} else if (card_size == 2) {
			if (isHhuoJian()) {
				value = HUOJIAN;
			} else if (isPair(cards, 0)) {
				value = PAIR;
			}
		} else if (card_size == 3) {
			if (isThree(cards, 0)) {
				value = THREE;
			}
		} else if (card_size == 4) {
			if (isFour(cards, 0)) {
				// A four containing any card flagged isLaiZi falls into the lower RUAN_BOMB tier.
				value = (containLzCard(cards) > 0) ? RUAN_BOMB : BOMB;
			} else if (isThreeSingle()) {
				value = THREESINGLE;
			}
		} else if (card_size == 5) {
			if (isLink()) {
				value = LINK;
			} else if (isThreePair()) {
				value = THREEPAIR;
			}
		} else if (isLink()) {
			value = LINK;
		} else if (isLinkPair()) {
			value = LINKPAIR;
		} else if (isLinkThree(cards)) {
			value = LINKTHREE;
		} else if (isFourTwoSingle()) {
			value = FOUR_TWOSINGLE;
		} else if (isFourTwoPair()) {
			value = FOUR_TWOPAIR;
		} else if (isLinkThree_CB()) {
			value = LINKTHREE_CB;
		}
	}

	/**
	 * Returns 0 when either hand is unrecognized, or when the types match but the sizes differ or
	 * this bigcard is null. Different types give 1 or -1 by bomb tier; matching type and size give
	 * the Card comparison of the two bigcards.
	 */
	public int compareTo(Hand other) {
		int ret = 1;
		// 首先都是有效牌
		// 其次，size相同
		// 最后，比较大小
		if (other == null || other.value < 0 || this.value < 0) {
			ret = 0;
		} else if (!(this.isRegular() && other.isRegular())) {
			ret = 0;
		} else {
			if (this.value - other.value != 0) {
				if (this.value == HUOJIAN) {
					// 当前是王炸本身就是最大
					ret = 1;
				} else if (other.value == HUOJIAN) {
					// 首先考虑本身是非huojian
					ret = -1;
				} else if (this.value == BOMB && other.value < BOMB) {
					// A bomb beats every code below its own, which includes PASS at 100 as well as
					// all the normal types.
					ret = 1;
				} else if (other.value == BOMB && this.value < BOMB) {
					ret = -1;
				} else if (this.value == RUAN_BOMB && other.value < RUAN_BOMB) {
					ret = 1;
				} else if (other.value == RUAN_BOMB && this.value <RUAN_BOMB) {
					ret = -1;
				} else {
					// 牌型不同且不能以炸弹压过
					ret = -1;
				}
			} else if (this.size() != other.size() || this.bigCard() == null) {
				ret = 0;
			} else {
				Card tc = this.bigCard();
				Card oc = other.bigCard();
				ret = tc.compareTo(oc);
			}
		}
		return ret;
	}

	/**
	 * In-place selection sort, ascending by Card.compareTo; it reorders the caller's vector.
	 */
	public static void sortCards(Vector cards) {
		for (int i = 0; i < cards.size() - 1; i++) {
			int k = i;
			for (int j = i + 1; j < cards.size(); j++) {
				Card c0 = (Card) cards.elementAt(k);
				Card c1 = (Card) cards.elementAt(j);
				if (c0.compareTo(c1) > 0)
					k = j;
			}
			if (k != i) {
				Card c0 = (Card) cards.elementAt(i);
				Card c1 = (Card) cards.elementAt(k);
				cards.setElementAt(c1, i);
				cards.setElementAt(c0, k);
			}
		}
	}

	public Card bigCard() {
		return bigcard;
	}

	public Card smallCard() {
		return smallCard;
	}

	/**
	 * Counts the cards flagged isLaiZi; analyze only checks whether this count is above zero.
	 */
	public static int containLzCard(Vector<Object> cards) {
		int count = 0;
		for (int i = 0; i < cards.size(); i++) {
			Card card = (Card) cards.elementAt(i);
			if (card.isLaiZi) {
				count++;
			}
		}
		return count;
	}
}
