/*
 * Chooses and carries out one AI player's move in a card game where players belong to camps. The
 * move either leads a new hand when the player holds the lead, or beats or passes on the hand last
 * played. The singleton keeps the current player and the last player who played in two fields;
 * playing sets them before any helper reads them. PlayNature decides by lead, camp and whether a
 * neighbour holds two or fewer cards. It draws candidate groups from AIManager, narrows them
 * through isSubdue, playMax and playMin, then hands the result to subduePlay or playPass, which
 * update the players and GameManager.
 */
package single_server.ai_manager.resolve;

import java.util.List;
import java.util.Vector;

import single_server.ai_manager.data.Card;
import single_server.ai_manager.data.HandData;
import single_server.ai_manager.manager.AIManager;
import single_server.ai_manager.manager.GameManager;
import single_server.ai_manager.player.AIPlayer;

/**
 * 출구 논리 판정 -> 여러 가능한 카드 찾기
 */
public class PlayCard {
    /**
     * Single shared instance. Because it is reused, the two player fields keep the values of the
     * last playing call until the next call overwrites them.
     */
    private static PlayCard instance;
    //  현재 플레이어, 이전에 카드를 낸 플레이어
    private AIPlayer currPlayer,perPlayer;

    /**
     * 현재 인스턴스만 가져오기
     */
    public static PlayCard GetInstance() {
        // Created on first request and reused afterwards, so every caller shares one set of player
        // fields.
        if (instance == null) {
            instance = new PlayCard();
        }
        return instance;
    }
    /**
     * 카드 내기 시작
     * @param vCurrPlayer 현재 플레이어
     * @param vPerPlayer 이전에 카드를 낸 플레이어
     */
    public HandData playing(AIPlayer vCurrPlayer,AIPlayer vPerPlayer){
        // Both fields must be set before PlayNature runs, because every helper reads them instead
        // of taking parameters. perPlayer is the last player who played a hand and can be
        // currPlayer itself; the seat directly before currPlayer is currPlayer.perPlayer, a
        // different value.
        currPlayer = vCurrPlayer;
        perPlayer = vPerPlayer;
        // completeCards is called with true before choosing; advantagePlay later calls it again
        // with false and uses the groups it returns.
        AIManager.getInstance().completeCards(currPlayer,true);
        // The result is null when a branch decided to pass, a PASS hand when nothing could beat
        // the table hand, or the hand just played through subduePlay.
        HandData _subduecards=PlayNature();
        if(_subduecards==null){
            // A null result is only logged; the caller still receives null.
            System.out.println("null");
        }
        return _subduecards;
    }
    /**
     * * 플레이-실행하기
     */
    private HandData PlayNature(){
        HandData _subduecards=null;

        // Holding the advantage while also being the last player who played means the others
        // passed, so currPlayer leads freely. Example: currPlayer played, both others passed, and
        // playPass moved the advantage back to currPlayer.
        if(currPlayer.advantage&&currPlayer==perPlayer){
            _subduecards=advantagePlay();
            // A neighbour with two or fewer cards changes the lead. The next seat is checked
            // first, so when both neighbours warn only the next seat is considered: an ally gets
            // low cards through playMin, and an opponent gets the strongest lead through playMax.
            if(isWarning(currPlayer.nextPlayer)||isWarning(currPlayer.perPlayer)){
                if(isWarning(currPlayer.nextPlayer)){//다음 집
                    if(currPlayer.isCamp(currPlayer.nextPlayer)){
                        _subduecards=playMin(currPlayer.nextPlayer,_subduecards);
                    }else{
                        System.out.println("\u4e0b\u5bb6\u8b66\u62a5\uff1a\u4f18\u52bf\u51fa\u724c\u8fdb\u5165");
                        _subduecards=playMax(currPlayer.nextPlayer, _subduecards);
                    }
                }else{//이전 집
                    // Same choice for the previous seat, reached only when the next seat does not
                    // warn.
                    if(currPlayer.isCamp(currPlayer.perPlayer)){
                        _subduecards=playMin(currPlayer.perPlayer,_subduecards);
                    }else{
                        System.out.println("\u4e0a\u5bb6\u8b66\u62a5\uff1a\u4f18\u52bf\u51fa\u724c\u8fdb\u5165");
                        _subduecards=playMax(currPlayer.perPlayer, _subduecards);
                    }
                }
            }
            // subduePlay plays whatever was finally chosen, including a hand replaced by playMax
            // or playMin.
            subduePlay(_subduecards);

        }else{
            // The table hand came from an ally by isCamp. Beating it is only considered when that
            // ally sits directly before currPlayer; otherwise currPlayer passes and the ally's
            // hand stands.
            if(currPlayer.isCamp(perPlayer)){//파트너
               if(isPerPlayer()){
                   // Against an ally's high-value play the default is to pass. currPlayer only
                   // answers when the next seat warns and isNextPass reports that this seat can
                   // beat the table hand; playMax then picks the strongest answer.
                   if(isHighCost()){//높은 값
                       if(!isWarning(currPlayer.nextPlayer)&&!isWarning(currPlayer.perPlayer)){
                           playPass();
                       }else{
                           if(isWarning(currPlayer.nextPlayer)){
                               if(isNextPass()){
                                   _subduecards=isSubdue();
                                   System.out.println("\u4e0b\u5bb6\u8b66\u62a5\u9ad8\u4ef7\u503c\u5224\u65ad\uff1a\u538b\u5236\u51fa\u724c\u8fdb\u5165");
                                   _subduecards=playMax(currPlayer.nextPlayer,_subduecards);
                               }else{
                                   // Null makes the subduePlay call below take its pass path too,
                                   // and the method returns null.
                                   _subduecards=null;
                                   playPass();
                               }
                           }else{
                               _subduecards=null;
                               playPass();
                           }
                       }
                       subduePlay(_subduecards);
                   }else{//낮은 값
                       // Against an ally's low-value play, currPlayer tries the cheapest fitting
                       // group. The result is never null, because getSubdueCards falls back to a
                       // PASS hand, so getType can be called directly.
                       _subduecards=isSubdue();
                       // Only a real answer is reconsidered when a neighbour warns. A warning next
                       // seat with isNextPass true escalates to playMax; any other warning turns
                       // the answer into a pass.
                       if(_subduecards.getType()!=HandData.TYPE_PASS&&(isWarning(currPlayer.nextPlayer)||isWarning(currPlayer.perPlayer))){
                           if(isWarning(currPlayer.nextPlayer)){
                               if(isNextPass()){
                                   System.out.println("\u4e0b\u5bb6\u8b66\u62a5\u4f4e\u4ef7\u503c\u5224\u65ad\uff1a\u538b\u5236\u51fa\u724c\u8fdb\u5165");
                                   _subduecards=playMax(currPlayer.nextPlayer,_subduecards);
                               }else{
                                   _subduecards=null;
                                   playPass();
                               }
                           }else{
                               _subduecards=null;
                               playPass();
                           }
                       }
                       subduePlay(_subduecards);
                   }
               }else{
                   // The ally's hand was played from a seat other than the one directly before
                   // currPlayer, so it is left unanswered.
                   playPass();
               }
            }else{//다른 캠프
               // Against an opponent the cheapest beating hand is chosen first; bombs and rockets
               // are only reached inside getSubdueCards when nothing smaller fits.
               _subduecards=isSubdue();
                if(_subduecards.getType()!=HandData.TYPE_PASS&&(isWarning(currPlayer.nextPlayer)||isWarning(currPlayer.perPlayer))){
                    if(isWarning(currPlayer.nextPlayer)){
                        // When the next seat is an ally that can beat the table hand by
                        // isNextPass, currPlayer passes so that ally can play. If isNextPass is
                        // false, the chosen answer is kept.
                        if(currPlayer.isCamp(currPlayer.nextPlayer)){//다음 집이 같은 편이면 패스
                            if(isNextPass()) {
                                _subduecards=null;
                                playPass();
                            }
                        }else{
                            // An opposing next seat close to going out gets the strongest answer
                            // playMax finds.
                            System.out.println("\u4e0b\u5bb6\u8b66\u62a5\u4e0d\u540c\u9635\u8425\uff1a\u538b\u5236\u51fa\u724c\u8fdb\u5165");
                            _subduecards = playMax(currPlayer.nextPlayer, _subduecards);
                        }
                    }else{//이전 집 경고
                        // A warning from the previous seat only escalates when that seat is an
                        // opponent and is the one who played the table hand. playMax receives
                        // currPlayer.nextPlayer, but in its follow path the decision depends only
                        // on currPlayer's cards and the table hand.
                        if(!currPlayer.isCamp(currPlayer.perPlayer)&&isPerPlayer()){
                            System.out.println("\u4e0a\u5bb6\u8b66\u62a5\u4e0d\u540c\u9635\u8425\u4e0d\u662f\u4e0a\u4e00\u4e2a\u73a9\u5bb6\uff1a\u538b\u5236\u51fa\u724c\u8fdb\u5165");
                            _subduecards=playMax(currPlayer.nextPlayer,_subduecards);
                        }

                    }

                }
                subduePlay(_subduecards);

            }
        }

        // The return reflects the last assignment: the played hand, a PASS hand or null.
        return _subduecards;
    }
    /**
     * 다음 플레이어의 가장 큰 카드가 방금 낸 카드보다 큰지 판단합니다
     */
    private boolean isNextPass() {
        System.out.println("isNextPass!!!");
        // True means the next seat can beat the hand perPlayer last played. Only single and pair
        // plays are judged; every other type reports false.
        Vector<Card> _PCardList=perPlayer.getPlayCards().getCards();
        Vector<Card> _NCardList=currPlayer.nextPlayer.getCards();
        if(perPlayer.getPlayCards().getType()== HandData.TYPE_SINGLE){
            // A single counts as beatable when the table card compares below the next seat's last
            // card.
            if(_PCardList.firstElement().compareTo(_NCardList.lastElement())<0){
                return true;
            }else{
                return false;
            }
        }else if(perPlayer.getPlayCards().getType()== HandData.TYPE_DOUBLE){
            // A hand of fewer than two cards cannot hold a pair, so it cannot beat one.
            if(_NCardList.size()<2){
                return false;
            }
            // A pair is only assumed when the next seat's first and last cards compare equal; with
            // exactly two cards that means the hand is a pair. The table pair's first card must
            // then compare below that card.
            if(_NCardList.firstElement().compareTo(_NCardList.lastElement())==0){
                return (_PCardList.firstElement().compareTo(_NCardList.lastElement())<0)? true:false;
            }else{
                return false;
            }
        }
        return false;
    }

