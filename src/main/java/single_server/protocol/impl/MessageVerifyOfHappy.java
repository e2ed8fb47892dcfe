/*
 * Serializes a full table snapshot into one packet. It writes room settings, this seat's game and
 * call state and timing limits, then three per-seat blocks. After those come this seat's cards,
 * scoring and turn fields, and last a variable list of revealed hands. All values come from
 * string-keyed params in the Message base, several keys built by appending a seat number to a
 * constant.
 */
package single_server.protocol.impl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import single_server.protocol.Message;
import single_server.protocol.MsgCommand;

public class MessageVerifyOfHappy extends Message{
	
	/**
	 * Pos, CardsCountInHand, CurrTricks and MingCards serve as key prefixes; encode appends a seat
	 * index to them, for example pos0 or mingCards2.
	 */
	public static final String RoomType           = "roomType";
	public static final String RoomMoney          = "roomMoney";
	public static final String CurGameState       = "CurGameState";//自己的游戏状态
	public static final String CurCallScoreState  = "CurCallScoreState";//自己的叫分状态
	public static final String ChuPaiMaxDelay     = "";
	public static final String JiaoPaiMaxDelay    = "";
	public static final String PassMaxDelay       = "passMaxDelay";
	public static final String CurwhosTurnUseTime = "CurwhosTurnUseTime";
	public static final String JiaoFenPlayerIdx   = "";
	public static final String MyCards            = "myCards";
	public static final String ScoreValue         = "scoreValue";
	public static final String BeiShu             = "";
	public static final String Firstsite          = "firstsite";
	public static final String DiPaiList          = "";
	public static final String ZhuangJia_Idx      = "zhuangJia_Idx";
	public static final String Pos                = "pos";
	public static final String CardsCountInHand   = "cardsCountInHand";
	public static final String CurrTricks         = "currTricks";
	public static final String ChuPaiPlayer       = "";
	public static final String CurwhosTurn        = "CurwhosTurn";
	public static final String CurrTricksCount    = "currTricksCount";
	public static final String IsTrackEnd         = "isTrackEnd";
	public static final String IsStageEnd         = "isStageEnd";
	public static final String NoteCards          = "noteCards";
	public static final String DoublePosList      = "doublePosList";
	public static final String MingPaiPosList     = "mingPaiPosList";
	public static final String MingCards          = "mingCards";
	
	
	public MessageVerifyOfHappy()
	{
		super(MsgCommand.COMMAND_Verify_Happy);
		this.version = 1;
	}

	@Override
	public byte[] encode() 
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		byte[] body = null;
		try{
			dos.writeInt(getAction());
			dos.writeInt(this.version);
			int roomType = getParamInt(RoomType, 0);
			dos.writeInt(roomType);
			int roomMoney = getParamInt(RoomMoney, 0);
			dos.writeInt(roomMoney);	
			int curGameState = getParamInt(CurGameState, 0);
			dos.writeInt(curGameState);
			// Call state is requested with -1 as its default, unlike the 0 used by its neighbours.
			int curCallScoreState = getParamInt(CurCallScoreState, -1);
			dos.writeInt(curCallScoreState);
			
			int chuPaiMaxDelay = getParamInt(ChuPaiMaxDelay, 0);
			dos.writeInt(chuPaiMaxDelay);
			int jiaoPaiMaxDelay = getParamInt(JiaoPaiMaxDelay, 0);
			dos.writeInt(jiaoPaiMaxDelay);
			int passMaxDelay = getParamInt(PassMaxDelay, 0);
			dos.writeInt(passMaxDelay);
			int curwhosTurnUseTime = getParamInt(CurwhosTurnUseTime, 0);
			dos.writeInt(curwhosTurnUseTime);
			int jiaoFenPlayerIdx = getParamInt(JiaoFenPlayerIdx, 0);
			dos.writeInt(jiaoFenPlayerIdx);
			// Exactly three seat blocks are written, each an int and two UTF strings; the seat
			// index read from pos0..pos2 picks the keys, so pos0 = 2 sends cardsCountInHand2 and
			// currTricks2 in the first block.
			for(int i=0; i<3; i++)
			{
				// If posN is missing the index is -1 and the lookups use keys ending in -1, such
				// as cardsCountInHand-1.
				int pos = getParamInt(Pos+i, -1);
				dos.writeInt(pos);
				String cardsCountInHand = getParam(CardsCountInHand+pos, "");
				dos.writeUTF(cardsCountInHand);
				
				String currTricks = getParam(CurrTricks+pos, "");
				dos.writeUTF(currTricks);
			}
			// After the seat blocks come this seat's own cards, then scoring, dealer, turn and
			// trick-end values as ints.
			String myCards = getParam(MyCards, "");
			dos.writeUTF(myCards);
			int scoreValue = getParamInt(ScoreValue, 0);
			dos.writeInt(scoreValue);
			int beiShu = getParamInt(BeiShu, 0);
			dos.writeInt(beiShu);
			int firstsite = getParamInt(Firstsite, 0);
			dos.writeInt(firstsite);
			String diPaiList = getParam(DiPaiList, "");
			dos.writeUTF(diPaiList);
			int zhuangJia_Idx = getParamInt(ZhuangJia_Idx, 0);
			dos.writeInt(zhuangJia_Idx);
			int chuPaiPlayer = getParamInt(ChuPaiPlayer, 0);
			dos.writeInt(chuPaiPlayer);
			
			int curwhosTurn = getParamInt(CurwhosTurn, 0);
			dos.writeInt(curwhosTurn);
			int currTricksCount = getParamInt(CurrTricksCount, 0);
			dos.writeInt(currTricksCount);
			int isTrackEnd = getParamInt(IsTrackEnd, 0);
			dos.writeInt(isTrackEnd);
			int isStageEnd = getParamInt(IsStageEnd, 0);
			dos.writeInt(isStageEnd);
			
			String noteCards = getParam(NoteCards, "");
			dos.writeUTF(noteCards);
			String doublePosList = getParam(DoublePosList, "");
			dos.writeUTF(doublePosList);
			
			String mingPaiPosList  = getParam(MingPaiPosList, "");
			dos.writeUTF(mingPaiPosList);
			// A reader learns how many mingCards strings follow only by splitting the list it just
			// read, so the list and its entries must stay in step; an empty list writes no
			// entries.
			if(!mingPaiPosList.equals(""))
			{
				// For "0,2" two strings follow, looked up under mingCards0 then mingCards2 in list
				// order; a space after a comma would become part of the key.
				String[] posList = mingPaiPosList.split(",");
				for(int i=0; i<posList.length; i++)
				{
					String mingCards = getParam(MingCards+posList[i], "");
					dos.writeUTF(mingCards);
				}
			}
			
			int endMarker = this.getParamInt("", -1);
			dos.writeInt(endMarker);
		}
		catch(Exception e){
			e.printStackTrace();
		}
		finally{
			try{
				// Taking the bytes in finally means an exception partway through still returns the
				// prefix written so far.
				body = baos.toByteArray();
				dos.close();
			}
			catch(Exception e){}
			try{
				baos.close();
			}
			catch(Exception e){}
		}
		return body;
	}

	@Override
	public boolean decode(byte[] body) 
	{
		ByteArrayInputStream bais = new ByteArrayInputStream(body);
		DataInputStream dis = new DataInputStream(bais);
		try{
			dis.close();
		}
		catch(Exception e){}
		try{
			bais.close();
		}
		catch(Exception e){}
	 return true;
	}
}
