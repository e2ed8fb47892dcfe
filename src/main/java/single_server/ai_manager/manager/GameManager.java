/*
 * Runs three-player game logic in two ways. In debug mode the constructor plays ten self-played
 * games on freshly dealt hands; otherwise getCardDatas and getCallLandload answer a caller that
 * sends hands and the last play as text. Text input is parsed into AIPlayer objects linked in a
 * seat ring, and the last play is stored on the player who made it. PlayCard then picks the reply
 * from the acting player and the holder of the play to beat. The static currPlayer and perPlayer
 * are shared by every instance and are set before each PlayCard call.
 */
package single_server.ai_manager.manager;

import java.util.Vector;

import single_server.ai_manager.IAIPlayer;
import single_server.ai_manager.data.Card;
import single_server.ai_manager.data.HandData;
import single_server.ai_manager.player.AIPlayer;
import single_server.ai_manager.resolve.PlayCard;
import single_server.ai_manager.resolve.SplitCard;

/**
 * 游戏逻辑控制类
 * 
 *
 */
public class GameManager  implements IAIPlayer{
	
	private AIPlayer[] players;
	
	public static boolean isDebug = false;
	
	/**
	 * These fields are static, so every GameManager instance shares them; perPlayer holds the
	 * player whose stored play must be answered.
	 */
	public static AIPlayer currPlayer;
	public static AIPlayer perPlayer;
	
	/**
	 * Seats parsed by getCardDatas; each call replaces them.
	 */
	private AIPlayer gameCurrPlayer;
	private AIPlayer gameNextPlayer;
	private AIPlayer gamePerPlayer;
	
	public GameManager(){
		if(isDebug){
			for(int i=0;i<10;i++){
			System.out.println("StartGame!!!----------"+i);
			initPlayer();
			initCard();
			playCard();
			System.out.println("EndGame!!!----------"+i);
			System.out.println("");
			}
		}
	}
	
	
	private void playCard(){
		// Seat 0 holds the 20-card hand and is made landlord, so it leads. It is set as both the
		// current and the previous player, with a pass and the advantage.
		currPlayer = players[0];
		perPlayer = players[0];
		perPlayer.setPlayCards(new HandData(null, HandData.TYPE_PASS));
		currPlayer.advantage = true;
		players[0].perPlayer = players[2];
		players[0].nextPlayer = players[1];
		players[1].perPlayer = players[0];
		players[1].nextPlayer = players[2];
		players[2].perPlayer = players[1];
		players[2].nextPlayer = players[0];
		
		int i=0;
		
		// The loop tests the hand of the player who just acted, so it stops as soon as that player
		// runs out, and the message below names them as winner.
		while(currPlayer.getCards().size()!=0){
			System.out.println("");
			currPlayer = players[i];
			initPlayerStr(players[0]);
			initPlayerStr(players[1]);
			initPlayerStr(players[2]);
			initCards(perPlayer);
			// Advances the seat index cyclically through 0, 1, 2, 0 before playing, so the next
			// pass of the loop moves to the following seat.
			if(++i>2)
				i=0;
			
			System.out.println("PlayerName:"+currPlayer.nameString+"-----perPlayer.nameString:"+perPlayer.nameString);
			HandData data = PlayCard.GetInstance().playing(currPlayer,perPlayer);
			System.out.println("data:======"+data);
			System.out.println(""+currPlayer.getCamp());
		}
		System.out.println("");
		System.out.println("WIN!!!!!!!!!!!!"+currPlayer.nameString+"=======Camp======"+currPlayer.getCamp());
	}
	
	
	/**
	 * Builds "<seat>#<names joined by ;>"; outside debug mode, seat 1 holding 03 and 115 gives
	 * "1#03;115".
	 */
	private String initCards(AIPlayer aiPlayer){
		String str = "";
		for(int i=0;i<players.length;i++){
			if(aiPlayer == players[i]){
				str+=i+"#";	
			}
		}
		for(int i=0;i<aiPlayer.getCards().size();i++){
			if(i<aiPlayer.getCards().size()-1){
				str+=aiPlayer.getCards().get(i).getName()+";";	
			}else{
				str+=aiPlayer.getCards().get(i).getName();	
			}
		}
		return str;
	}
	
	/**
	 * The prefix is 0 for a farmer and 1 for the landlord, followed by the card names joined by
	 * semicolons.
	 */
	private String initPlayerStr(AIPlayer aiPlayer){
		String str = "";
		if(aiPlayer.getCamp()==AIPlayer.CAMP_FARMER){
			str += 0+"#";	
		}else{
			str += 1+"#";	
		}
		
		for(int i=0;i<aiPlayer.getCards().size();i++){
			if(i<aiPlayer.getCards().size()-1){
				str+=aiPlayer.getCards().get(i).getName()+";";	
			}else{
				str+=aiPlayer.getCards().get(i).getName();	
			}
		}
		
		return str;
		
	}
	
