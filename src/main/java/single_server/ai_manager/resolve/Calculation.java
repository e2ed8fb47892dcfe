/*
 * Splits a hand of Card objects into alternative layouts of combinations for the AI. completeCards
 * builds several decompositions of the same hand, each led by a different kind of combination, and
 * gives them to JudeyStrategy; getOptimalCards then asks it for the best one. The extractors form
 * a chain: bombs pass their leftovers to planes, planes to triples, triples to pair runs, pair
 * runs to five-card straights, and what remains goes to SplitCard. Run detection assumes cards
 * sorted ascending by Index, and each step works on clones of its input.
 */
package single_server.ai_manager.resolve;

import java.util.Vector;

import single_server.ai_manager.data.Card;
import single_server.ai_manager.data.HandData;
import single_server.ai_manager.manager.CardManager;

public class Calculation {

	/**
	 * Hand last given to completeCards; every assembly method clones it, so each layout starts
	 * from the full hand.
	 */
	private Vector<Card> vecCards;
	/**
	 * Set only by completeCards; getOptimalCards, getSingleHandData and getDoubleHandData
	 * dereference it, so completeCards must run first.
	 */
	private JudeyStrategy judeyStrategy;

	/**
	 * 计算当前所有牌型
	 */
	public void completeCards(Vector<Card> vCards, boolean isSub) {
		this.vecCards = vCards;
		Vector<Vector<HandData>> vector = new Vector<Vector<HandData>>();
		// The capped five-card straight layout comes first. The longest-run layout is added only
		// when isSub is true, so the list holds five or six alternatives.
		vector.add(assemblyShortStraight());

		if (isSub) {
			vector.add(assemblyStraight());
		}
		vector.add(assemblyDoubleStraight());
		vector.add(assemblyPlane());
		vector.add(assemblyThree());
		vector.add(assemblyBoom());
		// Each inner vector is one complete decomposition of the same hand, and JudeyStrategy
		// chooses among them.
		judeyStrategy = new JudeyStrategy(vector);
	}

	private Vector<HandData> assemblyStraight() {
		Vector<HandData> vector = getLongStraight((Vector<Card>) vecCards
				.clone());
		return vector;
	}

	private Vector<HandData> assemblyShortStraight() {
		Vector<HandData> vector = getShortStraight((Vector<Card>) vecCards
				.clone());
		return vector;
	}

	/**
	 * 计算长顺
	 * 
	 * @param vCards
	 * @return
	 */
	private Vector<HandData> getLongStraight(Vector<Card> vCards) {
		// Expects cards sorted ascending by Index, since runs are found from the difference
		// between neighbours. A run of at least 5 consecutive ranks becomes a TYPE_STRAIGHT of any
		// length. Shorter runs, repeated ranks, and cards with Index 15 or more or Color 4 go to
		// the leftovers. Example: indexes 0,1,1,2,3,4,7 give straight 0-4 and leftovers 1,7.
		Vector<Card> cards = (Vector<Card>) vCards.clone();
		Vector<Card> pushCards = new Vector<Card>();
		Vector<HandData> vector = new Vector<HandData>();
		Vector<Card> endCards = new Vector<Card>();
		int length = cards.size();
		Card card;
		Vector<Card> vec;
		if (length > 0) {
			pushCards.addElement(cards.remove(0));
			while (cards.size() > 0) {
				card = cards.remove(0);
				if (card.Index >= 15 || card.Color == 4) {// 不能组顺的牌或者王直接加进剩余队列
					endCards.addElement(card);
					continue;
				}

				if (card.Index - pushCards.lastElement().Index == 1) {
					pushCards.addElement(card);
				} else if (card.Index - pushCards.lastElement().Index > 1) {// 出现断层
					vec = (Vector<Card>) pushCards.clone();
					if (pushCards.size() >= 5)
						vector.addElement(new HandData(vec, HandData.TYPE_STRAIGHT));
					else
						endCards.addAll(vec);
					pushCards.clear();
					pushCards.addElement(card);
				} else if (card.Index - pushCards.lastElement().Index < 1) {
					endCards.addElement(card);
				}
			}
		}
		vec = (Vector<Card>) pushCards.clone();
		if (pushCards.size() >= 5)
			vector.addElement(new HandData(vec, HandData.TYPE_STRAIGHT));
		else
			endCards.addAll(vec);
		sortVec(endCards);

		// 递归中如果有可用数据就重新判断
		if (vector.size() > 0) {
			Vector<HandData> vector2 = getLongStraight(endCards);
			vector.addAll(vector2);
		} else {
			SplitCard splitCard = new SplitCard(endCards);
			vector.addAll(splitCard.getCardVector());
		}
		return vector;
	}

