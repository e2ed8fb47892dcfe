/*
 * Static scanners that pull candidate plays of one shape out of a card vector: singles, pairs,
 * triples, four-of-a-kind, the two-joker pair, and runs of singles, pairs or triples. The simple
 * scanners only compare each card with its neighbour and stop at the first joker. They therefore
 * rely on input ordered so equal ranks sit together and jokers come last, small before big. Each
 * found group becomes a Hand built with false and is collected into the returned vector. The run
 * scanners first reduce the cards through HandTypeOperate before looking for consecutive ranks.
 */
package single_server.module.card;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

public class CheckHand
{
	/**
	 * card_count holds the length of the current run of equal ranks. A run is emitted as a single
	 * only when it is exactly one long, so cards belonging to pairs, triples or fours are skipped.
	 */
	public static Vector<Hand> getSingle(Vector<Card> cards){
		Vector<Hand> hands = new Vector<Hand>();
		Vector<Card> singleV = new Vector<Card>();
		Card card = null;
		int card_count = 0;
		loopLabel:
		for (int i = 0; i < cards.size(); i++)
		{
			card = cards.elementAt(i);
			if (card.isJoker)
			{
				// A one-card run just before the first joker has not been flushed yet, so it is
				// emitted here before the joker handling.
				if (card_count == 1)
				{
					singleV.clear();
					singleV.add(cards.elementAt(i-1));
					hands.add(new Hand(singleV, false));
				}
				// The small joker is offered alone only if no big joker follows, keeping the
				// two-joker pair intact. For example, for 3,3,5,7,7,small,big the result is only
				// the 5.
				if (card.Index == 0)//小鬼
				{
					if (i == cards.size() - 1) {
						singleV.clear();
						singleV.add(card);
						hands.add(new Hand(singleV, false));
					}
					else if (i < cards.size() - 1 && !cards.elementAt(i+1).isBigJoker)//后面不是大鬼,单独出去
					{
						singleV.clear();
						singleV.add(card);
						hands.add(new Hand(singleV, false));
					}
					break loopLabel;
				}
				else
				{
					// The big joker is emitted alone only if it is the first card or does not
					// follow the small joker.
					if (i > 0 && !cards.elementAt(i-1).isJoker) {
						singleV.clear();
						singleV.add(card);
						hands.add(new Hand(singleV, false));
					}
					else if (i == 0) {
						singleV.clear();
						singleV.add(card);
						hands.add(new Hand(singleV, false));
					}
					break loopLabel;
				}
			}
			if (i == 0) {
				card_count = 1;
			}
			else if (card.compareTo(cards.elementAt(i-1)) == 0)
			{
				card_count++;
			}
			else
			{
				// A rank change closes the previous run; only a run of length 1 yields a single.
				if (card_count == 1)
				{
					singleV.clear();
					singleV.add(cards.elementAt(i-1));
					hands.add(new Hand(singleV, false));
				}
				card_count = 1;
			}
			// The last card closes its own run, so a trailing lone rank is emitted here.
			if (i == cards.size() - 1 && card_count == 1) {
				singleV.clear();
				singleV.add(card);
				hands.add(new Hand(singleV, false));
			}
		}
		return hands;
	}
	
	/**
	 * Same run counting as getSingle, but only runs of exactly two become pairs; runs of three or
	 * four are not split.
	 */
	public static Vector<Hand> getDouble(Vector<Card> cards){
		Vector<Hand> hands = new Vector<Hand>();
		Vector<Card> doubleV = new Vector<Card>();
		Card card = null;
		int card_count = 0;
		for (int i = 0; i < cards.size(); i++){
			card = cards.elementAt(i);
			if (card.isJoker) {
				if (card_count == 2) {
					doubleV.clear();
					doubleV.add(cards.elementAt(i-2));
					doubleV.add(cards.elementAt(i-1));
					hands.add(new Hand(doubleV, false));
				}
				break;
			}
			if (i == 0) {
				card_count = 1;
			}
			else if (card.compareTo(cards.elementAt(i-1)) == 0){
				card_count++;
				// The final card can end a run without a following rank change, so an exactly-two
				// run at the end is emitted here.
				if (i == cards.size() - 1 && card_count == 2) {
					doubleV.clear();
					doubleV.add(cards.elementAt(i-1));
					doubleV.add(cards.elementAt(i));
					hands.add(new Hand(doubleV, false));
					break;
				}
			}else{
				if (card_count == 2) {
					doubleV.clear();
					doubleV.add(cards.elementAt(i-2));
					doubleV.add(cards.elementAt(i-1));
					hands.add(new Hand(doubleV, false));
				}
				card_count = 1;
			}
		}
		return hands;
	}

