/*
 * Deals a three-chair card game from a 54-card deck of strings: a digit 0–3 followed by a value
 * 3–15, plus "40" and "41". fapai picks a dealing mode from the local client's state. fapaiGeneral
 * shuffles tagPaiList, hands chair i the 17-card block starting at i*17, and makes positions 51–53
 * the bottom cards. fapaiGood, fapaiWin and fapaiLose seat prepared hands from FaPaiLogic and fall
 * back to fapaiGeneral when that fails or a hand is not 17 cards. Each dealt card enters a chair's
 * CardsInHand through insertCard, and the chair's cards string holds the same cards joined with
 * ";".
 */
package single_server.module.card;

import java.util.ArrayList;
import java.util.Random;
import java.util.Vector;

import single_server.GameClient;
import single_server.module.client.Client;
import single_server.module.table.Chair;
import single_server.module.table.GameTable;

public class DdzFapai {
    /**
     * Deck order being dealt; in fapaiGeneral, indices 0–50 go to chairs in blocks of 17 and 51–53
     * become the bottom cards.
     */
    public String[] tagPaiList = new String[54];
    /**
     * Bottom cards joined with ";"; fapaiGeneral leaves a trailing separator, while the prepared
     * deals copy cards[3] unchanged.
     */
    public String diPaiList = "";
    public GameTable gameTable;
    public DdzFapai(GameTable gameTable)
    {
        this.gameTable = gameTable;
    }
    public void init()
    {
        tagPaiList = new String[54];
        diPaiList = "";
    }
    public void shuffle()
    {
        short sIndex = 0;

        // Each value 3..15 yields four strings "0v".."3v", so value 3 gives "03","13","23","33";
        // 13 values times 4 is 52, and the two extra cards bring it to 54.
        for(int i = 3; i < 16; i++)
        {
            for(int j=0; j<4; j++)
            {
                String aPai=String.valueOf(j)+String.valueOf(i);
                tagPaiList[sIndex++] = aPai;
            }
        }

        tagPaiList[sIndex++] = "40";
        tagPaiList[sIndex++] = "41";

        Random random = new Random();
        // This takes two passes, swapping each position with a random one at or before it; all 54
        // slots are filled above before it starts.
        for(int i=0; i<2; i++)
        {
            for (sIndex=0; sIndex<54; sIndex++)
            {
                // nextInt(sIndex + 1) returns 0..sIndex, so slot 0 always swaps with itself.
                short j = (short)random.nextInt(sIndex + 1);
                String temp = tagPaiList[sIndex];
                tagPaiList[sIndex] = tagPaiList[j];
                tagPaiList[j] = temp;
            }
        }
    }
    /**
     * Deals a fixed order: chair i gets entries i*17 to i*17+16 of the literal list, and the hands
     * are added to whatever CardsInHand already holds.
     */
    public void fapaiTest()
    {
        diPaiList = "17;03;23";
        // 51 entries, exactly three blocks of 17; the other three cards are the fixed bottom
        // string above.
        tagPaiList = new String[]{"312", "212", "313", "113", "314", "214", "33", "24", "35", "36", "07", "08", "39", "110", "215", "015", "41", "14", "04", "15", "05", "26", "16", "19", "010", "211", "012", "213", "114", "28", "18", "40", "115", "315", "27", "38", "29", "310", "311", "014", "13", "34", "25", "06", "37", "013", "112", "011", "111", "210", "09"};
        Chair[] chairs = gameTable.clientList;

        for (int i = 0; i < chairs.length; i++)
        {
            chairs[i].cards = "";
            for(int j = 0 ; j < 17; j++)
            {
                chairs[i].cards += tagPaiList[i * 17 + j] + ";";
                insertCard(chairs[i].CardsInHand, new Card(tagPaiList[i * 17 + j]));
            }
            chairs[i].CardsCountInHand = chairs[i].CardsInHand.size();
        }
    }
    // Picks the dealing mode from the local player's play count, player status and gold
    public void fapai()
    {
    	Client client = GameClient.getInstance().client;
        // With no local client nothing is dealt, and the chairs keep their previous hands.
        if (client != null)
        {
        	int playNum = client.playNum;
        	// playNum -1 always gives a plain shuffle. For new players, above 6 loses, 3 to 6 is
        	// general and up to 2 wins; e.g. playNum 4 reaches fapaiGeneral.
        	if (playNum == -1)
        	{
        		fapaiGeneral();
        	}
        	else
        	{
        		if(client.isNewPlayer)
            	{
        			if (playNum> 6)
        			{
        				fapaiLose();
                	}
                	else if (playNum>2)
                	{
                		fapaiGeneral();
        			}
                	else
                	{
                		fapaiWin();
        			}
            	}
            	else
            	{
            		// Returning players get a chance at fapaiWin only with playNum at most 3 and
            		// gold at most 10000, and then only on a coin flip; e.g. playNum 3 with gold
            		// 20000 reaches fapaiLose.
            		if (playNum<=3 && client.gold <=10000)
            		{
            			if(new Random().nextBoolean())
            			{
            				fapaiGeneral();
            			}
            			else
            			{
            				fapaiWin();
            			}
            		}
            		else
            		{
            			fapaiLose();
            		}
            	}
        	}
        }
    }
	public void fapaiGeneral()
    {
        shuffle();
        diPaiList = "";
        // Positions 51, 52 and 53 form the bottom cards, e.g. "215;40;03;".
        for (int i = 0; i < 3; i++) {
            diPaiList += tagPaiList[i + 51] + ";";
        }
        diPaiList = diPaiList.substring(0, diPaiList.length());

        Chair[] chairs = gameTable.clientList;
        // Chair 0 takes 0–16, chair 1 takes 17–33 and chair 2 takes 34–50, so no hand overlaps the
        // bottom cards.
        for (int i = 0; i < chairs.length; i++)
        {
            chairs[i].cards = "";
            // Emptied first, so a fallback from a failed prepared deal does not deal on top of
            // the cards it already inserted.
            chairs[i].CardsInHand.clear();
            for(int j = 0 ; j < 17; j++)
            {
                chairs[i].cards += tagPaiList[i * 17 + j] + ";";
                insertCard(chairs[i].CardsInHand, new Card(tagPaiList[i * 17 + j]));
            }
            chairs[i].CardsCountInHand = chairs[i].CardsInHand.size();
        }
    }

