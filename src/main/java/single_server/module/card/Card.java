/*
 * Builds a card from a code string whose first character is the suit digit and whose remaining
 * characters are the rank number, and derives joker and wildcard flags from that code. It also
 * supplies equality and two orderings used when sorting and grouping hands: one by rank only, and
 * one that breaks rank ties by suit.
 */
package single_server.module.card;

public class Card {
	public final static int SPADE = 0;
	public final static int HEARTS = 1;
	public final static int CLUB = 2;
	public final static int DIAMONDS = 3;
	public final static int JOKER = 4;
	public final static int LAIZI = 5;
	private String name;
	public int Color=-1;
	public int Index=-1;
	public boolean isPrePareToPassOut = false;
	public boolean isJoker;//是否小鬼或大鬼
	public boolean isSmallJoker;//是否小鬼
	public boolean isBigJoker;//是否大鬼
	public boolean isLaiZi;//是否赖子
	public static final String[] COLORNAME={
			"\ufffd\ufffd\ufffd\ufffd","\ufffd\ufffd\ufffd\ufffd","\u00f7\ufffd\ufffd","\ufffd\ufffd\ufffd\ufffd","\ufffd\ufffd","\ufffd\ufffd\ufffd"};
	public static final String[] INDEXNAME={
			"\u0421\ufffd\ufffd","\ufffd\ufffd\ufffd\ufffd","2","3","4","5","6","7","8","9","10","J","Q","K","A","2"};
	/**
	 * All fields are derived immediately from the code string, so a Card is fully classified once
	 * constructed.
	 */
	public Card(String CardStr){
		name = CardStr;
		analyse();
	}
	
	private void analyse() {
		// The flags come from string prefixes rather than parsed numbers: "40" is the small joker
		// and "41" the big joker. Any code starting with "5" is a wildcard even though its Color
		// ends up -1 below.
		isJoker = name.startsWith("4");//小大鬼
		isBigJoker = name.equals("41");//大鬼
		isSmallJoker = name.equals("40");//小鬼
		isLaiZi = name.startsWith("5");//赖子
		try{
			String colorStr = name.substring(0, 1);//花色(第一位)
			int color = Integer.parseInt(colorStr);
			// Only suit digits 0 to 4 are kept. A code such as "53" parses to 5 and is stored as
			// Color -1, and a non-digit first character also gives -1.
			if(color<0 || color>4){
				color = -1;
			}
			Color = color;
		}catch(Exception e){
			Color = -1;
		}
		try{
			// The rank is everything after the first character: "313" gives Index 13 and "40"
			// gives 0. A one-character or non-numeric code leaves Index -1.
			String indexStr = name.substring(1);
			Index = Integer.parseInt(indexStr);
		}catch(Exception e){
			Index = -1;
		}
	}
	
	public String getName(){return name;}
	
	/**
	 * Equality depends only on Color and Index, not the raw name, so two codes that parse to the
	 * same pair count as the same card.
	 */
	public boolean equals(Object obj){
		boolean same = false;
		if(obj != null){
			Card card = (Card)obj;
			if(Color == card.Color && Index == card.Index){
				same = true;
			}
		}
		return same;
	}
	
	/**
	 * 按牌的大小从小到大排列
	 */
	public int compareTo(Card card){
		// Jokers rank above every other card, and the big joker beats the small one. Other cards
		// compare by Index alone, so "13" against "23" gives 3 - 3 = 0 even though equals is
		// false.
		int result = 1;
		if(this.equals(card)){
			result = 0;
		}else if(this.isJoker && card.isJoker){
			if(this.isBigJoker){
				result = 1;
			}else{
				result = -1;
			}
		}else if(this.isJoker && !card.isJoker){
			result = 1;
		}else if(!this.isJoker && card.isJoker){
			result = -1;
		}else{
			result = this.Index - card.Index;
		}
		return result;
	}
	
	/**
	 * 按牌的大小从小到大排列，大小相同时按花色
	 */
	public int compareWithColor(Card card){
		int result = 1;
		if(this.equals(card)){
			result = 0;
		}else if(this.isJoker && card.isJoker){
			if(this.isBigJoker){
				result = 1;
			}else{
				result = -1;
			}
		}else if(this.isJoker && !card.isJoker){
			result = 1;
		}else if(!this.isJoker && card.isJoker){
			result = -1;
		}else{
			if(this.Index == card.Index){
				// On equal rank, a lower suit number ranks higher: this "13" against card "23"
				// gives 2 - 1 = 1, so suit 1 sorts above suit 2.
				result = card.Color - this.Color;
			}else{
				result = this.Index - card.Index;
			}
		}
		return result;
	}
}
