/*
 * Gives a cost to each hand in a player's layout. compareTo records the cards and player, and
 * typeCompareTo then buckets the cards by rank and asks AIManager for the layout. Each HandData is
 * sent to a setter chosen by its type, and every hand is printed with its cost. All of this state
 * lives on one lazily created singleton, so each compareTo call overwrites the fields of the
 * previous one.
 */
package single_server.ai_manager.resolve;

import java.util.Vector;

import single_server.ai_manager.data.Card;
import single_server.ai_manager.data.HandData;
import single_server.ai_manager.manager.AIManager;
import single_server.ai_manager.player.AIPlayer;

// 评估模块
public class Evaluation {

	/****************************** 用到的数据 ******************************/
	private Vector<Card> compareData;
	private AIPlayer currPlayer;

	/**
	 * Rank lists read by the setters. A hand's cost is the rank's position in its list minus the
	 * list size, which runs from -size up to -1.
	 */
	private Vector<Integer> singles;
	private Vector<Integer> doubles;
	private Vector<Integer> threes;
	private Vector<Integer> fours;

	// 单例化实例
	private static Evaluation instance;

	/**
	 * Creates the shared instance on the first call.
	 */
	public static Evaluation GetInstance() {
		if (instance == null) {
			instance = new Evaluation();
		}

		return instance;
	}

	public void compareTo(Vector<Card> datas, AIPlayer player) {
		compareData = datas;
		currPlayer = player;

		typeCompareTo();
	}

	/**
	 * 交给每个对应的牌型判断大小
	 */
	private void typeCompareTo() {
		// Fresh empty lists on every evaluation, so no ranks carry over from an earlier call.
		singles = new Vector<Integer>();
		doubles = new Vector<Integer>();
		threes = new Vector<Integer>();
		fours = new Vector<Integer>();

		// 按点数分组,大小王都放在13槽里面
		Vector<Vector<Card>> cardsVector = new Vector<Vector<Card>>();
		// Fourteen buckets, with jokers in the last one. A non-joker card must have an Index below
		// 14, or get throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < 14; i++) {
			cardsVector.add(new Vector<Card>());
		}
		for (int i = 0; i < compareData.size(); i++) {
			if (compareData.get(i).isJoker) {
				cardsVector.get(13).add(compareData.get(i));
			} else {
				cardsVector.get(compareData.get(i).Index).add(
						compareData.get(i));
			}
		}

		// 得到所有牌型数据
		Vector<HandData> datas = AIManager.getInstance().completeCards(currPlayer, false);
		for (int i = 0; i < cardsVector.size(); i++) {
		}

		for (int i = 0; i < datas.size(); i++) {
			if (datas.get(i).getType() == HandData.TYPE_SINGLE)
				setSingleType(datas.get(i));
			if (datas.get(i).getType() == HandData.TYPE_DOUBLE)
				setDoubleType(datas.get(i));
			if (datas.get(i).getType() == HandData.TYPE_THREE)
				setThreeType(datas.get(i));
			if (datas.get(i).getType() == HandData.TYPE_STRAIGHT)
				setStraightType(datas.get(i));
			if (datas.get(i).getType() == HandData.TYPE_DOUBLE_STRAIGHT)
				setDoubleStraightType(datas.get(i));
			if (datas.get(i).getType() == HandData.TYPE_PLANT)
				setPlantType(datas.get(i));
			if (datas.get(i).getType() == HandData.TYPE_BOOM)
				setBoomType(datas.get(i));
			// Rockets get a fixed cost of 1. Other types are costed by the setters, and a hand
			// whose rank is not listed keeps the cost it already had.
			if (datas.get(i).getType() == HandData.TYPE_ROCKET)
				datas.get(i).setCost(1);
		}

		System.out.println("handdata----cost:");
		for (int i = 0; i < datas.size(); i++) {
			for (int l = 0; l < datas.get(i).getCards().size(); l++) {
				System.out.print(" " + datas.get(i).getCards().get(l).getName());
			}
			System.out.println("cost:" + datas.get(i).getCost());
		}
		System.out.println("");

	}

	// 计算各牌型的比较
	private void setBoomType(HandData handData) {
		// 把HandData 转换为 Card,然后判断其成本
		Card card = handData.getCards().firstElement();

		// Example: fours holding 2,7,11 and a bomb of Index 7 give cost 1 - 3 = -2.
		for (int i = 0; i < fours.size(); i++) {
			if (card.Index == fours.get(i)) {
				// 以Vector完整数据为基准来计算成本
				handData.setCost(i - fours.size());
			}
		}
	}

	private void setPlantType(HandData handData) {

	}

	private void setDoubleStraightType(HandData handData) {

	}

	private void setStraightType(HandData handData) {

	}

	private void setThreeType(HandData handData) {
		// 把HandData 转换为 Card,然后判断其成本
		Card card = handData.getCards().firstElement();

		for (int i = 0; i < threes.size(); i++) {
			if (card.Index == threes.get(i)) {
				// 以Vector完整数据为基准来计算成本
				handData.setCost(i - threes.size());
			}
		}
	}

	private void setDoubleType(HandData handData) {
		// 把HandData 转换为 Card,然后判断其成本
		Card card = handData.getCards().firstElement();

		for (int i = 0; i < doubles.size(); i++) {
			if (card.Index == doubles.get(i)) {
				// 以Vector完整数据为基准来计算成本
				handData.setCost(i - doubles.size());
			}
		}
	}

	// 计算单张牌型的成本
	private void setSingleType(HandData handData) {
		// 把HandData 转换为 Card,然后判断其成本
		Card card = handData.getCards().firstElement();

		// Jokers are costed inside the loop, so a big joker gets 2 and a small one 1 only when
		// singles is not empty.
		for (int i = 0; i < singles.size(); i++) {
			if (card.isJoker) {
				if (card.isBigJoker) {
					handData.setCost(2);
				} else {
					handData.setCost(1);
				}
			} else if (card.Index == singles.get(i)) {
				// 以Vector完整数据为基准来计算成本
				handData.setCost(i - singles.size());
			}
		}

	}

	/**
	 * Debug print of a rank list: its size, then its values on one line.
	 */
	private void printfVector(Vector<Integer> objects) {
		System.out.println("  printfVector " + objects.size());
		for (int i = 0; i < objects.size(); i++) {
			System.out.print(" " + String.valueOf(objects.get(i)));
		}
		System.out.println("");
	}

}
