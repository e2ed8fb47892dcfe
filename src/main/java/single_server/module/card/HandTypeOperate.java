/*
 * Static helpers that pick candidate plays out of a hand: singles, pairs, threes, four-card groups
 * and links, with laizi cards padding groups that are short. The run scans expect the hand sorted
 * so that equal cards sit together and jokers come after the rest, and they stop at the first
 * joker. Most results are flat vectors in which each group fills consecutive slots, and callers
 * must read them in the matching stride. The extractors build on one another: getDouble calls
 * getSingle, getThree calls both, and getZhaDan calls all three, so each call rescans the hand
 * several times. getChuPaiV and getBomb split flat results into one vector per play, Sort_Card
 * orders cards for the link builders, and ZuHe enumerates combinations.
 */
package single_server.module.card;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

public class HandTypeOperate {
	
	/**
	 * Turns the flat results of the four extractors into one vector per candidate play: singles
	 * first, then pairs, threes, and finally the four-card groups and joker pair. Each flat vector
	 * is read in a fixed stride, so a group of the wrong width would shift every group after it.
	 */
	public static Vector<Vector<Card>> getChuPaiV(Vector<Card> myCards) {
		Vector<Card> single_v = new Vector<Card>();
		Vector<Card> double_v = new Vector<Card>();
		Vector<Card> three_v = new Vector<Card>();
		Vector<Card> four_v = new Vector<Card>();
		single_v = getSingle(myCards);
		double_v = getDouble(myCards);
		three_v = getThree(myCards);
		four_v = getZhaDan(myCards);

		Vector<Vector<Card>> v = new Vector<Vector<Card>>();
		for (int i = 0; i < single_v.size(); i++) {
			Vector<Card> v1 = new Vector<Card>();
			v1.add(single_v.elementAt(i));
			v.add(v1);
		}
		for (int i = 0; i < double_v.size(); i = i + 2) {
			Vector<Card> v1 = new Vector<Card>();
			v1.add(double_v.elementAt(i));
			v1.add(double_v.elementAt(i + 1));
			v.add(v1);
		}
		for (int i = 0; i < three_v.size(); i = i + 3) {
			Vector<Card> v1 = new Vector<Card>();
			v1.add(three_v.elementAt(i));
			v1.add(three_v.elementAt(i + 1));
			v1.add(three_v.elementAt(i + 2));
			v.add(v1);
		}
		// The stride stays four even for the two-card joker pair. getZhaDan adds that pair last,
		// so the next step runs past the end and the loop stops.
		for (int i = 0; i < four_v.size(); i = i + 4) {
			Vector<Card> v1 = new Vector<Card>();
			if (four_v.elementAt(i).Color == 4) {
				v1.addElement(four_v.elementAt(i));
				v1.addElement(four_v.elementAt(i + 1));
			} else {
				v1.add(four_v.elementAt(i));
				v1.add(four_v.elementAt(i + 1));
				v1.add(four_v.elementAt(i + 2));
				v1.add(four_v.elementAt(i + 3));
			}
			v.add(v1);
		}
		return v;
	}

	/**
	 * Walks runs of cards that are equal by compareTo and keeps the card of each run of exactly
	 * one. A run's length is known only when the next rank starts, so the previous card is added
	 * at the change. Example: 3,3,5,7,7,7 gives only 5, because the last run ends with a count of
	 * three.
	 */
	public static Vector<Card> getSingle(Vector<Card> cards) {
		Card card;
		Vector<Card> v = new Vector<Card>();

		int card_count = 0;
		for (int i = 0; i < cards.size(); i++) {
			card = cards.elementAt(i);
			if (!card.isJoker) {
				if (i == 0) {
					card_count = 1;
				} else if (card.compareTo(cards.elementAt(i - 1)) == 0) {
					card_count++;
				} else {
					if (card_count == 1) {
						v.add(cards.elementAt(i - 1));
					}
					card_count = 1;
				}
				if (i == cards.size() - 1 && card_count == 1) {
					v.add(card);
				}
			} else {
				// The first joker ends the normal cards, so the run before it is closed here.
				// card_count is still zero when the joker is at position zero, which keeps i - 1
				// from being read.
				if (card_count == 1) {
					v.add(cards.elementAt(i - 1));
				}
				// A joker with Index 0 is a single unless the next card is a big joker. In that
				// case the two form a pair and neither is returned, and the big joker is never
				// reached because of the break.
				if (card.Index == 0) {
					if (i == cards.size() - 1) {
						v.add(card);
					} else if (i < cards.size() - 1){
                        Card mcard = cards.elementAt(i + 1);
						if (!mcard.isBigJoker) {
							v.add(card);
						}
					}
				} else {
					// Any other joker counts alone only when no joker comes before it.
					if (i > 0 && !cards.elementAt(i - 1).isJoker) {
						v.add(card);
					}else if(i == 0){
						v.add(card);
					}
				}
				// A lone laizi at the very end of the hand is kept as well, but this is checked
				// only once a joker has been reached.
				if (cards.size() >= 2
						&& cards.elementAt(cards.size() - 1).isLaiZi
						&& !cards.elementAt(cards.size() - 2).isLaiZi) {
					v.add(cards.elementAt(cards.size() - 1));
				}
				// Nothing after the first joker is examined.
				break;
			}
		}
		return v;
	}