    /**
     * 최대 카드 컨트롤 카드를 펼칩니다
     * @param player 반격 대상
     * @param _subduecards 제어된 현재 카드
     * @return 펼칠 카드
     */
    private HandData playMax(AIPlayer player,HandData _subduecards){
        System.out.println("playMax!!!!!");
        // _playerCards is the target's hand. Its size, one or two after a warning, decides which
        // shape of hand the target can still answer.
        Vector<Card> _playerCards=player.getCards();
        // Lead mode: currPlayer chooses freely, so the lead is reshaped into a type the target
        // cannot answer. Only single and pair leads are reshaped; any other lead is returned
        // unchanged at the end.
        if(currPlayer.advantage&&currPlayer==perPlayer){
            if(_subduecards.getType()==HandData.TYPE_SINGLE){//싱글 카드 제어
                 Vector<HandData> _singles = AIManager.getInstance().getTypeData(currPlayer,HandData.TYPE_SINGLE);
                 // Against a one-card target a pair is led first, then a bomb, then a rocket, and
                 // finally the last single group. Example: no pairs, one bomb and three single
                 // groups give the bomb with the first two singles added, retyped
                 // TYPE_FOURPLUSTOW.
                 if(_playerCards.size()==1){
                     //쌍이 없으면 폭탄이나 로켓을 낸다
                     Vector<HandData> _doubles = AIManager.getInstance().getTypeData(currPlayer,HandData.TYPE_DOUBLE);
                     if(_doubles.size() > 0){
                         return _doubles.firstElement();
                     }
                     Vector<HandData> _booms = AIManager.getInstance().getTypeData(currPlayer,HandData.TYPE_BOOM);
                     Vector<HandData> _rockets = AIManager.getInstance().getTypeData(currPlayer,HandData.TYPE_ROCKET);
                     if(_booms.size()>0){
                         if(_singles.size()>=2){//폭탄에 싱글 두 장을 붙인다
                             for(int i=0;i<2;i++){
                                 // addAll changes the bomb group object returned by getTypeData in
                                 // place rather than building a new hand.
                                 _booms.firstElement().getCards().addAll(_singles.get(i).getCards());
                             }
                             _booms.firstElement().setType(HandData.TYPE_FOURPLUSTOW);
                             return  _booms.firstElement();
                         }else{
                            return _booms.firstElement();
                         }
                     }else{
                         // With no bomb, a rocket is preferred over the last single group.
                         return _rockets.size()>0?_rockets.firstElement():_singles.lastElement();
                     }

                 }else{
                     //두 장
                     if(_playerCards.firstElement().compareTo(_playerCards.lastElement())==0){//쌍
                         // When the target's two cards compare equal, the first single group is
                         // led; otherwise the first pair group is led, falling back to the last
                         // single group.
                         return _singles.firstElement();
                     }else{
                         Vector<HandData> _doubles = AIManager.getInstance().getTypeData(currPlayer,HandData.TYPE_DOUBLE);
                         return _doubles.size()>0?_doubles.firstElement():_singles.lastElement();
                     }
                 }
            }else if(_subduecards.getType()==HandData.TYPE_DOUBLE){
                //다음 블록이 쌍 카드로 컨트롤됩니다
                Vector<HandData> _doubles = AIManager.getInstance().getTypeData(currPlayer,HandData.TYPE_DOUBLE);
                // A one-card target cannot answer a pair, so the first pair group is led. This
                // relies on _doubles being non-empty, since firstElement on an empty Vector throws
                // NoSuchElementException.
                if(_playerCards.size()==1){
                    return _doubles.firstElement();
                }else{
                    //상대의 쌍보다 작으면 폭탄이나 로켓으로 낸다
                    if(_playerCards.firstElement().compareTo(_playerCards.lastElement())==0){
                        // Only when our largest pair is below the opponent's pair are a boom, a
                        // rocket or the lowest single used. Otherwise our largest pair is led,
                        // which the opponent's pair cannot beat.
                        if(_doubles.lastElement().getCards().lastElement().compareTo(_playerCards.lastElement())<0){
                            Vector<HandData> _booms = AIManager.getInstance().getTypeData(currPlayer,HandData.TYPE_BOOM);
                            Vector<HandData> _rockets = AIManager.getInstance().getTypeData(currPlayer,HandData.TYPE_ROCKET);
                            if(_booms.size()>0){
                                return _booms.firstElement();
                            }else if(_rockets.size()>0){
                                return _rockets.firstElement();
                            }else{
                                // With no bomb or rocket, currPlayer's first card is led alone as
                                // a single.
                                Vector<Card> list=new Vector<Card>();
                                list.add(currPlayer.getCards().firstElement());
                                return new HandData(list,HandData.TYPE_SINGLE);
                            }
                        }
                        return _doubles.lastElement();
                    }else{
                        // A target with two unequal cards holds no pair, so even the first pair
                        // group is led.
                        return _doubles.firstElement();
                    }
                }
            }
        }else{
            // Follow mode: _perCard is the first card of the table hand and is the only table card
            // the comparisons below use.
            Card _perCard=perPlayer.getPlayCards().getCards().firstElement();
            if(_subduecards.getType() == HandData.TYPE_SINGLE){
                Vector<Card> list=new Vector<Card>();
                // Single answer: currPlayer's last card is played alone when it compares above
                // _perCard; otherwise the choice already in _subduecards is kept.
                list.add(currPlayer.getCards().lastElement());
                if(currPlayer.getCards().lastElement().compareTo(_perCard)>0){
                    System.out.println(_perCard.getName()+"\u5927\u4e8e\u538b\u69a8\u503c"+currPlayer.getCards().lastElement().getName());
                    if(list.firstElement().compareTo(_perCard)<0){
                        System.out.println("error!");
                    }
                    return new HandData(list,HandData.TYPE_SINGLE);
                }else{
                    System.out.println(_perCard.getName()+"\u5c0f\u4e8e\u538b\u69a8\u503c"+_subduecards.getCards().lastElement().getName());
                }
            }else if(_subduecards.getType() == HandData.TYPE_DOUBLE){
                 Vector<Card> list=new Vector<Card>();
                 // Pair answer: SplitCard regroups currPlayer's whole hand. The last pair it lists
                 // is played only when its first card compares above _perCard; otherwise the
                 // earlier choice stays.
                 SplitCard splitCard=new SplitCard(currPlayer.getCards());
                 if(splitCard.getDoubleCards().size()>0){//쌍
                     list=splitCard.getDoubleCards().lastElement();//가장 큰 쌍
                     if(list.firstElement().compareTo(_perCard)>0){//컨트롤 카드가 더 클 경우에만
                      return new HandData(list,HandData.TYPE_DOUBLE);
                     }
                 }
            }
        }
        // Any case not handled above returns the hand passed in, so this method yields null only
        // if null was passed.
        return _subduecards;
    }