	/**
	 * 计算短顺
	 * 
	 * @param vCards
	 * @return
	 */
	private Vector<HandData> getShortStraight(Vector<Card> vCards) {
		// Uses the same ascending scan as getLongStraight, but a run is cut as soon as it reaches
		// five cards. The cards set aside are then joined with the unscanned rest and scanned
		// again. Example: indexes 0,1,1,2,3,4,5,6 give straight 0-4; the rescan of 1,5,6 finds
		// none; 5 and 6 then extend the straight to 0-6, and 1 goes to SplitCard.
		Vector<Card> cards = (Vector<Card>) vCards.clone();
		Vector<Card> pushCards = new Vector<Card>();
		Vector<HandData> vector = new Vector<HandData>();
		Vector<Card> endCards = new Vector<Card>();
		Card card;
		Vector<Card> vec;
		if (cards.size() > 0) {
			pushCards.addElement(cards.remove(0));
			while (cards.size() > 0) {
				card = cards.remove(0);
				// Guard for an empty run. The restart after a five-card cut leaves the run empty
				// only when no cards remain, and the loop condition stops first in that case.
				if (pushCards.size() <= 0) {
					break;
				}
				if (card.Index >= 15 || card.Color == 4) {// 不能组顺的牌或者王直接加进剩余队列
					endCards.add(card);
					continue;
				}

				if (pushCards.size() > 0
						&& card.Index - pushCards.lastElement().Index == 1) {
					pushCards.add(card);
					vec = (Vector<Card>) pushCards.clone();
					if (pushCards.size() == 5) {
						vector.addElement(new HandData(vec, HandData.TYPE_STRAIGHT));
						pushCards.clear();

						// Set-aside cards were met earlier in the ascending scan. Putting them
						// before the unscanned cards lets the rescan start again from the lowest
						// ranks.
						endCards.addAll(cards);
						cards = (Vector<Card>) endCards.clone();
						endCards.clear();
						if (cards.size() > 0) {
							pushCards.add(cards.remove(0));
						}
					}

				} else if (card.Index - pushCards.lastElement().Index > 1) {// 出现断层
					vec = (Vector<Card>) pushCards.clone();
					endCards.addAll(vec);
					pushCards.clear();
					pushCards.addElement(card);
				} else if (card.Index - pushCards.lastElement().Index < 1) {
					endCards.add(card);
				}
			}
		}
		vec = (Vector<Card>) pushCards.clone();
		endCards.addAll(vec);
		sortVec(endCards);

		// 把剩余牌中能接上的牌续到已有顺子的末尾
		for (int i = 0; i < vector.size(); i++) {
			Vector<Card> copyCards = (Vector<Card>) endCards.clone();
			while (copyCards.size() > 0) {
				Card card2 = vector.get(i).getCards().lastElement();
				Card copyCard = copyCards.remove(0);
				if ((copyCard.Index != 15) && copyCard.Color != 4
						&& copyCard.Index - card2.Index == 1) {
					vector.get(i).getCards().add(copyCard);
					endCards.remove(copyCard);
				}
			}
		}
		SplitCard splitCard = new SplitCard(endCards);
		vector.addAll(splitCard.getCardVector());
		return vector;
	}

	/**
	 * 进行升序排序
	 * 
	 * @param endCards
	 */
	private void sortVec(Vector<Card> endCards) {
		// Bubble sort in place. Neighbours swap only when CardManager.compare returns 1, so equal
		// cards keep their order.
		for (int i = 0; i < endCards.size(); i++) {
			for (int j = 0; j < endCards.size() - i - 1; j++) {
				if (CardManager.compare(endCards.get(j), endCards.get(j + 1)) == 1) {
					Card tempCard = endCards.get(j);
					endCards.set(j, endCards.get(j + 1));
					endCards.set(j + 1, tempCard);
				}
			}
		}
	}