	/**
	 * Collects each run of exactly two equal cards into two consecutive slots, then pairs each
	 * single below Color 4 with the first laizi. The same laizi card object fills the second slot
	 * of every padded pair, so these pairs are alternatives and cannot be played together.
	 */
	public static Vector<Card> getDouble(Vector<Card> cards) {
		Card card;
		Vector<Card> v = new Vector<Card>();

		int card_count = 0;
		for (int i = 0; i < cards.size(); i++) {
			card = cards.elementAt(i);
			if (!card.isJoker) {
				if (i == 0) {
					card_count = 1;
				} else if (card.compareTo(cards.elementAt(i - 1)) == 0) {
					card_count++;
					// A run that reaches the last card is never closed by a rank change, so it is
					// closed here.
					if (i == cards.size() - 1 && card_count == 2) {
						v.add(cards.elementAt(i - 1));
						v.add(cards.elementAt(i));
						break;
					}
				} else {
					if (card_count == 2) {
						v.add(cards.elementAt(i - 2));
						v.add(cards.elementAt(i - 1));
					}
					card_count = 1;
				}
			} else {
				// A pair right before the first joker is closed here; the natural scan never adds
				// a joker.
				if (card_count == 2) {
					v.add(cards.elementAt(i - 2));
					v.add(cards.elementAt(i - 1));
				}
				break;
			}
		}

		Vector<Card> single_v = getSingle(cards);
		Vector<Card> mic_v = getAllLaiZi(cards);
		// Padding needs only one laizi. With none, the natural pairs are returned as they are.
		if (mic_v.size() > 0) {
			for (int i = 0; i < single_v.size(); i++) {
				if (single_v.elementAt(i).Color < 4) {
					v.add(single_v.elementAt(i));
					v.add(mic_v.elementAt(0));
				}
			}
		} else {
			return v;
		}
		return v;
	}

	/**
	 * Uses the same run scan as getDouble but keeps runs of exactly three. It then adds
	 * laizi-padded threes: each pair whose two cards are below Color 4 plus the first laizi, and,
	 * with two or more laizi, each such single plus the first two laizi. The result is read in
	 * strides of three.
	 */
	public static Vector<Card> getThree(Vector<Card> cards) {
		Card card;
		Vector<Card> v = new Vector<Card>();
		int card_count = 0;
		for (int i = 0; i < cards.size(); i++) {
			card = cards.elementAt(i);
			if (!card.isJoker) {
				if (i == 0) {
					card_count = 1;
				} else if (card.compareTo(cards.elementAt(i - 1)) == 0) {
					card_count++;
					if (i == cards.size() - 1 && card_count == 3) {
						v.add(cards.elementAt(i - 2));
						v.add(cards.elementAt(i - 1));
						v.add(cards.elementAt(i));
						break;
					}
				} else {
					if (card_count == 3) {
						v.add(cards.elementAt(i - 3));
						v.add(cards.elementAt(i - 2));
						v.add(cards.elementAt(i - 1));
					}

					card_count = 1;
				}
			} else {
				if (card_count == 3) {
					v.add(cards.elementAt(i - 3));
					v.add(cards.elementAt(i - 2));
					v.add(cards.elementAt(i - 1));
				}
				break;
			}
		}

		// getDouble's result already holds laizi-padded pairs, so they pass through this padding
		// step too.
		Vector<Card> double_v = getDouble(cards);
		Vector<Card> single_v = getSingle(cards);
		Vector<Card> mic_v = getAllLaiZi(cards);
		if (mic_v.size() > 0) {
			for (int i = 0; i < double_v.size(); i = i + 2) {
				if (double_v.elementAt(i).Color < 4
						&& double_v.elementAt(i + 1).Color < 4) {
					v.add(double_v.elementAt(i));
					v.add(double_v.elementAt(i + 1));
					v.add(mic_v.firstElement());
				}
			}
		}
		if (mic_v.size() > 1) {
			for (int i = 0; i < single_v.size(); i++) {
				if (single_v.elementAt(i).Color < 4) {
					v.add(single_v.elementAt(i));
					v.add(mic_v.elementAt(0));
					v.add(mic_v.elementAt(1));
				}
			}
		} else {
			return v;
		}
		return v;
	}