    /**
     * 같은 편 플레이어에게 가장 작은 카드를 낸다
     * @param player 같은 편 플레이어
     * @param _subduecards 컨트롤된 카드
     */
    private HandData playMin(AIPlayer player,HandData _subduecards){
        System.out.println("playMin!!!!");
        // Only the ally's card count matters. One card gets currPlayer's first card as a single;
        // two equal cards get currPlayer's first pair from SplitCard; two unequal cards get the
        // first card as a single. Any other count, or no pair to give, keeps _subduecards.
        Vector<Card> _playerCards=player.getCards();
        if(_playerCards.size()==1){//한 장 남음
            Vector<Card> list=new Vector<Card>();
            list.add(currPlayer.getCards().firstElement());
            _subduecards=new HandData(list,HandData.TYPE_SINGLE);
        }else if(_playerCards.size()==2){//2장 제어
            if(player.getCards().firstElement().compareTo(player.getCards().lastElement())==0){//쌍
                Vector<Card> list=new Vector<Card>();
                SplitCard splitCard=new SplitCard(currPlayer.getCards());
                if(splitCard.getDoubleCards().size()>0){//쌍
                    list=splitCard.getDoubleCards().firstElement();
                    _subduecards=new HandData(list,HandData.TYPE_DOUBLE);
                }
            }else{
                Vector<Card> list=new Vector<Card>();
                list.add(currPlayer.getCards().firstElement());
                _subduecards=new HandData(list,HandData.TYPE_SINGLE);
            }
        }
        return _subduecards;
    }

