/*
 * Builds a 54-card deck, shuffles it and deals it into three hands, keeping the results in public
 * arrays that GameManager reads. initCards runs the steps in order: create the codes, shuffle,
 * then deal and sort. cards1 has 20 slots because it takes the three leftover cards on top of its
 * 17, so its owner is the player who receives the extra cards.
 */
package single_server.ai_manager.manager;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

import single_server.ai_manager.data.Card;

/**
 * 牌组管理类
 * 
 *
 */
public class CardManager {
	
	private static CardManager instance = null;
	
	//所有牌组
	public Card[] cardArr = new Card[54];
	//发给player1的牌
	public Card[] cards1 = new Card[20];
	//发给player2的牌
	public Card[] cards2 = new Card[17];
	//发给player3的牌
	public Card[] cards3 = new Card[17];
	
	//计算随机所使用
	private int count;
	
	/**
	 * 得到单例
	 * @return
	 */
	public static CardManager getInstance(){
		if(instance == null)
			instance = new CardManager();
		return instance;
	}
	
	/**
	 * 初始化所有牌
	 */
	private void initcardData()
	{
		for(int j=0;j<4;j++){
			for(int i=0;i<13;i++){
				// Each code is the suit digit followed by a rank from 3 to 15, so j=2, i=12 gives
				// "215" at slot 2*13+12=38.
				Card c = new Card(j+""+(i+3));
				cardArr[j*13+i] = c;
			}
		}
		Card c1 = new Card(40+"");
		cardArr[52] = c1;
		Card c2 = new Card(41+"");
		cardArr[53] = c2;
		
	}
	
	/**
	 * 初始化所有牌组
	 */
	public void initCards(){
		initcardData();
		cardArr = rushCard();
		dealCard();
	}
	
	/**
	 * 洗牌
	 * @return
	 */
	private Card[] rushCard(){
		// Taken cards are nulled in the copy only, while the picked card is read from cardArr,
		// which still holds the full deck.
		Card[] cardCopy = cardArr.clone();
		Card[] resultCard = new Card[54];
		count=0;
		for(int i=0;i<cardCopy.length;i++){
			int rand = randomCard(cardCopy);
			resultCard[i] = cardArr[rand];
			cardCopy[rand] = null;
		}
		System.out.println("count:"+count);
		return resultCard;
	}
	
	/**
	 * 牌的随机算法
	 * @param cardCopy
	 * @return
	 */
	private int randomCard(Card[] cardCopy){
		// Draws a random slot and redraws recursively until it finds one not yet taken; count
		// totals every draw, including rejected ones.
		count ++;
		int rand = (int)(Math.random()*cardCopy.length);
		if(cardCopy[rand] == null)
			rand = randomCard(cardCopy);
		return rand;
	}
	
	/**
	 * 将洗好的牌发送给三个玩家、
	 */
	private void dealCard(){
		for(int i=0;i<cardArr.length;i++){
			// Cards 0 to 50 are dealt round-robin: card i goes to slot i/3 of hand i%3, so each
			// hand gets 17.
			if(i<cardArr.length-3){
				switch(i%3){					
					case 0:
						cards1[i/3] = cardArr[i];					
						break;
					case 1:
						cards2[i/3] = cardArr[i];					
						break;
					case 2:
						cards3[i/3] = cardArr[i];					
						break;
				}					
			}else{
				// The last three cards fill slots 17 to 19 of cards1; for example i=51 gives
				// 20-54+51=17.
				cards1[cards1.length-cardArr.length+i] = cardArr[i];	
			}
		}
		sortCard(cards1);
		sortCard(cards2);
		sortCard(cards3);
		for(int x=0;x< cards1.length;x++)
		{
			System.out.print(" "+cards1[x].getName());
		}
		System.out.println("");
		for(int y=0;y< cards2.length;y++)
		{
			System.out.print(" "+cards2[y].getName());
		}
		System.out.println("");
		for(int z=0;z< cards3.length;z++)
		{
			System.out.print(" "+cards3[z].getName());
		}
		System.out.println("");	
	}
	
	
	/**
	 * 测试方法
	 * @param ints
	 * @return
	 */
	private Card[] getDefaultCards(int[] ints){
		Card[] testCards2 = new Card[17];
		for(int i=0;i<ints.length;i++){
			Card card = new Card("1"+ints[i]);
			testCards2[i] = card;
		}
		sortCard(testCards2);
		return testCards2;
	}
	
	/**
	 * 对手里的牌进行排序
	 * @param cards
	 */
	private void sortCard(Card[] cards){
			Arrays.sort(cards,new Comparator<Card>(){

				public int compare(Card o1, Card o2) {
					// Orders non-jokers first by ascending Index, then the small joker, then the
					// big joker.
					return ((o1.isJoker&&o2.isJoker)?
							(o1.isBigJoker?false:true)
							:(!o1.isJoker&&!o2.isJoker)?
							(o1.Index<o2.Index)
							:(o1.isJoker?false:true))?-1:1;
				}});
	}
	
	/**
	 * 将数组转为list
	 * @param cards
	 * @return
	 */
	public Vector<Card> getVectorCard(Card[] cards){
		// Copies the references in array order into a new Vector, so the Card objects stay shared
		// with the array.
		Vector<Card> vector = new Vector<Card>();
		for(int i=0;i<cards.length;i++)
		{
			vector.addElement(cards[i]);
		}
		return vector;
	}
	
	/**
	 * Gives the same ordering as the comparator in sortCard, as a static method.
	 */
	public static int compare(Card o1, Card o2){
		return ((o1.isJoker&&o2.isJoker)?
		(o1.isBigJoker?false:true)
		:(!o1.isJoker&&!o2.isJoker)?
		(o1.Index<o2.Index)
		:(o1.isJoker?false:true))?-1:1;
	}
}