	private Vector<HandData> assemblyDoubleStraight() {
		return getDoubleStraight((Vector<Card>) vecCards.clone());
	}

	/**
	 * Takes every triple SplitCard reports, strips those cards from a copy of the input and sends
	 * the rest on to the pair-run search. The result is a full decomposition led by triples.
	 */
	private Vector<HandData> getThree(Vector<Card> vCards) {
		Vector<HandData> vector = new Vector<HandData>();
		Vector<Card> copyCards = (Vector<Card>) vCards.clone();
		SplitCard splitCard = new SplitCard(copyCards);
		Vector<Vector<Card>> threeCards = (Vector<Vector<Card>>) splitCard
				.getThreeCards().clone();
		Vector<HandData> threeHandData = new Vector<HandData>();
		int i;
		for (i = 0; i < threeCards.size(); i++) {
			threeHandData.add(new HandData(threeCards.get(i),
					HandData.TYPE_THREE));
		}
		vector.addAll(threeHandData);

		// Vector.remove(Object) drops one matching card per call, so each grouped card removes
		// exactly one copy from the leftovers.
		Vector<Card> copyVector = (Vector<Card>) vCards.clone();
		for (i = 0; i < copyVector.size(); i++) {
			for (int j = 0; j < vector.size(); j++) {
				for (int k = 0; k < vector.get(j).getCards().size(); k++) {
					copyVector.remove(vector.get(j).getCards().get(k));
				}
			}
		}
		vector.addAll(getDoubleStraight(copyVector));
		return vector;
	}

	private Vector<HandData> getBoom(Vector<Card> vCards) {
		Vector<HandData> vector = new Vector<HandData>();
		Vector<Card> copyCards = (Vector<Card>) vCards.clone();
		SplitCard splitCard = new SplitCard(copyCards);
		Vector<Vector<Card>> boomCards = (Vector<Vector<Card>>) splitCard
				.getBoomCards().clone();
		Vector<HandData> boomHandData = new Vector<HandData>();
		int i;
		// A rocket is told apart from a bomb only by group size: a two-card group becomes
		// TYPE_ROCKET and any other size TYPE_BOOM.
		for (i = 0; i < boomCards.size(); i++) {
			if (boomCards.get(i).size() == 2) {
				boomHandData.add(new HandData(boomCards.get(i),
						HandData.TYPE_ROCKET));
			} else
				boomHandData
						.add(new HandData(boomCards.get(i), HandData.TYPE_BOOM));
		}
		vector.addAll(boomHandData);

		Vector<Card> copyVector = (Vector<Card>) vCards.clone();
		for (i = 0; i < copyVector.size(); i++) {
			for (int j = 0; j < vector.size(); j++) {
				for (int k = 0; k < vector.get(j).getCards().size(); k++) {
					copyVector.remove(vector.get(j).getCards().get(k));
				}
			}
		}

		// Leftovers continue down the chain through planes, triples, pair runs and straights. This
		// is why the public getters filter getBoom output for those types.
		vector.addAll(getPlant(copyVector));
		return vector;
	}