    /**
     * Takes a prepared deal in which cards[0..2] are hands and cards[3] the bottom cards. The
     * first non-AI chair, checked in order 0, 1, 2, receives cards[1]; with no such chair the
     * hands go in order. fapaiWin gives that chair cards[0] and fapaiLose cards[2].
     */
    public void fapaiGood()
    {
        String[] cards = null;
        // Any exception leaves cards null, which routes to fapaiGeneral below.
        try
        {
            cards = FaPaiLogic.getCardValue();
        }
        catch (Exception e) {
        }

        if (cards != null)
        {
            diPaiList = cards[3];
            Chair[] chairs = gameTable.clientList;//前 中 后
            // Each branch is a permutation of cards[0..2], so all three hands are handed out; e.g.
            // with chair 2 human, chair 2 gets cards[1] and chair 1 gets cards[2].
            if (chairs[0].client != null && !chairs[0].client.isAI) {
                chairs[0].cards = cards[1];
                chairs[1].cards = cards[0];
                chairs[2].cards = cards[2];
            } else if (chairs[1].client != null && !chairs[1].client.isAI) {
                chairs[0].cards = cards[0];
                chairs[1].cards = cards[1];
                chairs[2].cards = cards[2];
            } else if (chairs[2].client != null && !chairs[2].client.isAI) {
                chairs[0].cards = cards[0];
                chairs[1].cards = cards[2];
                chairs[2].cards = cards[1];
            } else {
                chairs[0].cards = cards[0];
                chairs[1].cards = cards[1];
                chairs[2].cards = cards[2];
            }

            boolean isError = false;
            for (int i = 0; i < chairs.length; i++) {
                // split drops trailing empty strings, so "03;14;" yields two cards. The loop stops
                // at the first chair whose hand does not end up with exactly 17 cards.
                String[] list = chairs[i].cards.split(";");
                for (int j = 0; j < list.length; j++) {
                    insertCard(chairs[i].CardsInHand, new Card(list[j]));
                }
                chairs[i].CardsCountInHand = chairs[i].CardsInHand.size();
                if (chairs[i].CardsCountInHand != 17) {
                    isError = true;
                    break;
                }
            }
            // The fallback redeals every chair from a fresh shuffle, clearing hands and replacing
            // diPaiList, so the partly inserted prepared cards are discarded.
            if (isError) {
                this.fapaiGeneral();
            }
        }
        else
        {
            this.fapaiGeneral();
        }
    }