	/**
	 * Builds four-card groups in this order: laizi-padded ones (three plus one laizi, pair plus
	 * two, single plus three), then natural runs of exactly four, and last the joker pair as a
	 * two-card group. Each padding tier needs one more laizi, so with two laizi only the first two
	 * tiers apply.
	 */
	public static Vector<Card> getZhaDan(Vector<Card> cards) {
		Card card;
		Vector<Card> v = new Vector<Card>();

		Vector<Card> double_v = getDouble(cards);
		Vector<Card> three_v = getThree(cards);
		Vector<Card> mic_v = getAllLaiZi(cards);
		Vector<Card> single_v = getSingle(cards);
		if (mic_v.size() > 0) {
			for (int i = 0; i < three_v.size(); i = i + 3) {
				if (three_v.elementAt(i).Color < 4
						&& three_v.elementAt(i + 1).Color < 4
						&& three_v.elementAt(i + 2).Color < 4) {
					v.add(three_v.elementAt(i));
					v.add(three_v.elementAt(i + 1));
					v.add(three_v.elementAt(i + 2));
					v.add(mic_v.firstElement());
				}
			}
		}

		if (mic_v.size() > 1) {
			for (int i = 0; i < double_v.size(); i = i + 2) {
				if (double_v.elementAt(i).Color < 4
						&& double_v.elementAt(i + 1).Color < 4) {
					v.add(double_v.elementAt(i));
					v.add(double_v.elementAt(i + 1));
					v.add(mic_v.elementAt(0));
					v.add(mic_v.elementAt(1));
				}
			}
		}

		if (mic_v.size() > 2) {
			for (int i = 0; i < single_v.size(); i++) {
				if (single_v.elementAt(i).Color < 4) {
					v.add(single_v.elementAt(i));
					v.add(mic_v.elementAt(0));
					v.add(mic_v.elementAt(1));
					v.add(mic_v.elementAt(2));
				}
			}
		}

		// Natural fours are scanned after the padding, so they follow the padded groups in the
		// result.
		int card_count = 0;
		for (int i = 0; i < cards.size(); i++) {
			card = cards.elementAt(i);
			if (!card.isJoker) {
				if (i == 0) {
					card_count = 1;
				} else if (card.compareTo(cards.elementAt(i - 1)) == 0) {
					card_count++;
					if (i == cards.size() - 1 && card_count == 4) {
						v.add(cards.elementAt(i - 3));
						v.add(cards.elementAt(i - 2));
						v.add(cards.elementAt(i - 1));
						v.add(cards.elementAt(i));
						break;
					}
				} else {
					if (card_count == 4) {
						v.add(cards.elementAt(i - 4));
						v.add(cards.elementAt(i - 3));
						v.add(cards.elementAt(i - 2));
						v.add(cards.elementAt(i - 1));
					}

					card_count = 1;
				}
			} else {
				// Only the first joker is examined. A four right before it must be closed in each
				// branch, because that run never sees another rank change.
				if (card.Index == 0) {
					if (i == cards.size() - 1) {
						if (card_count == 4) {
							v.add(cards.elementAt(i - 4));
							v.add(cards.elementAt(i - 3));
							v.add(cards.elementAt(i - 2));
							v.add(cards.elementAt(i - 1));
						}
					} else {
						Card mcard = cards.elementAt(i + 1);
						// A four just before the jokers is added first, so the joker pair stays last.
						if (card_count == 4) {
							v.add(cards.elementAt(i - 4));
							v.add(cards.elementAt(i - 3));
							v.add(cards.elementAt(i - 2));
							v.add(cards.elementAt(i - 1));
						}
						// The joker pair counts only when an Index 0 joker is directly followed by
						// the big joker.
						if (mcard.isBigJoker) {
							v.add(card);
							v.add(cards.elementAt(i + 1));
						}
					}
				} else {
					if (card_count == 4) {
						v.add(cards.elementAt(i - 4));
						v.add(cards.elementAt(i - 3));
						v.add(cards.elementAt(i - 2));
						v.add(cards.elementAt(i - 1));
					}
				}
				break;
			}
		}
		return v;
	}