	private Vector<HandData> getPlant(Vector<Card> vCards) {
		Vector<HandData> vector = new Vector<HandData>();
		Vector<Card> copyCards = (Vector<Card>) vCards.clone();
		SplitCard splitCard = new SplitCard(copyCards);
		Vector<Vector<Card>> threeCards = (Vector<Vector<Card>>) splitCard
				.getThreeCards().clone();
		Vector<Vector<Card>> boomCards = (Vector<Vector<Card>>) splitCard
				.getBoomCards().clone();

		int i;
		// Each non-joker bomb also offers its first three cards as a triple, so four of a kind can
		// join a plane, and its fourth card stays in the leftovers.
		for (i = 0; i < boomCards.size(); i++) {
			if (!boomCards.get(i).get(0).isJoker) {
				Vector<Card> addCards = new Vector<Card>();
				addCards.add(boomCards.get(i).get(0));
				addCards.add(boomCards.get(i).get(1));
				addCards.add(boomCards.get(i).get(2));
				threeCards.add(addCards);
			}
		}
		sortVecs(threeCards);

		int j;
		Vector<Vector<Card>> pushCards = new Vector<Vector<Card>>();
		// A plane needs two or more triples of consecutive rank. The scan stops at the first joker
		// or Index 15 group and leaves the rest for getThree. Example: triples at 3,4,6,7,8 give
		// planes 3-4 and 6-8.
		if (threeCards.size() >= 2) {
			pushCards.add(threeCards.remove(0));
			while (threeCards.size() > 0) {
				Vector<Card> cards = threeCards.remove(0);

				if ((cards.get(0).isJoker) || (cards.get(0).Index == 15))
					break;

				if (cards.get(0).Index - pushCards.lastElement().get(0).Index == 1) {
					pushCards.add(cards);
				} else {
					Vector<Card> copyPushVector;
					if (pushCards.size() >= 2) {
						copyPushVector = new Vector<Card>();
						for (i = 0; i < pushCards.size(); i++) {
							for (j = 0; j < pushCards.get(i).size(); j++) {
								copyPushVector.add(pushCards.get(i).get(j));
							}
						}
						vector.add(new HandData(copyPushVector,
								HandData.TYPE_PLANT));
					}
					pushCards.clear();
					pushCards.add(cards);
				}
			}
			if (pushCards.size() >= 2) {
				Vector<Card> copyPushVector = new Vector<Card>();
				for (i = 0; i < pushCards.size(); i++) {
					for (j = 0; j < pushCards.get(i).size(); j++) {
						copyPushVector.add(pushCards.get(i).get(j));
					}
				}
				vector.add(new HandData(copyPushVector, HandData.TYPE_PLANT));
			}
			pushCards.clear();
		}

		Vector<Card> copyVector = (Vector<Card>) vCards.clone();
		for (j = 0; j < vector.size(); j++) {
			for (int k = 0; k < vector.get(j).getCards().size(); k++) {
				copyVector.remove(vector.get(j).getCards().get(k));
			}
		}
		vector.addAll(getThree(copyVector));
		return vector;
	}

	private Vector<HandData> getDoubleStraight(Vector<Card> vCards) {
		Vector<HandData> vector = new Vector<HandData>();
		Vector<Card> copyCards = (Vector<Card>) vCards.clone();
		SplitCard splitCard = new SplitCard(copyCards);
		Vector<Vector<Card>> doubleCards = (Vector<Vector<Card>>) splitCard
				.getDoubleCards().clone();
		Vector<Vector<Card>> threeCards = (Vector<Vector<Card>>) splitCard
				.getThreeCards().clone();

		int i;
		// Each triple also offers its first two cards as a pair, so a triple can sit inside a pair
		// run while its third card stays for later searches.
		for (i = 0; i < threeCards.size(); i++) {
			Vector<Card> addCards = new Vector<Card>();
			addCards.add(threeCards.get(i).get(0));
			addCards.add(threeCards.get(i).get(1));
			doubleCards.add(addCards);
		}
		sortVecs(doubleCards);

		Vector<Vector<Card>> pushCards = new Vector<Vector<Card>>();
		// A pair run needs three or more consecutive pairs. The scan cuts at a gap and stops at a
		// joker or Index 15 pair, as getPlant does. Example: pairs at 2,3,4,6 give run 2-4, and 6
		// goes on to getShortStraight.
		if (doubleCards.size() >= 3) {
			pushCards.add(doubleCards.remove(0));
			while (doubleCards.size() > 0) {
				Vector<Card> cards = doubleCards.remove(0);

				if ((cards.get(0).isJoker) || (cards.get(0).Index == 15))
					break;

				if (cards.get(0).Index - pushCards.lastElement().get(0).Index == 1) {
					pushCards.add(cards);
				} else {

					Vector<Card> copyPushVector;
					if (pushCards.size() >= 3) {
						copyPushVector = new Vector<Card>();
						for (i = 0; i < pushCards.size(); i++) {
							for (int j = 0; j < pushCards.get(i).size(); j++) {
								copyPushVector.add(pushCards.get(i).get(j));
							}
						}
						vector.add(new HandData(copyPushVector,
								HandData.TYPE_DOUBLE_STRAIGHT));
					}
					pushCards.clear();
					pushCards.add(cards);
				}
			}
			if (pushCards.size() >= 3) {
				Vector<Card> copyPushVector = new Vector<Card>();
				for (i = 0; i < pushCards.size(); i++) {
					for (int j = 0; j < pushCards.get(i).size(); j++) {
						copyPushVector.add(pushCards.get(i).get(j));
					}
				}
				vector.add(new HandData(copyPushVector,
						HandData.TYPE_DOUBLE_STRAIGHT));
			}
			pushCards.clear();
		}

		Vector<Card> copyVector = (Vector<Card>) vCards.clone();
		for (i = 0; i < copyVector.size(); i++) {
			for (int j = 0; j < vector.size(); j++) {
				for (int k = 0; k < vector.get(j).getCards().size(); k++) {
					copyVector.remove(vector.get(j).getCards().get(k));
				}
			}
		}
		vector.addAll(getShortStraight(copyVector));

		return vector;
	}