    /**
     * 남은 카드가 2장 이하이면 경고
     */
    private boolean isWarning(AIPlayer vPlayer) {
        // The size is read twice, once for the log and once for the result. Example: 2 cards give
        // true, 3 give false, and an empty hand also gives true.
        System.out.println("isWarning:  "+(vPlayer.getCards().size()<=2?true:false));
        return (vPlayer.getCards().size()<=2)?true:false;
    }

    /**
     * 이전에 카드를 낸 플레이어가 바로 윗집인지 판단
     */
    private boolean isPerPlayer() {
        // Compares the seat before currPlayer with the player whose hand is on the table. They are
        // the same object only when the table hand came from the directly preceding seat.
        return (currPlayer.perPlayer==perPlayer)?true:false;
    }

    /**
     * 높은 값
     */
    private boolean isHighCost() {
        System.out.println("isHighCost%%%%%%%%%");
        // Index values are compared as plain numbers. Types other than single and pair count as
        // high when they are a bomb or their last card's Index is at least 9; otherwise they fall
        // through to the same test used for singles and pairs.
        HandData _playcards=perPlayer.getPlayCards();
        if(_playcards.getType()!= HandData.TYPE_SINGLE&&
                _playcards.getType() != HandData.TYPE_DOUBLE){
            if(_playcards.getType()== HandData.TYPE_BOOM){
                return true;
            }
            if(_playcards.getCards().lastElement().Index>=9){
                return true;
            }
        }
        // A joker as the last card is never high here; otherwise an Index above 12 is high.
        // Example: a single with Index 13 gives true and one with Index 12 gives false, while a
        // straight ending at Index 10 already gave true above.
        if(_playcards.getCards().lastElement().isJoker){//조커
            return false;
        }else{
            return _playcards.getCards().lastElement().Index>12;
        }
    }

    /**
     * 구동할 수 있는 카드를 찾습니다
     * 컨트롤 카드 === 타입, 크기 순서
     * @return 제어된 카드입니다. 제어할 수 없는 경우 PASS 세트를 반환합니다
     */
    private HandData isSubdue() {
        //이전에 낸 카드
        HandData _playcards=perPlayer.getPlayCards();
        // Always non-null, because getSubdueCards replaces every missing result with a PASS hand
        // or a bomb answer.
        HandData _subduecards=getSubdueCards(_playcards.getType());
        System.out.println("isSubdue!!!");
       return _subduecards;
    }

