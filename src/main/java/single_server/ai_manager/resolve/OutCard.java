/*
 * Keeps one shared record of the hands already played: callers append each played HandData, and
 * getOutCards flattens every recorded hand into one list of cards in play order. setClear empties
 * the record.
 */
package single_server.ai_manager.resolve;

import java.util.Vector;

import single_server.ai_manager.data.Card;
import single_server.ai_manager.data.HandData;

/**
 * 记录已经出牌的数据
 */
public class OutCard {

    private static OutCard instance;

    /**
     * The instance is created on the first call, and later calls return that same instance.
     */
    public static OutCard GetInstance() {
        if (instance == null) {
            instance = new OutCard();
        }
        return instance;
    }

    private Vector<HandData> outCardDatas = new Vector<>();

    public void setOutCards(HandData outcards) {
        outCardDatas.add(outcards);
    }

    private Vector<Card> sortCards() {
        Vector<Card> cards = new Vector<Card>();
        for (int i = 0; i < outCardDatas.size(); i++) {
            HandData data = outCardDatas.get(i);
            for (int j = 0; j < data.getCards().size(); j++) {
                Card c = data.getCards().get(j);
                cards.add(c);
            }
        }
        return cards;
    }

    public void setClear() {
        outCardDatas.clear();
    }

    public void printfCards() {
    }

    public Vector<Card> getOutCards() {
        return (Vector<Card>) sortCards().clone();
    }

}
