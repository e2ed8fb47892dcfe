/*
 * Fills the instance array with 54 card codes and shuffles it. fapai then deals three 17-card
 * hands into the static cardList and three leftover cards into the static diPaiList, each card
 * followed by ';'. Because both results are static, every instance writes the same fields and each
 * deal replaces the last one.
 */
package single_server.pub;

import java.security.SecureRandom;
import java.util.Random;

public class DdzFapai {
	public static String diPaiList = "";  //底牌
	public static String[] cardList= new String[3]; //手牌
	
	public String[] tagPaiList=new String[54];
	
	public void init()
	{
		tagPaiList=new String[54];
		diPaiList = "";
	}
	
	public void shuffle(){
		int curIdx=0;
		/**
		 * 初始化牌队列：每张牌编码为花色序号(0-3)后接点数(3-15)，再加上"40"、"41"两张王牌
		 */
		for(int j=3;j<16;j++){
			for(int i=0;i<4;i++){
				String aPai = i+""+j;
				tagPaiList[curIdx] = aPai;
				curIdx++;
			}
		}
		tagPaiList[curIdx++] = "40";
		tagPaiList[curIdx++] = "41";

		Random random = new SecureRandom();
		// Two full Fisher-Yates passes; each step swaps card index with a random slot in 0..index.
		for(int i=0;i<2;i++){

		for(short index=0;index<54;index++)
		{
			short toIndex = (short)random.nextInt(index + 1);
			String tmpValue = tagPaiList[index];
			tagPaiList[index] = tagPaiList[toIndex];
			tagPaiList[toIndex] = tmpValue;
		}
		}
	}
	
	public void fapai(){
		shuffle();
		/**
		 * 发底牌
		 */
		diPaiList="";
		for(int i=0;i<3;i++){
			// The leftover cards are indices 51-53, while hands use 0-50: player i gets i*17 to
			// i*17+16, so player 2 gets 34-50.
			diPaiList += tagPaiList[51 + i]+";";
		}
		diPaiList = diPaiList.substring(0, diPaiList.length());
		/**
		 * 依次发手牌
		 */
		for(int i=0;i<3;i++){
			String cards ="";
			for(int j=0;j<17;j++){
				cards += tagPaiList[i*17 + j]+";";
			}
			cardList[i] = cards;
		}
	}
	
	public static void main(String args[]){
		
		for (int i=0;i<100;i++){
			DdzFapai paiObj = new DdzFapai();
			paiObj.fapai();

			for(int j=0;j<cardList.length;j++){
			System.out.println("cardList"+j+":"+cardList[j]);
			}
			System.out.println("diPaiList:" + diPaiList);
		}
	}
}