    /**
     * 레벨 단위의 유형에 따라 다른 구동 카드를 찾습니다
     *
     * @return 새로 나타난 압력을 가하는 카드 세트
     * @param type 이전에 낸 카드 유형
     */
    private HandData getSubdueCards(String type) {

        HandData _subduecards = null;
        //로켓은 압력을 가할 수 없습니다
        if(perPlayer.getPlayCards().getType() == HandData.TYPE_ROCKET){
             _subduecards=new HandData(null,HandData.TYPE_PASS);

        }else{
            // The chain of ifs dispatches on the table type. A type without a branch, such as
            // TYPE_BOOM or TYPE_FOURPLUSTOW, leaves the result null, and it becomes PASS below.
            if(type==HandData.TYPE_SINGLE){
                _subduecards=getSingleSubdue();
            }
            if(type==HandData.TYPE_DOUBLE){
                _subduecards=getDoubleSubdue();
            }
            if(type==HandData.TYPE_STRAIGHT){
                _subduecards=getStraightSubdue();
            }
            if(type==HandData.TYPE_DOUBLE_STRAIGHT){
                _subduecards=getDStraightSubdue();
            }
            if(type==HandData.TYPE_THREE){
                _subduecards=getThreeSubdue();
            }
            if(type==HandData.TYPE_PLANT){
                _subduecards=getPlantSubdue();
            }
            if(_subduecards==null){
                _subduecards=new HandData(null,HandData.TYPE_PASS);
            }
            //그 위에 카드로 압력을 가할 수 없다면, 폭탄과 로켓을 사용한다
            if(_subduecards.getType()== HandData.TYPE_PASS){
                Vector<HandData> _booms = AIManager.getInstance().getTypeData(currPlayer,HandData.TYPE_BOOM);
                Vector<HandData> _rockets = AIManager.getInstance().getTypeData(currPlayer,HandData.TYPE_ROCKET);
                if(_booms.size()>0&&perPlayer.getCamp()!=currPlayer.getCamp() ){
                    _subduecards=_booms.get(0);
                }else if(_rockets.size()>0&&perPlayer.getCamp()!=currPlayer.getCamp()){
                    _subduecards=_rockets.get(0);
                }
            }
            // A bomb on the table overrides everything above, since the answer must come from
            // getBoomSubdue.
            if(type==HandData.TYPE_BOOM){
                _subduecards=getBoomSubdue();
            }
        }
        return _subduecards;

    }

    /**
     * 비행기 제어
     */
    private HandData getPlantSubdue(){
        HandData _subduecards = null;
        HandData _percards=perPlayer.getPlayCards();
        // Candidates are currPlayer's groups of the table hand's own type; a chosen plane gets its
        // kicker cards added to that group in place.
        Vector<HandData> _cardlist = AIManager.getInstance().getTypeData(currPlayer,_percards.getType());
        //현재 제어 수요에 맞는 비행기 연결 카드 찾기
        for(int i=0;i<_cardlist.size();i++){
            int count=_cardlist.get(i).getCards().size()/3;//이번 비행기의 3장 묶음 수
            // Example of a rejected length: an 8-card table plane against a three-triple candidate
            // of 9 cards gives count 3 and len -1, which matches none of 0, count or count*2.
            int len=_percards.getCards().size()-count*3;//펼쳐진 비행기에 붙은 카드 수
            // The triples come first, so the prior plane's top triple card is at count*3-1.
            if((len==0||len==count||len==count*2)&&_percards.getCards().get(count*3-1).Index<_cardlist.get(i).getCards().lastElement().Index) {
                Vector<HandData> expandData=new Vector<HandData>();
                int groups=0;//붙일 묶음 수
                // Kicker type is inferred from the card counts: with 8 prior cards and 2 triples,
                // 8-6 equals 2, so singles are attached; with 10 prior cards, 10-6 equals 4, so
                // pairs are attached.
                if (len == count) {
                    expandData = AIManager.getInstance().getTypeData(currPlayer, HandData.TYPE_SINGLE);
                    groups = count;
                } else if(len == count*2) {
                    expandData = AIManager.getInstance().getTypeData(currPlayer, HandData.TYPE_DOUBLE);
                    groups = count;
                }
                // With len 0 both groups and expandData stay empty, so the bare plane is returned.
                // With too few kicker groups this candidate is skipped and the loop moves on.
                if(expandData.size()>=groups){
                    for(int j=0;j<groups;j++){
                        _cardlist.get(i).getCards().addAll(expandData.get(j).getCards());
                    }
                    return _cardlist.get(i);
                }
            }
        }
        if(_subduecards==null){
            _subduecards=new HandData(null,HandData.TYPE_PASS);
        }
        return _subduecards;
    }
    /**
     * 3장 제어
     */
    private HandData getThreeSubdue() {
        HandData _subduecards = null;
        HandData _percards=perPlayer.getPlayCards();
        Vector<HandData> _cardlist = AIManager.getInstance().getTypeData(currPlayer,_percards.getType());
        //현재 제어 수요에 맞는 3장 찾기
        for(int i=0;i<_cardlist.size();i++){
            // Only the first card of each triple is compared, by Index; the first candidate with a
            // higher one is used.
            if(_percards.getCards().firstElement().Index<_cardlist.get(i).getCards().firstElement().Index){
                Vector<HandData> list=new Vector<HandData>();
                // The table hand's size beyond three selects the kicker: 4 cards take a group from
                // getSingleData, 5 cards one from getDoubleData. Only the first kicker group is
                // attached, changing the candidate group in place; an empty kicker list skips to
                // the next candidate.
                if(_percards.getCards().size()-3==1){
                    list=AIManager.getInstance().getSingleData(currPlayer);
                }else if(_percards.getCards().size()-3==2){
                    list=AIManager.getInstance().getDoubleData(currPlayer);
                }
                // A bare three is returned as it is; a three with a kicker only when an
                // attachment list is non-empty.
                if(_percards.getCards().size()==3){
                    return _cardlist.get(i);
                }
                if(list.size()>0){
                    _cardlist.get(i).getCards().addAll(list.firstElement().getCards());
                    return _cardlist.get(i);
                }
            }
        }
        if(_subduecards==null){
            _subduecards=new HandData(null,HandData.TYPE_PASS);
        }
        return _subduecards;
    }