    /**
     * Same flow as fapaiGood, except the non-AI chair receives cards[0]; e.g. with chair 1 human,
     * the chairs get cards[1], cards[0], cards[2].
     */
    public void fapaiWin()
    {
        String[] cards = null;
        try
        {
            cards = FaPaiLogic.getCardValue();
        }
        catch (Exception e) {
        }

        if (cards != null)
        {
            diPaiList = cards[3];
            Chair[] chairs = gameTable.clientList;//前 中 后
            if (chairs[0].client != null && !chairs[0].client.isAI) {
                chairs[0].cards = cards[0];
                chairs[1].cards = cards[1];
                chairs[2].cards = cards[2];
            } else if (chairs[1].client != null && !chairs[1].client.isAI) {
                chairs[0].cards = cards[1];
                chairs[1].cards = cards[0];
                chairs[2].cards = cards[2];
            } else if (chairs[2].client != null && !chairs[2].client.isAI) {
                chairs[0].cards = cards[1];
                chairs[1].cards = cards[2];
                chairs[2].cards = cards[0];
            } else {
                chairs[0].cards = cards[0];
                chairs[1].cards = cards[1];
                chairs[2].cards = cards[2];
            }

            boolean isError = false;
            for (int i = 0; i < chairs.length; i++) {
                String[] list = chairs[i].cards.split(";");
                for (int j = 0; j < list.length; j++) {
                    insertCard(chairs[i].CardsInHand, new Card(list[j]));
                }
                chairs[i].CardsCountInHand = chairs[i].CardsInHand.size();
                // A prepared hand string with 16 entries, for example, sets isError and triggers
                // the redeal.
                if (chairs[i].CardsCountInHand != 17) {
                    isError = true;
                    break;
                }
            }
            if (isError) {
                this.fapaiGeneral();
            }
        }
        else
        {
            this.fapaiGeneral();
        }
    }

    /**
     * Same flow as fapaiGood, except the non-AI chair receives cards[2]; e.g. with chair 0 human,
     * the order is cards[2], cards[1], cards[0].
     */
    public void fapaiLose()
    {
        String[] cards = null;
        try
        {
            cards = FaPaiLogic.getCardValue();
        }
        catch (Exception e) {
        }

        if (cards != null)
        {
            diPaiList = cards[3];
            Chair[] chairs = gameTable.clientList;//前 中 后
            if (chairs[0].client != null && !chairs[0].client.isAI) {
                chairs[0].cards = cards[2];
                chairs[1].cards = cards[1];
                chairs[2].cards = cards[0];
            } else if (chairs[1].client != null && !chairs[1].client.isAI) {
                chairs[0].cards = cards[0];
                chairs[1].cards = cards[2];
                chairs[2].cards = cards[1];
            } else if (chairs[2].client != null && !chairs[2].client.isAI) {
                chairs[0].cards = cards[1];
                chairs[1].cards = cards[0];
                chairs[2].cards = cards[2];
            } else {
                chairs[0].cards = cards[0];
                chairs[1].cards = cards[1];
                chairs[2].cards = cards[2];
            }

            boolean isError = false;
            for (int i = 0; i < chairs.length; i++) {
                String[] list = chairs[i].cards.split(";");
                for (int j = 0; j < list.length; j++) {
                    insertCard(chairs[i].CardsInHand, new Card(list[j]));
                }
                chairs[i].CardsCountInHand = chairs[i].CardsInHand.size();
                // The first chair failing the 17-card check stops the loop, and later chairs are
                // filled only by the fallback.
                if (chairs[i].CardsCountInHand != 17) {
                    isError = true;
                    break;
                }
            }
            if (isError) {
                this.fapaiGeneral();
            }
        }
        else
        {
            this.fapaiGeneral();
        }
    }
    /**
     * Linear insertion: scans from index 0 and places oneCard before the first card it does not
     * exceed, or appends it when it is greater than all of them. An empty vector simply receives
     * it.
     */
    public static void insertCard(Vector<Card> outCard, Card oneCard)
    {
        if(outCard.size()>0)
        {
            for(int i=0;i<outCard.size();i++)
            {
                Card tempCard = outCard.elementAt(i);
                // Inserting before the first card that compares equal or greater keeps the vector
                // ascending by compareWithColor if it started that way. Equal cards go before existing
                // ones.
                if(oneCard.compareWithColor(tempCard)<=0)
                {
                    outCard.insertElementAt(oneCard,i);
                    return;
                }
            }
            outCard.addElement(oneCard);
        }
        else
        {
            outCard.addElement(oneCard);
        }
    }
    /**
     * Passes the vector to Hand.sortCards, then appends each card's getName followed by ";". An
     * empty vector gives "", and any element that is not a Card makes the cast throw
     * ClassCastException.
     */
    public static String getCardsName(Vector<Object> cards)
    {
        String result = "";
        Hand.sortCards(cards);
        for(int i=0; i<cards.size();i++)
        {
            Card tempCard = (Card)cards.elementAt(i);
            result+=tempCard.getName()+";";
        }
        return result;
    }

