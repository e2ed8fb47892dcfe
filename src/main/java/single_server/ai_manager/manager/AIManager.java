/*
 * Answers AI queries by passing the player's current hand to one Calculation instance. The manager
 * is created lazily as a singleton, so every call, from any player, goes through the same
 * Calculation object.
 */
package single_server.ai_manager.manager;

import java.util.Vector;

import single_server.ai_manager.data.Card;
import single_server.ai_manager.data.HandData;
import single_server.ai_manager.player.AIPlayer;
import single_server.ai_manager.resolve.Calculation;

/**
 * AI管理类
 * 
 *
 */
public class AIManager {
	
	private static AIManager instance;
	
	private Calculation calculation = new Calculation();
	
	public static AIManager getInstance()
	{
		if(instance == null)
			instance = new AIManager();
		return instance;
	}
	
	public void initPlayerAI(AIPlayer player){
		player.getCards();
		
	}
	
	/**
	 * getOptimalCards is read right after completeCards on the same shared Calculation, so the two
	 * calls must stay in this order.
	 */
	public Vector<HandData> completeCards(AIPlayer player,boolean isSub)
	{
		Vector<Card> cards  = player.getCards();
		calculation.completeCards(cards, isSub);
		return calculation.getOptimalCards();
	}
	
	public Vector<HandData> getDoubleData(AIPlayer player){
		return calculation.getThreeAndDouble(player.getCards());
	}
	
	public Vector<HandData> getSingleData(AIPlayer player){
		return calculation.getThreeAndSingle(player.getCards());
	}
	
	public Vector<HandData> getTypeData(AIPlayer player,String type)
	{
		// Matches the type by reference with ==. That works for the interned TYPE_ constants but
		// not for an equal string built at runtime. TYPE_FOURPLUSTOW, TYPE_PASS and any other
		// value give null.
		return  type == HandData.TYPE_SINGLE ? calculation.getSingleHandData(player.getCards()) 
				: type == HandData.TYPE_DOUBLE ? calculation.getDoubleHandData(player.getCards())
				: type == HandData.TYPE_STRAIGHT ? calculation.getStraightHandData(player.getCards())
				: type == HandData.TYPE_DOUBLE_STRAIGHT ? calculation.getDoubleStraightHandData(player.getCards())
				: type == HandData.TYPE_THREE ? calculation.getThreeHandData(player.getCards())
				: type == HandData.TYPE_PLANT ? calculation.getPlantHandData(player.getCards())
				: type == HandData.TYPE_BOOM ? calculation.getBoomHandData(player.getCards())
				: type == HandData.TYPE_ROCKET ? calculation.getRocketHandData(player.getCards()):null;
	}
}