	private void initPlayer(){
		players = new AIPlayer[3];
		for(int i=0;i<players.length;i++){
			// The seats get the AIPlayer arguments 50, 100 and 150.
			players[i] = new AIPlayer((i+1)*50);
			players[i].nameString = "AIPlayer"+i;
		}
	}
	
	private void initCard(){
		CardManager.getInstance().initCards();
		players[0].setCards(CardManager.getInstance().getVectorCard(CardManager.getInstance().cards1));
		players[1].setCards(CardManager.getInstance().getVectorCard(CardManager.getInstance().cards2));
		players[2].setCards(CardManager.getInstance().getVectorCard(CardManager.getInstance().cards3));
		AIManager.getInstance().initPlayerAI(players[0]);
		AIManager.getInstance().initPlayerAI(players[1]);
		AIManager.getInstance().initPlayerAI(players[2]);
		// Seat 0 received cards1, the 20-card hand, so it is made the landlord.
		players[0].setCamp(AIPlayer.CAMP_LANDLOAD);
		players[1].setCamp(AIPlayer.CAMP_FARMER);
		players[2].setCamp(AIPlayer.CAMP_FARMER);
	}

	/**
	 * 解析AI数据
	 */
	public String getCardDatas(String vPerPlayer, String vCurrPlayer,String vNextPlayer,String vCurrCards) {
		// Each argument has the form "<camp>#<codes>". The ring runs previous, current, next and
		// back, with perPlayer and nextPlayer set on every seat.
		gamePerPlayer = resolvePlayer(vPerPlayer);
		gameCurrPlayer = resolvePlayer(vCurrPlayer);
		gameNextPlayer = resolvePlayer(vNextPlayer);
		
		gamePerPlayer.perPlayer = gameNextPlayer;
		gameCurrPlayer.perPlayer = gamePerPlayer;
		gameNextPlayer.perPlayer  = gameCurrPlayer;
		
		gamePerPlayer.nextPlayer = gameCurrPlayer;
		gameCurrPlayer.nextPlayer = gameNextPlayer;
		gameNextPlayer.nextPlayer  =gamePerPlayer;
		
		// Must follow the ring setup, because it stores the last play on one of these parsed
		// players and sets the static currPlayer and perPlayer used on the next line.
		resolveCards(vCurrCards);
		// Passes the static perPlayer, set by resolveCards, as the holder of the play to beat.
		HandData data = PlayCard.GetInstance().playing(gameCurrPlayer,perPlayer);
		String returnString = "";
		// A pass comes back with null cards and yields an empty string. Otherwise the codes are
		// joined by semicolons, and they are raw codes while debug mode is off.
		if(data == null || data.getCards() == null)
			return returnString;
		for(int i=0;i<data.getCards().size();i++){
			if(i != data.getCards().size()-1)
				returnString += data.getCards().get(i).getName()+";";
			else
				returnString += data.getCards().get(i).getName();
		}
		return returnString;
	}
	
	private AIPlayer resolvePlayer(String playerStrings)
	{
		// Only "1" marks a farmer; any other camp text makes a landlord. A string without '#'
		// makes Strs[1] throw ArrayIndexOutOfBoundsException.
		AIPlayer player = new AIPlayer(30);
		//CAMP_FARMER 农民
		//<1:农民,其他:地主>#<cards>
		String[] Strs = playerStrings.split("#");
		if(Strs[0].equals("1")){
			player.setCamp(AIPlayer.CAMP_FARMER);
		}else{
			player.setCamp(AIPlayer.CAMP_LANDLOAD);
		}
		String[] cardsStrings = Strs[1].split(";");
		Vector<Card> cards = new Vector<Card>();
		for(int i=0;i<cardsStrings.length;i++)
		{
			Card card = new Card(cardsStrings[i]);
			cards.add(card);
		}
		player.setCards(cards);
		return player;
	}
	