	/**
	 * Same bubble sort as sortVec, but it orders the groups by their first card.
	 */
	private void sortVecs(Vector<Vector<Card>> endCards) {
		for (int i = 0; i < endCards.size(); i++) {
			for (int j = 0; j < endCards.size() - i - 1; j++) {
				if (CardManager.compare(endCards.get(j).get(0),
						endCards.get(j + 1).get(0)) == 1) {
					Vector<Card> tempCard = endCards.get(j);
					endCards.set(j, endCards.get(j + 1));
					endCards.set(j + 1, tempCard);
				}
			}
		}
	}

	private Vector<HandData> assemblyPlane() {// 飞机
		return getPlant((Vector<Card>) vecCards.clone());
	}

	/**
	 * Bomb-first layout, the longest chain, which covers every combination kind.
	 */
	private Vector<HandData> assemblyBoom() {
		return getBoom((Vector<Card>) vecCards.clone());

	}

	private Vector<HandData> assemblyThree() {
		return getThree((Vector<Card>) vecCards.clone());
	}

	/**
	 * 获取拆分计算后的最优解牌型
	 * 
	 * @return
	 */
	public Vector<HandData> getOptimalCards() {
		// Throws NullPointerException until completeCards has created judeyStrategy.
		return judeyStrategy.getOptimalCards();
	}

	/**
	 * 获取三张出牌数据
	 * 
	 * @param cards
	 * @return
	 */
	public Vector<HandData> getThreeHandData(Vector<Card> cards) {
		// getThree also returns pair runs, straights and SplitCard output, so only its TYPE_THREE
		// entries are kept.
		Vector<HandData> vec = new Vector<HandData>();

		Vector<HandData> vec2 = getThree((Vector<Card>) cards.clone());
		for (int i = 0; i < vec2.size(); i++) {
			if (vec2.get(i).getType() == HandData.TYPE_THREE) {
				vec.add(vec2.get(i));
			}
		}

		return vec;
	}

	/**
	 * 获取顺子出牌数据
	 * 
	 * @param cards
	 * @return
	 */
	public Vector<HandData> getStraightHandData(Vector<Card> cards) {
		Vector<HandData> vec = new Vector<HandData>();

		// Runs the whole bomb-first chain on a copy of the given cards and keeps only the
		// straights. The pair-run, plane, bomb and rocket getters below reuse this chain with a
		// different type filter.
		Vector<HandData> vec2 = getBoom((Vector<Card>) cards.clone());
		for (int i = 0; i < vec2.size(); i++) {
			if (vec2.get(i).getType() == HandData.TYPE_STRAIGHT) {
				vec.add(vec2.get(i));
			}
		}

		return vec;
	}

	/**
	 * 获取连对出牌数据
	 * 
	 * @param cards
	 * @return
	 */
	public Vector<HandData> getDoubleStraightHandData(Vector<Card> cards) {
		Vector<HandData> vec = new Vector<HandData>();

		Vector<HandData> vec2 = getBoom((Vector<Card>) cards.clone());
		for (int i = 0; i < vec2.size(); i++) {
			if (vec2.get(i).getType() == HandData.TYPE_DOUBLE_STRAIGHT) {
				vec.add(vec2.get(i));
			}
		}

		return vec;
	}