    /**
     * 연속 쌍 제어
     */
    private HandData getDStraightSubdue() {
        HandData _subduecards = null;
        HandData _percards=perPlayer.getPlayCards();
        Vector<HandData> _cardlist = AIManager.getInstance().getTypeData(currPlayer,_percards.getType());
        //현재 제어 수요에 맞는 연속 쌍 찾기
        for(int i=0;i<_cardlist.size();i++){

            int len=_cardlist.get(i).getCards().size()-_percards.getCards().size();//이번 길이와 펼쳐지는 길이의 차이 값
            // A candidate must be at least as long as the table run and end on a higher Index; the
            // first such candidate is used and the loop stops.
            if(len>=0&&_percards.getCards().lastElement().Index<_cardlist.get(i).getCards().lastElement().Index){
                Vector<Card> _tempList=_cardlist.get(i).getCards();
                Vector<Card> _tempvector=new Vector<Card>();
                // subList is a view of the candidate's list, so its cards are copied into a new
                // Vector. Example: a 5-card table run against a 7-card candidate gives len 2,
                // keeping the candidate's cards at positions 2 to 6.
                List<Card> list=_tempList.subList(len,_tempList.size());
                for(int j=0;j<list.size();j++){
                    _tempvector.add(list.get(j));
                }
                _subduecards=new HandData(_tempvector,_cardlist.get(i).getType());
                break;
            }
        }
        if(_subduecards==null){
            _subduecards=new HandData(null,HandData.TYPE_PASS);
        }
        return _subduecards;
    }

    /**
     * 스트레이트 제어
     */
    private HandData getStraightSubdue() {
        HandData _subduecards = null;
        HandData _percards=perPlayer.getPlayCards();
        Vector<HandData> _cardlist = AIManager.getInstance().getTypeData(currPlayer,_percards.getType());
        //현재 제어 수요에 맞는 스트레이트 찾기
        for(int i=0;i<_cardlist.size();i++){

            int len=_cardlist.get(i).getCards().size()-_percards.getCards().size();//이번 길이와 펼쳐지는 길이의 차이 값
            // Same trimming as getDStraightSubdue: an 8-card candidate against a 6-card table
            // straight drops its first 2 cards and keeps the last 6.
            if(len>=0&&_percards.getCards().lastElement().Index<_cardlist.get(i).getCards().lastElement().Index){
                Vector<Card> _tempList=_cardlist.get(i).getCards();
                Vector<Card> _tempvector=new Vector<Card>();
                List<Card> list=_tempList.subList(len,_tempList.size());
                for(int j=0;j<list.size();j++){
                    _tempvector.add(list.get(j));
                }
                _subduecards=new HandData(_tempvector,_cardlist.get(i).getType());
                break;
            }
        }
        if(_subduecards==null){
            _subduecards=new HandData(null,HandData.TYPE_PASS);
        }
        return _subduecards;
    }

    /**
     * 쌍 제어
     */
    private HandData getDoubleSubdue() {
        HandData _subduecards=null;
        // A pair is taken from a real pair or split out of a three, a double straight or a plane,
        // tried in that order. Once splitCardSubdue returns non-null, later types are skipped.
        String types[]=new String[]{HandData.TYPE_DOUBLE,HandData.TYPE_THREE,HandData.TYPE_DOUBLE_STRAIGHT,HandData.TYPE_PLANT};
        for(int i=0;i<types.length;i++){
            if(_subduecards==null){
                _subduecards=splitCardSubdue(types[i]);
            }
        }
        if(_subduecards==null){
            _subduecards=new HandData(null,HandData.TYPE_PASS);
        }
        return _subduecards;
    }