    /**
     * Builds a 54-card order in which selected chairs begin their 17-card block with all four
     * cards of one value; index lists the chair numbers 0–2 that steer the selection.
     */
    private void createBombCards54(ArrayList<Integer> index)
    {
        ArrayList<Integer> bcards = new ArrayList<Integer>();
        // Candidates 0..11 map to values 3..14, so value 15 and the two extra cards are never used
        // as bombs.
        for (int i=0; i<12; i++)
        {
            bcards.add(new Integer(i));
        }

        int[] cardsBombIndex = new int[]{-1, -1, -1};
        // Drawing without replacement gives the three chairs three different values.
        for (int i=0; i<3; i++)
        {
            int cardsCount = bcards.size();
            int bombIndex = (new Random()).nextInt(cardsCount);
            cardsBombIndex[i] = bcards.get(bombIndex) + 3;
            bcards.remove(bombIndex);
        }

        // One listed chair keeps its bomb half the time; otherwise the bomb goes to one of the
        // other two chairs. For example, index [2] with a true coin gives (2+1)%3 = 0, so only
        // chair 0 keeps its value.
        if (index.size() == 1)
        {
            boolean bAddBombLobby = (new Random()).nextInt(100) < 50;
            int addBomnIndex = index.get(0);
            if (!bAddBombLobby)
                addBomnIndex = (addBomnIndex + (((new Random()).nextBoolean())?1:2)) % 3;
            for (int i=0; i<3; i++)
            {
                if (i != addBomnIndex)
                    cardsBombIndex[i] = -1;
            }
        }
        else if (index.size() == 2)
        {
            // Two listed chairs: the first unlisted chair loses its bomb. With no listed chairs or
            // three of them, all three chairs keep one.
            for (int i=0; i<3; i++)
            {
                if (!index.contains(new Integer(i)))
                {
                    cardsBombIndex[i] = -1;
                    break;
                }
            }
        }

        ArrayList<String> cards = new ArrayList<String>();
        // Values still chosen as bombs are left out of the pool, four cards each; -1 never matches
        // a value, and with three bombs the pool holds 42 cards.
        for(int i = 3; i < 16; i++)
        {
            boolean bBomCard = false;
            for (int j=0; j<3; j++)
            {
                if (cardsBombIndex[j] == i)
                {
                    bBomCard = true;
                }
            }

            if (!bBomCard)
            {
                for(int j=0; j<4; j++)
                {
                    String aPai=String.valueOf(j)+String.valueOf(i);
                    cards.add(aPai);
                }
            }
        }

        cards.add("40");
        cards.add("41");

        Random random = new Random();
        int cardsSize = cards.size();
        for(int i=0; i<2; i++)
        {
            // Same two-pass swap shuffle as shuffle(), applied to the list.
            for (short j=0; j<cardsSize; j++)
            {
                short l = (short)random.nextInt(j + 1);
                String temp = cards.get(j);
                cards.set(j, cards.get(l));
                cards.set(l, temp);
            }
        }
        // Put each chosen bomb at the start of its chair's 17-card block
        for (int i=0; i<3; i++)
        {
            if (cardsBombIndex[i] != -1)
            {
                for (int j=0; j<4; j++)
                {
                    // Insertions run from chair 0 upward, so earlier ones have already shifted the
                    // list and i*17 lands on each chair's block start. Each group restores four
                    // cards, bringing the list back to 54.
                    cards.add(i*17+j, j+""+cardsBombIndex[i]);
                }
            }
        }
        // The list holds 54 entries, the same length as the existing array, so toArray fills that
        // array and returns it.
        tagPaiList = cards.toArray(tagPaiList);
    }
}
