/*
 * Parses a card code string into suit and rank fields and orders cards by rank, with jokers above
 * all others. The first character is the suit digit and the rest is the rank, so "315" gives Color
 * 3 and Index 15. The sorting, dealing and scoring code reads a constructed Card only through
 * these public fields and flags.
 */
package single_server.ai_manager.data;

import single_server.ai_manager.manager.GameManager;

/**
 * 单牌类
 * 
 *
 */
public class Card {
	//花色 
	public static final int SPADE = 0;
	public static final int HEARTS = 1; 
	public static final int CLUB = 2; 
	public static final int DIAMONDS = 3; 
	public static final int JOKER = 4;
	public static final int LAIZI = 5;
	
	/**
	 * Index of the highest plain rank; getCallLandload scores cards with this index.
	 */
	public static final int TOW = 15;
	
	public static final  String[] COLORNAME={"\ufffd\ufffd\ufffd\ufffd","\ufffd\ufffd\ufffd\ufffd","\u00f7\ufffd\ufffd","\ufffd\ufffd\ufffd\ufffd","\ufffd\ufffd","\ufffd\ufffd\ufffd"};
	public static final  String[] INDEXNAME={"\u0421\ufffd\ufffd","\ufffd\ufffd\ufffd\ufffd","3","4","5","6","7","8","9","10","J","Q","K","A","2"};
	

	public boolean isJoker;
	/*大王*/
	public boolean isBigJoker;
	/*小王*/
	public boolean isSmallJoker;
	public int Color = -1; 	/**
	 * 该牌所属的颜色
	 * 
	 */ 
	public int Index = -1; 	/**
	 * 该牌索引
	 * 
	 */ 
									 /**
	 * 该牌是否为癞子
	 * 
	 */ 

	public boolean isLaiZi;
									 
	public boolean isPrePareToPassOut = false;/**
	 * 准备打出的牌
	 * 
	 */ 
	
	private String name;
	
	public Card(String CardStr){
		name = CardStr;	
		analyse() ;	
	}
	
	private void analyse()
	{
		isJoker = name.startsWith("4");
		isBigJoker = name.equals("41");
		isSmallJoker = name.equals("40");
		isLaiZi = name.startsWith("5");
		int i;
		try{
			String s;
			s=name.substring(0,1);
			i = Integer.parseInt(s);
			// Suit digits above 4 fall back to -1, so a code starting with 5 gets Color -1 while
			// isLaiZi is still true.
			if(i<0 || i>4) 
			{
				i=-1;
			}
			Color=i;
		}catch(Exception e){
			Color = -1;
		}
		// The jokers "40" and "41" get Index 0 and 1; a non-numeric remainder leaves Index at -1.
		try{
			String s;
			s=name.substring(1);
			i = Integer.parseInt(s);
			Index=i;
		}catch(Exception e){
			Index = -1;
		}
	}
	
	public String getName()
	{
		// Outside debug mode this returns the raw code, which GameManager sends back to callers.
		// In debug mode it looks the rank up in INDEXNAME shifted down by one, and a joker by its
		// own index.
		return !GameManager.isDebug?name:isJoker?INDEXNAME[Index]:INDEXNAME[Index-1];
	}

	public boolean equals(Object obj){
		if(obj==null)
			return false;
		Card card = (Card)obj;
		return this.Color==card.Color && this.Index==card.Index;
	}
	
	public int compareTo(Card card) {
		if(this.equals(card))
			return 0;
		else if(this.isJoker && card.isJoker)
		{
			return this.isBigJoker?1:-1;
		}else if(this.isJoker && !card.isJoker)
		{
			return 1;
		}else if(!this.isJoker && card.isJoker)
		{
			return -1;
		}else
		{
			return this.Index - card.Index;
		}
		
	}
	
	/**
	 * Works like compareTo, except that equal ranks are split by suit and the lower suit digit
	 * ranks higher.
	 */
	public int compareWithColor(Card card) {
		if(this.equals(card))
			return 0;
		else if(this.isJoker && card.isJoker)
		{
			return this.isBigJoker?1:-1;
		}else if(this.isJoker && !card.isJoker)
		{
			return 1;
		}else if(!this.isJoker && card.isJoker)
		{
			return -1;
		}else
		{
			if(this.Index == card.Index)
				return card.Color-this.Color;
			return this.Index - card.Index;
		}
		
	}
}