	/**
	 * Finds runs of consecutive Index values among one card per rank and returns each whole run of
	 * at least count cards as one link; shorter windows inside a longer run are not listed.
	 * Example: Indexes 3,4,5,6,7,9 with count 5 give one link from 3 to 7, closed when 9 breaks
	 * the step of one.
	 */
	public static Vector<Vector<Card>> getLink(Vector<Card> cards, int count) {
		Vector<Card> v = new Vector<Card>();
		v = getAllSingle(cards);

		// The set drops repeats as Card's equals and hashCode define them. Its iteration order is
		// arbitrary, hence the sort afterwards.
		Set<Card> copy_real_cardV = new HashSet<Card>();
		Vector<Card> copy_v = new Vector<Card>();
		for (int i = 0; i < v.size(); i++) {
			copy_real_cardV.add(v.elementAt(i));
		}
		Iterator<Card> it = copy_real_cardV.iterator();
		while (it.hasNext()) {
			copy_v.add(it.next());
		}
		v = Sort_Card(copy_v);
		Vector<Vector<Card>> link_v = new Vector<Vector<Card>>();
		int link_length = 0;
		int start_index = 0;
        for (int i = 0; i < v.size(); i++) {
			Card card = v.elementAt(i);
			// A Color 4 card or one with Index 15 ends the search and closes the current run, so
			// no link can reach such a card.
			if ((card.Color == 4) || (card.Index == 15)) {
				if (link_length >= count) {
					Vector<Card> link = new Vector<Card>();
					for (int j = start_index; j < i; j++) {
						link.add(v.elementAt(j));
					}
					link_v.add(link);
				}
				break;
			}
			if (i == 0 || card.Index - v.elementAt(i - 1).Index == 1) {
				link_length++;
				if (i == v.size() - 1) {
					if (link_length >= count) {
						Vector<Card> link = new Vector<Card>();
						for (int j = start_index; j <= i; j++) {
							link.add(v.elementAt(j));
						}
						link_v.add(link);
					}
					break;
				}
			} else {
				if (card.Index - v.elementAt(i - 1).Index != 1) {
					if (link_length >= count) {
						Vector<Card> link = new Vector<Card>();
						for (int j = start_index; j < i; j++) {
							link.add(v.elementAt(j));
						}
						link_v.add(link);
					}
					// The card that broke the run starts a new run of length one.
					start_index = i;
					link_length = 1;
				}
			}
		}
		return link_v;
	}