    /**
     * 싱글 제어
     */
    private HandData getSingleSubdue() {
        HandData _subduecards=null;
        // A single is looked for in growing groups: singles, pairs, threes, straights, double
        // straights, then planes. The loop keeps running but makes no further calls once a result
        // exists.
        String types[]=new String[]{HandData.TYPE_SINGLE,HandData.TYPE_DOUBLE,HandData.TYPE_THREE,HandData.TYPE_STRAIGHT,HandData.TYPE_DOUBLE_STRAIGHT,HandData.TYPE_PLANT};
        for(int i=0;i<types.length;i++){
            if(_subduecards==null){
                _subduecards=splitCardSubdue(types[i]);
            }
        }
        if(_subduecards==null){
            _subduecards=new HandData(null,HandData.TYPE_PASS);
        }
        return _subduecards;
    }
    /**
     * 카드 조합을 나누어 제어
     * @return 매칭된 레벨의 카드를 카드 클래스에 전송
     */
    private HandData splitCardSubdue(String type) {
        HandData _percards=perPlayer.getPlayCards();
        // _singles holds currPlayer's groups of the requested type, whatever that type is. Any
        // cards taken always number the table hand's size and are typed as the table hand.
        Vector<HandData> _singles = AIManager.getInstance().getTypeData(currPlayer,type);
        //현재 제어 수요에 맞는 카드 찾기
        for (int i = 0; i < _singles.size(); i++) {
            // By default the candidate's first card is the one compared; the branches below may
            // switch it to the last card.
            Card _singlecard = _singles.get(i).getCards().firstElement();
            Vector<Card> _tempCards=new Vector<Card>();
            if(type==HandData.TYPE_STRAIGHT){
                // Only runs longer than 5 are split; a run of 5 or fewer is skipped for the next
                // candidate of this type.
                if(_singles.get(i).getCards().size()>5){
                    _singlecard=_singles.get(i).getCards().lastElement();
                }else{
                    continue;
                }
                //조커는 이길 수 없다
                if(_percards.getCards().get(0).isJoker){
                    return null;
                }
                // Cards are taken from the end of the group backwards, as many as the table hand
                // holds, so they come out in reverse order. Example: a table single against a
                // 7-card straight returns only that straight's last card.
                if(_singlecard.Index>_percards.getCards().firstElement().Index||_singlecard.isJoker){
                    //제어할 수 있습니다
                    //뒤에서부터 앞으로 카드 자루를 길이대로 반복합니다
                    for(int j=_singles.get(i).getCards().size()-1;j>=_singles.get(i).getCards().size()-_percards.getCards().size();j--){
                        _tempCards.add(_singles.get(i).getCards().get(j));
                    }
                    return new HandData(_tempCards,_percards.getType());
                }
            }
            // Double straights and planes compare their last card the same way but without a
            // length limit. If the check fails, this branch and the straight branch fall through
            // to the test below, which then compares that last card.
            if(type==HandData.TYPE_DOUBLE_STRAIGHT||type==HandData.TYPE_PLANT){//연속 쌍, 비행기
                _singlecard=_singles.get(i).getCards().lastElement();
                //조커는 이길 수 없다
                if(_percards.getCards().get(0).isJoker){
                    return null;
                }
                if(_singlecard.Index>_percards.getCards().firstElement().Index||_singlecard.isJoker){
                    //제어할 수 있습니다
                    //뒤에서부터 앞으로 카드 자루를 길이대로 반복합니다
                    for(int j=_singles.get(i).getCards().size()-1;j>=_singles.get(i).getCards().size()-_percards.getCards().size();j--){
                        _tempCards.add(_singles.get(i).getCards().get(j));
                    }
                    return new HandData(_tempCards,_percards.getType());
                }
            }
            // A joker on the table is only beaten by a big joker, returned alone. Otherwise the
            // first table-size cards of the candidate are taken. Example: a table pair against a
            // three gives the three's first two cards as a pair.
            if(_percards.getCards().firstElement().isJoker){
                //조커는 큰 조커로만 이길 수 있다
                if(_singlecard.isBigJoker){
                    _tempCards.add(_singlecard);
                    return new HandData(_tempCards,_percards.getType());
                }
            }else{
                if(_singlecard.Index>_percards.getCards().firstElement().Index||_singlecard.isJoker){
                    //제어할 수 있습니다
                    for(int j=0;j<_percards.getCards().size();j++){
                        _tempCards.add(_singles.get(i).getCards().get(j));
                    }
                    return new HandData(_tempCards,_percards.getType());
                }
            }
        }

        // Null rather than PASS tells getSingleSubdue and getDoubleSubdue to try the next group
        // type.
        return null;
    }

    /**
     * 폭탄을 제어하다
     */
    private HandData getBoomSubdue() {
        HandData _percards=perPlayer.getPlayCards();
        // Bombs are compared by first-card Index. As soon as one bomb fails to beat the table bomb
        // while a rocket is held, the rocket is returned without checking later bombs.
        Vector<HandData> _boomlist=AIManager.getInstance().getTypeData(currPlayer,_percards.getType());//폭탄
        Vector<HandData> _rocketlist=AIManager.getInstance().getTypeData(currPlayer,HandData.TYPE_ROCKET);//로켓
        for(int i=0;i<_boomlist.size();i++){
            if(_boomlist.get(i).getCards().firstElement().Index>_percards.getCards().firstElement().Index){
                return _boomlist.get(i);
            }else{
                if(_rocketlist.size()>0){
                    return _rocketlist.get(0);
                }
            }
        }
        // Without a boom, a held rocket still beats the boom.
        if(_rocketlist.size()>0){
            return _rocketlist.get(0);
        }
        // No bomb or rocket fits, so currPlayer passes.
        return new HandData(null,HandData.TYPE_PASS);
    }

    /**
     * 플레이를 구동하다
     * @param _subduecards 낼 카드
     */
    private void subduePlay(HandData _subduecards){
        // Both null and a PASS hand end in playPass; any other hand is played.
        if(_subduecards==null){
            playPass();
        }else if(_subduecards.getType()!=HandData.TYPE_PASS){
            System.out.println("&&&&&&&&&&subduePlay:======"+ currPlayer.nameString+"--------getHandData:"+_subduecards.getType());
            for(int m=0;m<_subduecards.getCards().size();m++){
                System.out.print(" "+_subduecards.getCards().get(m).getName());
            }
            System.out.println("");
            // The play and the record of the played hand are applied to GameManager.currPlayer,
            // while GameManager.perPlayer is set from this class's currPlayer field. The next
            // decision reads that record through getPlayCards.
            GameManager.currPlayer.playCard(_subduecards);
            GameManager.currPlayer.setPlayCards(_subduecards);
            GameManager.perPlayer=currPlayer;
        }else{
            playPass();
        }
    }

    /**
     * 패스
     */
    private void playPass() {

        // Only a player holding the advantage changes state when passing: its table hand is
        // cleared to PASS and the advantage moves to GameManager.perPlayer, the last player who
        // played. Without the advantage a pass only logs.
        if(currPlayer.advantage){
            GameManager.currPlayer.advantage=false;
            GameManager.currPlayer.getPlayCards().setCards(null);
            GameManager.currPlayer.getPlayCards().setType(HandData.TYPE_PASS);
            GameManager.perPlayer.advantage=true;
        }
        System.out.println("================playPass:"+currPlayer.nameString);
    }

