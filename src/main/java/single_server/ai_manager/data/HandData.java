/*
 * Holds one play: its cards, a type tag from the TYPE_ constants, and a cost that stays zero until
 * set. The vector is kept by reference, so later changes made by the caller show through getCards.
 */
package single_server.ai_manager.data;

import java.util.Vector;

public class HandData {
	public static final String TYPE_SINGLE = "TYPE_SINGLE";
	public static final String TYPE_DOUBLE = "TYPE_DOUBLE";
	public static final String TYPE_STRAIGHT = "TYPE_STRAIGHT";
	public static final String TYPE_DOUBLE_STRAIGHT = "TYPE_DOUBLESTRAIGHT";
	public static final String TYPE_THREE = "TYPE_THREE";
	public static final String TYPE_PLANT = "TYPE_PLANT";
	public static final String TYPE_FOURPLUSTOW = "TYPE_FOURPLUSTOW";
	public static final String TYPE_BOOM = "TYPE_BOOM";
	public static final String TYPE_ROCKET = "TYPE_ROCKET";
	/**
	 * GameManager pairs this tag with a null card vector.
	 */
	public static final String TYPE_PASS = "TYPE_PASS";
	
	//卡牌
	private Vector<Card> cards;
	//牌型
	private String type;
	
	private int cost;
	
	public HandData(Vector<Card> vector,String vtype){
		this.cards = vector;
		this.type = vtype;	
		
	}
	public Vector<Card> getCards() {
		return cards;
	}
	public void setCards(Vector<Card> cards) {
		this.cards = cards;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	/**
	 * Copies the vector but not the Card objects, which both hands then share; cost is not copied
	 * and starts at zero.
	 */
	public HandData clone(){
		return new HandData((Vector<Card>)cards.clone(),type);
	}
	public int getCost() {
		return cost;
	}
	public void setCost(int cost) {
		this.cost = cost;
	}
	
	
}
