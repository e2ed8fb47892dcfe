/*
 * Builds the outgoing call-landlord message and parses the incoming one, with both directions
 * sharing one string parameter map. encode writes, in order, the action and version ints, then
 * JiaoPaiPlayerIdx, NextJiaoPaiPlayerIdx, CallLandlord, CurCallScoreState, FinishCallScore,
 * ZhuangJia_Idx, the DiPaiList string and the serial number m_id_n. Each value comes from the map,
 * with a default when absent. decode reads one int from the start of the given bytes and stores it
 * under CallLandlord, the same key encode later reads.
 */
package single_server.protocol.impl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import single_server.protocol.Message;
import single_server.protocol.MsgCommand;

public class MessageCallLandlord extends Message{
	
	public MessageCallLandlord() {
		super(MsgCommand.COMMAND_Call_Landlord);
		// encode writes this value as the second int, right after the action code.
		this.version = 1;
	}
	
	
	public static final String JiaoPaiPlayerIdx				= "jiaoPaiPlayerIdx";
	public static final String NextJiaoPaiPlayerIdx			= "nextJiaoPaiPlayerIdx";//下一个叫牌的玩家座位号
	public static final String CallLandlord					= "callLandlord";		//0-不叫，1-叫
	public static final String CurCallScoreState			= "CurCallScoreState";	//当前叫分状态
	public static final String FinishCallScore				= "finishCallScore";	//是否叫分结束

	public static final String ZhuangJia_Idx				= "zhuangJia_Idx"; 		//庄家座位号
	public static final String DiPaiList					= "diPaiList";			//底牌列表
	
	/**
	 * 注意解码后，NextJiaoPaiPlayerIdx字段没用
	 */
	
	@Override
	public byte[] encode() {
		
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream oDoS = new DataOutputStream(bytes);
		byte[] b = null;
		try {
			oDoS.writeInt(getAction());//协议号
			oDoS.writeInt(version);//版本号
			int jiaoPaiPlayerIdx = getParamInt(JiaoPaiPlayerIdx, 0);
			oDoS.writeInt(jiaoPaiPlayerIdx);

			int nextJiaoPaiPlayerIdx = getParamInt(NextJiaoPaiPlayerIdx, 0);
			oDoS.writeInt(nextJiaoPaiPlayerIdx);

			int callLandlord = getParamInt(CallLandlord, 0);
			oDoS.writeInt(callLandlord);

			int curCallScoreState = getParamInt(CurCallScoreState, 0);
			oDoS.writeInt(curCallScoreState);	

			int finishCallScore = getParamInt(FinishCallScore, 0);
			oDoS.writeInt(finishCallScore);	
			
			// Defaults to -1 rather than 0, so an unset ZhuangJia_Idx goes out as -1 while the
			// other body ints here go out as 0.
			int zhuangJia_Idx = getParamInt(ZhuangJia_Idx, -1);
			oDoS.writeInt(zhuangJia_Idx);	

			String diPaiList = getParam(DiPaiList, "");
			// writeUTF emits a two-byte length and then modified UTF-8, so an empty DiPaiList
			// still takes two bytes; text longer than 65535 encoded bytes throws
			// UTFDataFormatException and lands in the catch.
			oDoS.writeUTF(diPaiList);	

			//序列号
			int m_id_n=getParamInt("m_id_n", -1);
			oDoS.writeInt(m_id_n);

		}catch (Exception e) {
			// The exception is only printed; the finally block still takes whatever was written
			// before the failure, so a shortened buffer is returned instead of null.
			e.printStackTrace();
		}finally{
			b = bytes.toByteArray();
			try {
				oDoS.close();
			}catch (Exception e) {}
			try {
				bytes.close();
			}catch (Exception e) {}
		}
		return b;
	}

	@Override
	public boolean decode(byte[] b) {
		boolean bok = true;
		//use stream to read		
		ByteArrayInputStream bais = new ByteArrayInputStream(b);
		DataInputStream input = new DataInputStream(bais);		
		try{			
			//read body
			int cbStr_=input.readInt();
			// The int is stored as decimal text, for example 1 becomes "1", matching how encode
			// reads this key back with getParamInt.
			addParam(CallLandlord, String.valueOf(cbStr_));
		}catch (Exception e) {
			// Fewer than four bytes in b makes readInt throw EOFException, which turns the result
			// into false.
			bok = false;
			e.printStackTrace();
		}finally{
			try{
				input.close();
			}catch (Exception e) {}
			try{
				bais.close();
			}catch (Exception e) {}
		}
		// return
		return bok;	
	}
}
