/*
 * Serializes a card-play message and parses the play sent in. encode writes action and version,
 * then idx, count and the Cards string. Nine more flag and number ints follow, then three per-seat
 * blocks, then the ip and port strings and the serial number. Each block reads a seat number from
 * Pos+i and uses that seat, not i, as the suffix for the ChangeMoney, cardlist, curWinningStreak
 * and field keys, so callers key per-seat values by seat. decode reads count, mycount and the
 * Cards string, in that order.
 */
package single_server.protocol.impl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import single_server.protocol.Message;
import single_server.protocol.MsgCommand;

public class MessageChuPai extends Message {
	public MessageChuPai() {
		super(MsgCommand.COMMAND_ChuPai);
		this.version=1;
	}
	
	public static final String Idx = "idx";
	public static final String Pos =  "pos";
	public static final String Cardlist = "cardlist";
	public static final String Cards =  "cards"; //出牌列表
	public static final String Count = "count"; //出牌数量
	public static final String MyCount = "mycount";
	public static final String Handtype = "handtype";
	public static final String ChangeMoney = "changeMoney";
	public static final String CurWinningStreak = "curWinningStreak";	
	public static final String Field = "field"; //场次
	public static final String MingBei = "mingBei";		
	public static final String Firstsite = "firstsite";
	public static final String IsMingPai = "isMingPai";
	public static final String IsSpring = "isSpring";//是否是春天
 
	public static final String HuoJian = "huojian";//火箭
	public static final String BombNum = "bombNum";//炸弹张数
	public static final String ScoreValue = "scoreValue";
	public static final String BeiShu = "beiShu";
	public static final String IP =  "ip";
	public static final String Port = "port";
	public static final String IsTrackEnd = "isTrackEnd";
	public static final String IsStageEnd = "isStageEnd";
	
	@Override
	public byte[] encode() {
		//use stream to write
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream oDoS = new DataOutputStream(bytes);
		byte[] b = null;
		try {
			String tmp ; //当前正在使用的字符串
			oDoS.writeInt(getAction());//协议号
			oDoS.writeInt(version);//版本号
			//write body
			int idx= getParamInt(Idx, -1);
			oDoS.writeInt(idx);	
			// Unset idx and count both go out as -1, while the later flag ints default to 0.
			int count= getParamInt(Count, -1);
			oDoS.writeInt(count);	
			tmp= getParam(Cards, ""); //出牌字符串
			oDoS.writeUTF(tmp);
			int handItemTmp= getParamInt("handtype", 0);
			oDoS.writeInt(handItemTmp);
			int isTrackEnd= getParamInt("isTrackEnd", 0);
			oDoS.writeInt(isTrackEnd);
			int fs= getParamInt(Firstsite, 0);
			oDoS.writeInt(fs);	
			int isStageEnd=  getParamInt("isStageEnd", 0);
			oDoS.writeInt(isStageEnd);
			int ih= getParamInt(IsSpring, 0);
			oDoS.writeInt(ih);
			int huojian= getParamInt(HuoJian, 0);
			oDoS.writeInt(huojian);
			int bn=  getParamInt(BombNum, 0);
			oDoS.writeInt(bn);
			int sc= getParamInt(ScoreValue, 0);
			oDoS.writeInt(sc);
			int bs= getParamInt(BeiShu, 0);
			oDoS.writeInt(bs);
			// 每个座位的结算信息
			for(int i=0; i< 3; i++){
				// Example: if pos1 holds "2", the second block reads changeMoney2, cardlist2,
				// curWinningStreak2 and field2.
				int pos= getParamInt(Pos+i, 0);
				oDoS.writeInt(pos);
				
				int cm= getParamInt(ChangeMoney+pos, 0);
				oDoS.writeInt(cm);
				
				tmp= getParam("cardlist"+pos, "");
				oDoS.writeUTF(tmp);		
				
				
				 cm= getParamInt("curWinningStreak"+pos, 0);
				oDoS.writeInt(cm);
				
			
				// pos is reused to hold the field value only after every lookup keyed by the seat,
				// and the next iteration reads a fresh seat from Pos+i.
				pos= getParamInt("field"+pos, 0);
				oDoS.writeInt(pos);	
				
			}
			// ip and port go out as strings, each with a two-byte length prefix, not as ints.
			tmp = getParam("ip","");
			oDoS.writeUTF(tmp);
			tmp = getParam("port","");
			oDoS.writeUTF(tmp);
			int m_id_n=getParamInt("m_id_n", -1);
			oDoS.writeInt(m_id_n);
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			b = bytes.toByteArray();
			try {
				oDoS.close();
				} catch (Exception e) {}
			try {
				bytes.close();
				} catch (Exception e) {}
		}
		return b;
	}

	@Override
	public boolean decode(byte[] b) {
		//use stream to read
		boolean bok=true;
		ByteArrayInputStream bais = new ByteArrayInputStream(b);
		DataInputStream input = new DataInputStream(bais);		
		try{			
			int c=input.readInt();
			// encode does not write mycount; only count and cards are shared with the outgoing
			// layout.
			addParam("count", String.valueOf(c));//出牌张数
			c=input.readInt();
			addParam("mycount", String.valueOf(c));//玩家手牌数
		
			String s = input.readUTF();
			addParam("cards", s);//出牌列表
		
		}catch (Exception e) {
			e.printStackTrace();
			// The streams are closed only on the failure path; closing byte-array streams has no
			// effect, so the success path loses nothing by skipping it.
			try{
				input.close();
			}catch (Exception e1) {}
			try{
				bais.close();
			}catch (Exception e1) {}
			// Any short read, such as a buffer with one int or a cut-off string, ends here and
			// returns false.
			bok=false;
		}
		// return
		return bok;	
	}
}
