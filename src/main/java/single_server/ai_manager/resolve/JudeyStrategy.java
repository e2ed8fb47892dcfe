/*
 * Picks one way to play a hand from several candidate splits of HandData groups. The constructor
 * scores each candidate into an AssemblyData with its group count and a weighted cost, then
 * chooses, prints and stores the best one, so getOptimalCards is ready once construction returns.
 */
package single_server.ai_manager.resolve;

import java.util.Vector;

import single_server.ai_manager.data.AssemblyData;
import single_server.ai_manager.data.Card;
import single_server.ai_manager.data.HandData;

public class JudeyStrategy {

	private Vector<AssemblyData> datas;
	private Vector<HandData> optimalCards;
	private Vector<Vector<HandData>> judeyVector;


	public JudeyStrategy(Vector<Vector<HandData>> judeyVector) {
		this.judeyVector = judeyVector;
		splitHandData();
	}

	/**
	 * Candidates are scored in judeyVector order, so on a full tie sortData keeps the earlier one.
	 */
	private void splitHandData() {
		datas = new Vector<>();
		for (int i = 0; i < judeyVector.size(); i++) {
			Vector<HandData> handVec = judeyVector.get(i);
			Vector<HandData> vec = rankCards(handVec);

			AssemblyData assdata = calculateCost(vec);
			datas.add(assdata);
		}
		System.out.println("OptimalCards:");
		setOptimalCards(sortData());
		// Ends the output line that printfVector leaves open.
		System.out.println("");

	}

	// 手数最少者优先，手数相同时取分值较高者
	private Vector<HandData> sortData() {
		// Any candidate with fewer than 100 groups replaces this start value, and with no
		// candidates the empty vector is returned. Example: (3 groups, cost 10), (3, 12), (2, 5)
		// ends on (2, 5).
		int index = 100;
		int cost = 0;
		Vector<HandData> datas2 = new Vector<>();

		for (int i = 0; i < datas.size(); i++) {
			if (datas.get(i).hands < index) {
				datas2 = datas.get(i).cards;
				index = datas.get(i).hands;
				cost = datas.get(i).cost;
			} else if (datas.get(i).hands == index) {
				if (datas.get(i).cost > cost) {
					datas2 = datas.get(i).cards;
					cost = datas.get(i).cost;
				}
			}
		}
		printfVector(datas2);

		return datas2;
	}

	private Vector<HandData> rankCards(Vector<HandData> handVec) {
		return handVec;
	}

	/**
	 * Each group adds a weight: single 1, double 2, three its card count, boom 15, rocket 18,
	 * straight and double straight their card count minus 1, plant its card count plus a third of
	 * it plus 1. So a 6-card plant adds 6 + 2 + 1 = 9.
	 */
	private AssemblyData calculateCost(Vector<HandData> handVec) {
		int handNum = handVec.size();
		int rankCost = 0;
		for (int i = 0; i < handVec.size(); i++) {
			String type = handVec.get(i).getType();
			if (type == HandData.TYPE_SINGLE)
				rankCost += 1;
			if (type == HandData.TYPE_DOUBLE)
				rankCost += 2;
			if (type == HandData.TYPE_THREE)
				rankCost += handVec.get(i).getCards().size();
			if (type == HandData.TYPE_BOOM)
				rankCost += 15;
			if (type == HandData.TYPE_ROCKET)
				rankCost += 18;
			if (type == HandData.TYPE_STRAIGHT)
				rankCost += handVec.get(i).getCards().size() - 1;
			if (type == HandData.TYPE_DOUBLE_STRAIGHT)
				rankCost += handVec.get(i).getCards().size() - 1;
			if (type == HandData.TYPE_PLANT) {
				int size = handVec.get(i).getCards().size();
				rankCost += size + (handVec.get(i).getCards().size() / 3 + 1);
			}
		}

		AssemblyData assdata = new AssemblyData();
		assdata.cards = handVec;
		assdata.hands = handNum;
		assdata.cost = rankCost;

		return assdata;
	}

	private void printfVector(Vector<HandData> handVec) {
		for (int i = 0; i < handVec.size(); i++){
			for (int j = 0;j < handVec.get(i).getCards().size();j++){
				System.out.print(" " + handVec.get(i).getCards().get(j).getName());
			}
			System.out.print("---");
		}
	}

	public Vector<HandData> getOptimalCards() {
		return optimalCards;
	}

	public void setOptimalCards(Vector<HandData> optimalCards) {
		this.optimalCards = optimalCards;
	}
}