	private void resolveCards(String playerStrings)
	{
		AIPlayer player;
		currPlayer= gameCurrPlayer;
		// An empty last play means the current player leads freely, holding its own pass as the
		// play to beat.
		if(!"".equals(playerStrings)){
			//CAMP_FARMER 农民
			//<0:上家,1:自己,2:下家>#<cards>
			String[] Strs = playerStrings.split("#");
			String[] cardsStrings = Strs[1].split(";");
			Vector<Card> cards = new Vector<Card>();
			for(int i=0;i<cardsStrings.length;i++)
			{
				Card card = new Card(cardsStrings[i]);
				cards.add(card);
			}
			// Seat 0 is the previous player and 1 the current one; any other value means the next
			// player. Only the current player keeps the advantage.
			if(Strs[0].equals("0")){
				player = gamePerPlayer;
				
				player.advantage = false;
			}else if(Strs[0].equals("1")){
				player = currPlayer;
				currPlayer.advantage = true;
			}else{
				player = gameNextPlayer;
				player.advantage = false;
			}
			player.setPlayCards(new HandData(cards, resolveCardType(cards)));
			perPlayer = player;
		}else{
			perPlayer = currPlayer;
			perPlayer.setPlayCards(new HandData(null, HandData.TYPE_PASS));
			currPlayer.advantage = true;
		}
	}
	
	/**
	 * Guesses the type from the card count and the first few ranks, so it relies on grouped cards
	 * coming first, as in 3,3,3,7.
	 */
	private String resolveCardType(Vector<Card> cards){
		String returnStr = "";
		if(cards.size()<5){
			if(cards.size() == 1)
				returnStr =  HandData.TYPE_SINGLE;
			if(cards.size() == 2)
			{
				if(cards.get(0).isJoker)
					returnStr = HandData.TYPE_ROCKET;
				else
					returnStr = HandData.TYPE_DOUBLE;
			}
			if(cards.size() == 3)
				returnStr = HandData.TYPE_THREE;
			if(cards.size() == 4)
			{
				// With four cards, equal last two ranks make a bomb, as in 5,5,5,5; 3,3,3,7 gives
				// a three with one.
				if(cards.get(2).Index == cards.get(3).Index)
					returnStr = HandData.TYPE_BOOM;
				else
					returnStr = HandData.TYPE_THREE;
			}
		}else{
			if(cards.size() == 5)
			{
				if(cards.get(1).Index-cards.get(0).Index == 1)
					returnStr = HandData.TYPE_STRAIGHT;
				else
					returnStr = HandData.TYPE_THREE;
			}
			if(cards.size() > 5)
			{
				// Later checks overwrite earlier ones. For 3,3,4,4,5,5 the result stays a double
				// straight. For 3,3,3,4,4,4, cards 2 and 3 are one rank apart, so it becomes a
				// plant. A leading 5,5,5,5 makes four plus two.
				if(cards.get(1).Index == cards.get(0).Index){
					if(cards.get(2).Index-cards.get(1).Index == 1)
						returnStr = HandData.TYPE_DOUBLE_STRAIGHT;
					if(cards.get(3).Index-cards.get(2).Index == 1)
						returnStr = HandData.TYPE_PLANT;
					if(cards.get(3).Index == cards.get(2).Index && cards.get(2).Index == cards.get(1).Index)
						returnStr = HandData.TYPE_FOURPLUSTOW;
				}else{
					if(cards.get(1).Index-cards.get(0).Index == 1)
						returnStr = HandData.TYPE_STRAIGHT;
				}
			}
		}
		// A count or pattern that no branch matches returns the empty string.
		return returnStr;	
	
	}

	/**
	 * 是否应该叫地主
	 * 按2、王和炸弹加权，>9时返回2，>=6时返回1，否则返回0
	 * @param currCards
	 * @return
	 */
	public int getCallLandload(String currCards) {
		String[] cardsStrings = currCards.split(";");
		Vector<Card> cards = new Vector<Card>();
		for(int i=0;i<cardsStrings.length;i++)
		{
			Card card = new Card(cardsStrings[i]);
			cards.add(card);
		}
		SplitCard splitCard = new SplitCard(cards);
		Vector<Vector<Card>>  boomsCards = splitCard.getBoomCards();
		int cost = 0;
		// The joker checks sit outside the if despite the indentation, so they run for every card.
		// A 2 adds 2, the big joker 4 and the small joker 3.
		for(int i=0;i<cards.size();i++){
			if(cards.get(i).Index == 15)
				cost = cost+2;
				if(cards.get(i).isBigJoker)
					cost = cost+4;
				if(cards.get(i).isSmallJoker)
					cost = cost+3;
			
		}
		cost = cost+boomsCards.size()*6;
		
		// A two-card group nets 6-7=-1 and a group of four 2s nets 6-8=-2. For example, two 2s
		// plus both jokers score 11; if the jokers come back as a two-card group, the total is 10,
		// which returns 2.
		for(int i=0;i<boomsCards.size();i++){
			Vector<Card> boom = boomsCards.get(i);
			if(boom.size() == 2)
				cost = cost-7;
			else if(boom.firstElement().Index == 15)
				cost-=8;
		}
		
		return cost>9?2:cost>=6?1:0;
	}
	
}
