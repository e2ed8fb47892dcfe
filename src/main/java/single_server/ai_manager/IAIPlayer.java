/*
 * Declares the two AI requests: picking the cards to play and bidding for landlord.
 */
package single_server.ai_manager;

/**
 * AI玩家行为接口
 * 
 *
 */
public interface IAIPlayer {
	public String getCardDatas(String vPerPlayer,String vCurrPlayer,String vNextPlayer,String vCurrCards);
	public int getCallLandload(String currCards);
}