    /**
     * 우세일 때 카드 내기
     */
    private HandData advantagePlay() {
        // With false, completeCards returns currPlayer's hand grouped into typed HandData entries,
        // which getHandData chooses from.
        Vector<HandData> typedatas=AIManager.getInstance().completeCards(currPlayer,false);
        HandData _playcard= getHandData(typedatas);
        // Kickers are added after choosing, so a lead three or plane leaves with its singles or
        // pairs attached.
        setThreeData(_playcard);
        return _playcard;
    }

    /**
     * 3장이나 비행기에 단일/쌍 카드를 끼워넣는다
     * @param _playcard 낼 카드
     */
    private void setThreeData(HandData _playcard) {
        // The lists come from getTypeData at call time, and chosen groups are appended to
        // _playcard in place. A three takes the first single or the first pair, whichever has the
        // lower first-card Index, and the pair on a tie.
        Vector<HandData> _singles = AIManager.getInstance().getTypeData(currPlayer,HandData.TYPE_SINGLE);
        Vector<HandData> _doubles = AIManager.getInstance().getTypeData(currPlayer,HandData.TYPE_DOUBLE);
        if(_playcard.getType()==HandData.TYPE_THREE){//1-3, 2-3장 채우기
            if(_singles.size() > 0){
                if(_doubles.size()>0){
                   //싱글과 쌍 모두 붙일 수 있습니다
                    if(_singles.get(0).getCards().get(0).Index<_doubles.get(0).getCards().get(0).Index){//싱글은 더 작다
                       _playcard.getCards().addAll(_singles.get(0).getCards());
                    }else{//쌍 카드가 더 작다
                        _playcard.getCards().addAll(_doubles.get(0).getCards());
                    }
                }else{
                    _playcard.getCards().addAll(_singles.get(0).getCards());

                }
            }else if(_doubles.size()>0){
                _playcard.getCards().addAll(_doubles.get(0).getCards());
            }
        }
        if(_playcard.getType()==HandData.TYPE_PLANT){//1-3, 2-3장 채우기
            // A plane needs one kicker group per triple, and strictly more groups than count must
            // exist. Example: a 6-card plane gives count 2. With 3 single groups and 1 pair group,
            // only singles exceed count, so the first two singles are attached; with 2 singles and
            // 3 pairs, pairs are attached.
            int count=_playcard.getCards().size()/3;//3장 묶음 수
            if(_singles.size() > count){
                if(_doubles.size()>count){
                    //싱글과 쌍 모두 붙일 수 있습니다
                    if(_singles.get(0).getCards().get(0).Index<_doubles.get(0).getCards().get(0).Index){//싱글은 더 작다
                        for(int j=0;j<count;j++){
                            _playcard.getCards().addAll(_singles.get(j).getCards());
                        }
                    }else{//쌍 카드가 더 작다
                        for(int j=0;j<count;j++){
                            _playcard.getCards().addAll(_doubles.get(j).getCards());
                        }
                    }
                }else{
                    for(int j=0;j<count;j++) {
                        _playcard.getCards().addAll(_singles.get(j).getCards());
                    }
                }
            }else if(_doubles.size()>count){
                for(int j=0;j<count;j++){
                    _playcard.getCards().addAll(_doubles.get(j).getCards());
                }
            }
        }
    }

    /**
     * 카드 세트 추천
     * @param cardlist 모든 카드
     */
    private HandData getHandData(Vector<HandData> cardlist) {
        //내가 추천하는 카드 세트
        // 카드를 낼 때의 유형 순서
        String types[]=new String[]{HandData.TYPE_STRAIGHT,
                HandData.TYPE_DOUBLE_STRAIGHT,HandData.TYPE_PLANT,
                HandData.TYPE_THREE,HandData.TYPE_SINGLE,
                HandData.TYPE_DOUBLE,HandData.TYPE_BOOM,
                HandData.TYPE_ROCKET};
        // _typelist collects groups in the priority order of types. _singlelist and _doublelist
        // gain each single or pair group once per outer pass, so their first elements are the
        // first single and first pair in cardlist.
        Vector<HandData> _singlelist=new Vector<HandData>();//싱글 카드
        Vector<HandData> _doublelist=new Vector<HandData>();//쌍 카드
        Vector<HandData> _typelist=new Vector<HandData>();//유형에 따라 추출된 카드
        //카드 요구 레벨 유형에서 해당 유형 카드 추출
        for(int i=0;i<types.length;i++){
            for(int j=0;j<cardlist.size();j++){
                HandData _tempdata=cardlist.get(j);
                if(_tempdata.getType()==types[i]){//찾기
                    _typelist.add(_tempdata);
                }
                if(_tempdata.getType()==HandData.TYPE_SINGLE){
                   _singlelist.add(_tempdata);
                }
                if(_tempdata.getType()==HandData.TYPE_DOUBLE){
                    _doublelist.add(_tempdata);
                }
            }

        }
        //싱글이 먼저이면 더 작은 싱글 또는 쌍을 낸다
        if(_typelist.firstElement().getType()==HandData.TYPE_SINGLE){
            if(_singlelist.size()>0&&_doublelist.size()>0){
                return _singlelist.firstElement().getCards().firstElement().Index<_doublelist.firstElement().getCards().firstElement().Index?_singlelist.firstElement():_doublelist.firstElement();
            }else if(_singlelist.size()>0){
                return _singlelist.firstElement();
            }else if(_doublelist.size()>0){
                return _doublelist.firstElement();
            }
        }
        return _typelist.firstElement();
    }


}