	/**
	 * Like getDouble but for runs of exactly three; the flush before a joker takes the three
	 * preceding cards.
	 */
	public static Vector<Hand> getThree(Vector<Card> cards){
		Vector<Hand> hands = new Vector<Hand>();
		Vector<Card> threeV = new Vector<Card>();
		Card card = null;
		int card_count = 0;
		for (int i = 0; i < cards.size(); i++)
		{
			card = cards.elementAt(i);
			if (card.isJoker) {
				if (card_count == 3) {
					threeV.clear();
					threeV.add(cards.elementAt(i-3));
					threeV.add(cards.elementAt(i-2));
					threeV.add(cards.elementAt(i-1));
					hands.add(new Hand(threeV, false));
				}
				break;
			}
			if (i == 0) {
				card_count = 1;
			}
			else if (card.compareTo(cards.elementAt(i-1)) == 0) {
				card_count++;
				if (i == cards.size() - 1 && card_count == 3) {
					threeV.clear();
					threeV.add(cards.elementAt(i-2));
					threeV.add(cards.elementAt(i-1));
					threeV.add(cards.elementAt(i));
					hands.add(new Hand(threeV, false));
					break;
				}
			}
			else
			{
				if (card_count == 3) {
					threeV.clear();
					threeV.add(cards.elementAt(i-3));
					threeV.add(cards.elementAt(i-2));
					threeV.add(cards.elementAt(i-1));
					hands.add(new Hand(threeV, false));
				}
				card_count = 1;
			}
		}
		return hands;
	}

	/**
	 * Looks only at the first joker. A pair is produced when it is the small joker (Index 0) and
	 * is immediately followed by the big joker; either way the scan stops there.
	 */
	public static Vector<Hand> getHuoJian(Vector<Card> cards){
		Vector<Hand> hands = new Vector<Hand>();
		Vector<Card> huojianV = new Vector<Card>();
		Card card = null;
		for (int i = 0; i < cards.size(); i++) {
			card = cards.elementAt(i);
			if (!card.isJoker) {
				continue;
			}
			if (card.Index == 0 && i != cards.size() - 1 && cards.elementAt(i+1).isBigJoker) {
				huojianV.clear();
				huojianV.add(card);
				huojianV.add(cards.elementAt(i+1));
				hands.add(new Hand(huojianV, false));
			}
			break;
		}
		return hands;
	}

	/**
	 * Four equal ranks form a bomb. This scan has no joker break, and a run of five or more equal
	 * ranks is not reported.
	 */
	public static Vector<Hand> getZhaDan(Vector<Card> cards) {
		Vector<Hand> hands = new Vector<Hand>();
		Vector<Card> zhadanV = new Vector<Card>();
		Card card = null;
		int card_count = 0;
		for (int i = 0; i < cards.size(); i++) {
			card = cards.elementAt(i);
			if (i == 0) {
				card_count = 1;
			}
			else if (card.compareTo(cards.elementAt(i-1)) == 0) {
				card_count++;
				if (i == cards.size() - 1 && card_count == 4) {
					zhadanV.clear();
					zhadanV.add(cards.elementAt(i-3));
					zhadanV.add(cards.elementAt(i-2));
					zhadanV.add(cards.elementAt(i-1));
					zhadanV.add(cards.elementAt(i));
					hands.add(new Hand(zhadanV, false));
					break;
				}
			}
			else
			{
				if (card_count == 4) {
					zhadanV.clear();
					zhadanV.add(cards.elementAt(i-4));
					zhadanV.add(cards.elementAt(i-3));
					zhadanV.add(cards.elementAt(i-2));
					zhadanV.add(cards.elementAt(i-1));
					hands.add(new Hand(zhadanV, false));
				}
				card_count = 1;
			}
		}
		return hands;
	}