	/**
	 * Builds links of count cards that beat bigHand by mixing unique non-laizi cards with up to
	 * three laizi. For each top card at position i, window starts from i - (count - 1) upward are
	 * tried. The window's span (distance + 1) must fit within count, and the slots it leaves open
	 * are filled with laizi.
	 */
	public static Vector<Vector<Card>> Get_mic_Link(Vector<Card> singleCards,
			Hand bigHand, int count) {
		Vector<Card> mic_v = getAllLaiZi(singleCards);
		Vector<Card> v = new Vector<Card>();
		v = getAllSingle(singleCards);
		Set<Card> copy_real_cardV = new HashSet<Card>();
		Vector<Card> copy_v = new Vector<Card>();
		for (int i = 0; i < v.size(); i++) {
			Card iit = v.elementAt(i);
			if (iit.isLaiZi) {
				continue;
			}
			copy_real_cardV.add(v.elementAt(i));
		}
		Iterator<Card> it = copy_real_cardV.iterator();
		while (it.hasNext()) {
			copy_v.add(it.next());
		}
		v = Sort_Card(copy_v);
		Vector<Vector<Card>> link_v = new Vector<Vector<Card>>();
		// Returns no links when natural and laizi cards together are fewer than count, or when
		// bigcard has Index 14.
		if ((v.size() + mic_v.size() < count)
				|| (bigHand.bigcard.Index == 14)) {
			return link_v;
		}
		for (int i = 0; i < v.size(); i++) {
			Card card = v.elementAt(i);
			// The top card is already above bigcard, so the link is the natural cards from the
			// window start to i plus any missing laizi.
			if ((card.Index > bigHand.bigcard.Index) && (card.Index < 15)) {
				// The cards before i plus the laizi must be able to fill the other count - 1
				// slots.
				if (mic_v.size() + i >= count - 1) {
					for (int j = 0; (j < i) && (j < count); j++) {
						int distance = card.Index
								- v
										.elementAt((i - (count - 1 - j) < 0) ? 0
												: (i - (count - 1 - j))).Index;
						// Example: count 5, i 6 and j 2 give start 4, so v[4..6] supply three
						// cards and two laizi fill the rest, provided v[6] and v[4] differ by at
						// most four in Index.
						int start_index = i - (count - 1 - j);
						start_index = (start_index < 0) ? 0 : start_index;
						Vector<Card> link = new Vector<Card>();
						if (distance + 1 > count) {
							continue;
						}
						// The switch value is how many laizi the window needs. A need above three,
						// or more laizi than are held, yields no link.
						switch (count - (i - start_index + 1)) {
						case 0:
							for (int k = start_index; k <= i; k++) {
								link.add(v.elementAt(k));
							}
							link_v.add(link);
							break;
						case 1:
							if (mic_v.size() > 0) {
								for (int k = start_index; k <= i; k++) {
									link.add(v.elementAt(k));
								}
								link.add(mic_v.firstElement());
								link_v.add(link);
							}
							break;
						case 2:
							if (mic_v.size() > 1) {
								for (int k = start_index; k <= i; k++) {
									link.add(v.elementAt(k));
								}
								// With exactly two laizi the first and last elements are distinct;
								// with more, the middle ones are not used here.
								link.add(mic_v.firstElement());
								link.add(mic_v.lastElement());
								link_v.add(link);
							}
							break;
						case 3:
							if (mic_v.size() > 2) {
								for (int k = start_index; k <= i; k++) {
									link.add(v.elementAt(k));
								}
								link.add(mic_v.firstElement());
								link.add(mic_v.elementAt(1));
								link.add(mic_v.lastElement());
								link_v.add(link);
							}
							break;
						}
					}
				}
			} else if ((card.Index + mic_v.size() > bigHand.bigcard.Index)
					&& (card.Index < 15)) {
				for (int j = 0; (j < i) && (j < count); j++) {
					int distance = card.Index + mic_v.size()
							- v
									.elementAt((i - (count - 1 - j) < 0) ? 0
											: (i - (count - 1 - j))).Index;
					int start_index = i - (count - 1 - j);
					start_index = (start_index < 0) ? 0 : start_index;
					Vector<Card> link = new Vector<Card>();
					if (distance + 1 > count) {
						continue;
					}
					switch (count - (i - start_index + 1)) {
					case 0:
						// Takes the five cards ending at i, which is the same as start to i when
						// count is 5.
						link.add(v.elementAt(i - 4));
						link.add(v.elementAt(i - 3));
						link.add(v.elementAt(i - 2));
						link.add(v.elementAt(i - 1));
						link.add(v.elementAt(i));
						link_v.add(link);
						break;
					case 1:
						if (mic_v.size() > 0) {
							for (int k = start_index; k <= i; k++) {
								link.add(v.elementAt(k));
							}
							link.add(mic_v.firstElement());
							link_v.add(link);
						}
						break;
					case 2:
						if (mic_v.size() > 1) {
							for (int k = start_index; k <= i; k++) {
								link.add(v.elementAt(k));
							}
							link.add(mic_v.firstElement());
							link.add(mic_v.lastElement());
							link_v.add(link);
						}
						break;
					case 3:
						if (mic_v.size() > 2) {
							for (int k = start_index; k <= i; k++) {
								link.add(v.elementAt(k));
							}
							link.add(mic_v.firstElement());
							link.add(mic_v.elementAt(1));
							link.add(mic_v.lastElement());
							link_v.add(link);
						}
						break;
					}
				}
			}
		}
		return link_v;
	}

