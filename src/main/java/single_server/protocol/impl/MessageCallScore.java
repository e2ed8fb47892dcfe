/*
 * Builds the outgoing call-score message and parses the incoming score. encode writes action and
 * version, then JiaoPaiPlayerIdx, Score, CallScore, FinishCallScore, ZhuangJia_Idx, the DiPaiList
 * string and the serial number. Unset ints default to 0, except ZhuangJia_Idx and m_id_n, which
 * default to -1. decode reads only one leading int into Score, so the caller must set CallScore
 * and the other fields itself before encoding.
 */
package single_server.protocol.impl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import single_server.protocol.Message;
import single_server.protocol.MsgCommand;

public class MessageCallScore extends Message {
	
	public MessageCallScore() {
		super(MsgCommand.COMMAND_Call_Score);
		this.version=1;
	}
	
	public static final String JiaoPaiPlayerIdx			= "jiaoPaiPlayerIdx";
	public static final String Score = "score";
	public static final String CallScore						= "callScore";		//0-不叫，1-叫，2-抢地主，3-发生交叉抢地主，4-结束
	public static final String FinishCallScore 		= "finishCallScore";
	public static final String ZhuangJia_Idx 		= "zhuangJia_Idx";
	public static final String DiPaiList 				= "diPaiList";	
	
	@Override
	public byte[] encode() {
		//use stream to write
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream oDoS = new DataOutputStream(bytes);
		byte[] b = null;
		try {
			oDoS.writeInt(getAction());//协议号
			oDoS.writeInt(version);//版本号
			//write body
			int d= getParamInt(JiaoPaiPlayerIdx, 0);
			oDoS.writeInt(d);	
			int score= getParamInt(Score, 0);
			oDoS.writeInt(score);
			int cstr= getParamInt(CallScore, 0);
			oDoS.writeInt(cstr);
			// FinishCallScore
			int fst= getParamInt(FinishCallScore, 0);
			oDoS.writeInt(fst);
			
			// An unset ZhuangJia_Idx goes out as -1, unlike the 0 defaults above it.
			int ii=  getParamInt(ZhuangJia_Idx, -1);
			oDoS.writeInt(ii);	
			
			String dp= getParam(DiPaiList, "");
			oDoS.writeUTF(dp);	
			
			
			//序列号
			int m_id_n=getParamInt("m_id_n", -1);
			oDoS.writeInt(m_id_n);
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			// toByteArray runs in finally so the bytes written so far are captured even when a
			// write threw.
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
		ByteArrayInputStream bais = new ByteArrayInputStream(b);
		DataInputStream input = new DataInputStream(bais);		
		try{			
			//add cbStr
			int cbStr_=input.readInt();
			// The incoming int lands under Score, which encode writes as the second body int, so a
			// decoded value is echoed back in that slot.
			addParam(Score, String.valueOf(cbStr_));
			//return
			return true;
		}catch (Exception e) {
			e.printStackTrace();
			// Both paths return from inside try or catch; the finally block still runs and closes
			// both streams before the value leaves.
			return false;
		}finally{
			try{
				input.close();
			}catch (Exception e) {}
			try{
				bais.close();
			}catch (Exception e) {}
		}
	}

}