	/**
	 * Reduces the cards to one per rank through HandTypeOperate, collects them through a HashSet,
	 * and re-sorts them before scanning for consecutive ranks.
	 */
	public static Vector<Hand> getLink(Vector<Card> cards) {
		int i;
		Vector<Card> v = HandTypeOperate.getAllSingle(cards);
		Set<Card> copy_real_cardV = new HashSet<Card>();
		Vector<Card> copy_v = new Vector<Card>();
		for (i = 0; i < v.size(); i++){
			copy_real_cardV.add(v.elementAt(i));
		}
		Iterator<Card> it = copy_real_cardV.iterator();
		while (it.hasNext()){
			copy_v.add(it.next());
		}
		v = HandTypeOperate.Sort_Card(copy_v);
		Card card = null;
		Vector<Card> link;
		Vector<Hand> link_v = new Vector<Hand>();
		int start_index = 0;
		int link_length = 0;
		for (i = 0; i < v.size(); i++)
		{
			card = v.elementAt(i);
			// 鬼牌和2不能进顺子
			if (card.Color == 4 || card.Index == 15) {
				if (link_length >= 5)
				{
					link = new Vector<Card>();
					for (int j = start_index; j < i; j++){
						link.add(v.elementAt(j));
					}
					link_v.add(new Hand(link, false));
				}
				break;
			}
			if (i == 0) {
				link_length++;
			}
			else if (card.Index - v.elementAt(i-1).Index == 1)
			{
				link_length++;
				if (i == v.size() - 1)
				{
					if (link_length >= 5)
					{
						link = new Vector<Card>();
						for (int j = start_index; j <= i; j++){
							link.add(v.elementAt(j));
						}
						link_v.add(new Hand(link, false));
					}
					break;
				}
			}
			else if (card.Index - v.elementAt(i-1).Index != 1)
			{
				// A gap closes the run. For example, Index 3,4,5,6,7,9 emits 3 to 7 at the 9, then
				// restarts counting from the 9.
				if (link_length >= 5) {
					link = new Vector<Card>();
					for (int j = start_index; j < i; j++){
						link.add(v.elementAt(j));
					}
					link_v.add(new Hand(link, false));
				}
				start_index = i;
				link_length = 1;
			}
		}
		return link_v;
	}

	public static Vector<Hand> getLinkPair(Vector<Card> cards){
		int i;
		Vector<Card> double_v = HandTypeOperate.getAllDouble(cards);
		// double_v is read as consecutive pairs, two elements per rank. The first pair whose Index
		// is 15 is removed before runs are sought.
		for (i = 0; i < double_v.size(); i += 2) {
			if (double_v.elementAt(i).Index == 15) {
				double_v.removeElementAt(i+1);
				double_v.removeElementAt(i);
				break;
			}
		}
		Vector<Card> single_v = HandTypeOperate.getAllSingle(double_v);
		Vector<Vector<Card>> link_v = HandTypeOperate.getLink(single_v, 3);

		Vector<Hand> hands = new Vector<Hand>();
		Vector<Card> single_link;
		Vector<Card> linkPairV = new Vector<Card>();
		for (i = 0; i < link_v.size(); i++) {
			linkPairV.clear();
			single_link = link_v.elementAt(i);
			for (int j = 0; j < single_link.size(); j++) {
				linkPairV.add(single_link.elementAt(j));
				// indexOf uses Card.equals (suit and rank), so each run card is matched with the
				// element right after its first equal entry in double_v, rebuilding the pair.
				linkPairV.add(double_v.get(double_v.indexOf(single_link.elementAt(j))+1));
			}
			hands.add(new Hand(linkPairV, false));
		}
		return hands;
	}

	public static Vector<Hand> getLinkThree(Vector<Card> cards){
		int i;
		Vector<Card> three_v = HandTypeOperate.getAllThree(cards);
		// Steps backwards three at a time, treating index i as the last card of a triple, and
		// removes the first triple found with Index 15.
		for (i = three_v.size() - 1; i >= 2; i -= 3) {
			if (three_v.elementAt(i).Index == 15) {
				three_v.removeElementAt(i);
				three_v.removeElementAt(i-1);
				three_v.removeElementAt(i-2);
				break;
			}
		}
		Vector<Card> single_v = HandTypeOperate.getAllSingle(three_v);
		Vector<Vector<Card>> link_v = HandTypeOperate.getLink(single_v, 2);

		Vector<Hand> hands = new Vector<Hand>();
		Vector<Card> single_link;
		Vector<Card> linkThreeV = new Vector<Card>();
		for (i = 0; i < link_v.size(); i++) {
			linkThreeV.clear();
			single_link = link_v.elementAt(i);
			for (int j = 0; j < single_link.size(); j++) {
				linkThreeV.add(single_link.elementAt(j));
				// Each run card is followed by the two elements after its first equal entry in
				// three_v, restoring the full triple.
				linkThreeV.add(three_v.get(three_v.indexOf(single_link.elementAt(j))+1));
				linkThreeV.add(three_v.get(three_v.indexOf(single_link.elementAt(j))+2));
			}
			hands.add(new Hand(linkThreeV, false));
		}
		return hands;
	}
}