	/**
	 * Returns the laizi cards in hand order. The padding steps use the first elements of this
	 * result.
	 */
	public static Vector<Card> getAllLaiZi(
			Vector<Card> myCards) {
		Vector<Card> laizi_v = new Vector<Card>();
		for (Card myCard : myCards) {
			if (myCard.isLaiZi) {
				laizi_v.add(myCard);
			}
		}
		return laizi_v;
	}

	/**
	 * Gives one card per rank for building links: the exact singles, the first card of each
	 * natural pair, three and four (every card below Color 4), and both cards of the joker pair.
	 * The index checks guard against a flat vector whose length is not a multiple of the group
	 * width.
	 */
	public static Vector<Card> getAllSingle(Vector<Card> cards) {
		Vector<Card> single_v = getSingle(cards);
		Vector<Card> double_v = getDouble(cards);
		Vector<Card> three_v = getThree(cards);
		Vector<Card> hj_v = getZhaDan(cards);

		for (int i = 0; i < double_v.size(); i = i + 2) {
			if (i + 1 < double_v.size() && double_v.elementAt(i).Color < 4
					&& double_v.elementAt(i + 1).Color < 4) {
				single_v.add(double_v.elementAt(i));
			}
		}

		for (int i = 0; i < three_v.size(); i = i + 3) {
			if (i + 2 < three_v.size() && three_v.elementAt(i).Color < 4
					&& three_v.elementAt(i + 1).Color < 4
					&& three_v.elementAt(i + 2).Color < 4) {
				single_v.add(three_v.elementAt(i));
			}
		}
		// The joker pair is the last group in getZhaDan's result, so the loop ends there.
		for (int i = 0; i < hj_v.size(); i = i + 4) {
			if (hj_v.elementAt(i).Color == 4) {
				single_v.add(hj_v.elementAt(i));
				single_v.add(hj_v.elementAt(i + 1));
				break;
			}
			if ((i + 3 < hj_v.size() && hj_v.elementAt(i).Color < 4)
					&& hj_v.elementAt(i + 1).Color < 4
					&& hj_v.elementAt(i + 2).Color < 4
					&& hj_v.elementAt(i + 3).Color < 4) {
				single_v.add(hj_v.elementAt(i));
			}
		}

		return single_v;
	}

	/**
	 * Adds the first two cards of each natural three (no laizi in it) and any joker pair to the
	 * pairs.
	 */
	public static Vector<Card> getAllDouble(Vector<Card> myCards) {
		Vector<Card> double_v = getDouble(myCards);
		Vector<Card> three_v = getThree(myCards);
		Vector<Card> hj_v = getZhaDan(myCards);
		for (int i = 0; i < three_v.size(); i = i + 3) {
			if ((three_v.elementAt(i).Color < 4)
					&& (three_v.elementAt(i + 1).Color < 4)
					&& !three_v.elementAt(i + 2).isLaiZi) {
				double_v.add(three_v.elementAt(i));
				double_v.add(three_v.elementAt(i + 1));
			}
		}
		// The joker pair sits at a multiple of four because every group before it has four cards.
		for (int i = 0; i < hj_v.size(); i = i + 4) {
			if (hj_v.elementAt(i).Color == 4) {
				double_v.add(hj_v.elementAt(i));
				double_v.add(hj_v.elementAt(i + 1));
			}
		}
		return double_v;
	}

	/**
	 * Extends the exact threes with the first three cards of each natural four found by getZhaDan;
	 * the joker pair adds nothing.
	 */
	public static Vector<Card> getAllThree(Vector<Card> myCards) {
		Vector<Card> three_v = getThree(myCards);
		Vector<Card> hj_v = getZhaDan(myCards);
		for (int i = 0; i < hj_v.size(); i = i + 4) {
			if (!hj_v.elementAt(i).isJoker) {
				// A bomb padded with a laizi already stands among the threes without it.
				if (hj_v.elementAt(i).isJoker || hj_v.elementAt(i + 1).isJoker
						|| hj_v.elementAt(i + 2).isJoker || hj_v.elementAt(i + 3).isLaiZi) {
					continue;
				}
				three_v.add(hj_v.elementAt(i));
				three_v.add(hj_v.elementAt(i + 1));
				three_v.add(hj_v.elementAt(i + 2));
			} else {
				// a joker pair takes only two slots
				i -= 2;
				continue;
			}
		}
		return three_v;
	}