	/**
	 * 获取飞机出牌数据
	 * 
	 * @param cards
	 * @return
	 */
	public Vector<HandData> getPlantHandData(Vector<Card> cards) {
		Vector<HandData> vec = new Vector<HandData>();

		Vector<HandData> vec2 = getBoom((Vector<Card>) cards.clone());
		for (int i = 0; i < vec2.size(); i++) {
			if (vec2.get(i).getType() == HandData.TYPE_PLANT) {
				vec.add(vec2.get(i));
			}
		}

		return vec;
	}

	/**
	 * 获取单张出牌数据
	 * 
	 * @param cards
	 * @return
	 */
	public Vector<HandData> getSingleHandData(Vector<Card> cards) {
		Vector<HandData> vec = new Vector<HandData>();

		// The cards argument is not read here. Singles come from the layout chosen at the last
		// completeCards call.
		Vector<HandData> vec2 = getOptimalCards();
		for (int i = 0; i < vec2.size(); i++) {
			if (vec2.get(i).getType() == HandData.TYPE_SINGLE) {
				vec.add(vec2.get(i));
			}
		}

		return vec;
	}

	/**
	 * 获取对子出牌数据
	 * 
	 * @param cards
	 * @return
	 */
	public Vector<HandData> getDoubleHandData(Vector<Card> cards) {
		Vector<HandData> vec = new Vector<HandData>();

		// This also reads the last optimal layout rather than the cards argument.
		Vector<HandData> vec2 = getOptimalCards();
		for (int i = 0; i < vec2.size(); i++) {
			if (vec2.get(i).getType() == HandData.TYPE_DOUBLE) {
				vec.add(vec2.get(i));
			}
		}

		return vec;
	}

	/**
	 * 获取炸弹出牌数据
	 * 
	 * @param cards
	 * @return
	 */
	public Vector<HandData> getBoomHandData(Vector<Card> cards) {
		Vector<HandData> vec = new Vector<HandData>();

		Vector<HandData> vec2 = getBoom((Vector<Card>) cards.clone());
		for (int i = 0; i < vec2.size(); i++) {
			if (vec2.get(i).getType() == HandData.TYPE_BOOM) {
				vec.add(vec2.get(i));
			}
		}

		return vec;
	}

	/**
	 * 获取火箭出牌数据
	 * 
	 * @param cards
	 * @return
	 */
	public Vector<HandData> getRocketHandData(Vector<Card> cards) {
		Vector<HandData> vec = new Vector<HandData>();

		Vector<HandData> vec2 = getBoom((Vector<Card>) cards.clone());
		for (int i = 0; i < vec2.size(); i++) {
			if (vec2.get(i).getType() == HandData.TYPE_ROCKET) {
				vec.add(vec2.get(i));
			}
		}

		return vec;
	}

	/**
	 * 获取三带二的出牌数据
	 * 
	 * @param cards
	 * @return
	 */
	public Vector<HandData> getThreeAndDouble(Vector<Card> cards) {
		Vector<HandData> vec = new Vector<HandData>();
		// Keeps the TYPE_DOUBLE hands produced by the plane-first chain. getPlant clones its
		// input, so cards is left unchanged.
		Vector<HandData> vec2 = getPlant(cards);

		for (int i = 0; i < vec2.size(); i++) {
			if (vec2.get(i).getType() == HandData.TYPE_DOUBLE) {
				vec.add(vec2.get(i));
			}
		}

		return vec;
	}

	/**
	 * 获取三带一的出牌数据
	 * 
	 * @param cards
	 * @return
	 */
	public Vector<HandData> getThreeAndSingle(Vector<Card> cards) {
		Vector<HandData> vec = new Vector<HandData>();
		// Same chain as the method above, keeping the TYPE_SINGLE hands instead.
		Vector<HandData> vec2 = getPlant(cards);

		for (int i = 0; i < vec2.size(); i++) {
			if (vec2.get(i).getType() == HandData.TYPE_SINGLE) {
				vec.add(vec2.get(i));
			}
		}

		return vec;
	}

}