	/**
	 * Returns getZhaDan's four-card groups, padded ones included, with the joker pair removed.
	 */
	public static Vector<Card> getAllFour(Vector<Card> myCards) {
		Vector<Card> hj_v = new Vector<Card>();
		hj_v = getZhaDan(myCards);
		for (int i = 0; i < hj_v.size(); i = i + 4) {
			if (hj_v.elementAt(i).Color == 4) {
				// The higher index is removed first so that i still points at the first joker when
				// it is removed.
				hj_v.removeElementAt(i + 1);
				hj_v.removeElementAt(i);
			}
		}
		return hj_v;
	}

	/**
	 * Splits a flat bomb vector into one vector per group. It steps two slots for a group whose
	 * first card has Color 4 and four slots otherwise, so it reads the joker pair correctly
	 * wherever it sits.
	 */
	public static Vector<Vector<Card>> getBomb(Vector<Card> hj_v) {
		Vector<Vector<Card>> v = new Vector<Vector<Card>>();
		for (int i = 0; i < hj_v.size();) {
			Card card = hj_v.elementAt(i);
			if (card.Color == 4) {
				Vector<Card> v2 = new Vector<Card>();
				v2.addElement(hj_v.elementAt(i));
				v2.addElement(hj_v.elementAt(i + 1));
				v.add(v2);
				i = i + 2;
			} else {
				Vector<Card> v3 = new Vector<Card>();
				v3.add(hj_v.elementAt(i));
				v3.add(hj_v.elementAt(i + 1));
				v3.add(hj_v.elementAt(i + 2));
				v3.add(hj_v.elementAt(i + 3));
				v.add(v3);
				i = i + 4;
			}
		}
		return v;
	}

	/**
	 * Insertion sort by compareWithColor into a new vector, ascending. The input vector is left
	 * unchanged.
	 */
	public static Vector<Card> Sort_Card(Vector<Card> card_v) {
		Vector<Card> copy_v = new Vector<Card>();
		for (int i = 0; i < card_v.size(); i++) {
			insertCard(copy_v, card_v.elementAt(i));
		}
		return copy_v;
	}

	/**
	 * Puts card before the first held card it does not exceed by compareWithColor, so an ascending
	 * vector stays ascending. A card equal to held ones goes in front of them, and a card greater
	 * than all of them is appended. Each insert is a linear scan.
	 */
	public static void insertCard(Vector<Card> vector, Card card) {
		if (vector.size() > 0) {
			for (int i = 0; i < vector.size(); i++) {
				Card held = vector.elementAt(i);
				int compare = card.compareWithColor(held);
				if (compare <= 0) {
					vector.insertElementAt(card, i);
					return;
				}
			}
			vector.addElement(card);
		} else {
			vector.addElement(card);
		}
	}

	/**
	 * True when any card matches card by compareTo, the same test the run scans use; false for an
	 * empty vector.
	 */
	public static boolean Is_BaoHan(Card card, Vector<Card> cards) {
		for (int i = 0; i < cards.size(); i++) {
			int compareTo = card.compareTo(cards.elementAt(i));
			if (compareTo == 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Appends to single_v2 every way of choosing countV more cards from single_v1 at positions
	 * index onward, each choice as consecutive cards in position order. The include branch runs
	 * before the exclude branch, so choices come out in ascending index order. Example: [a,b,c]
	 * with countV 2, index 0 and an empty array gives a,b,a,c,b,c.
	 */
	public static void ZuHe(Vector<Card> single_v1, Vector<Card> single_v2,
							int index, int[] index_array, int countV, int Count) {
		// Stops when too few cards remain to complete the choice. Count is passed on unchanged, so
		// a Count of zero yields nothing at all.
		if (single_v1.size() - index < countV || Count == 0) {
			return;
		}

		if (countV == 0) {
			for (int i = 0; i < index_array.length; i++) {
				single_v2.add(single_v1.elementAt(index_array[i]));
			}

		}else {
			// Each branch gets its own array, so picks made on one path never leak into the other.
			int[] index_array1 = new int[index_array.length + 1];
			System.arraycopy(index_array, 0, index_array1, 0, index_array.length);
			index_array1[index_array.length] = index;
			ZuHe(single_v1, single_v2, index + 1, index_array1, countV - 1, Count);

			int[] index_array2 = new int[index_array.length];
			System.arraycopy(index_array, 0, index_array2, 0, index_array.length);
			ZuHe(single_v1, single_v2, index + 1, index_array2, countV, Count);
		}
	}
}
