/*
 * Serializes one step of the landlord-bidding exchange. encode writes action, version, then seven
 * ints (current and next bidder index, the rob choice, the call-score state, the multiplier, the
 * finish flag and zhuangJia_Idx), followed by the DiPaiList string and m_id_n. decode accepts a
 * payload holding only the rob choice as its first int.
 */
package single_server.protocol.impl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import single_server.protocol.Message;
import single_server.protocol.MsgCommand;

public class MessageRobLandlord extends Message{
	public static final String JiaoPaiPlayerIdx = "jiaoPaiPlayerIdx";
	public static final String NextJiaoPaiPlayerIdx = "nextJiaoPaiPlayerIdx";
	public static final String RobLandlord = "robLandlord";
	/**
	 * The key string starts with a capital C, unlike the other keys. Lookups must use this
	 * constant and not a lower-case spelling.
	 */
	public static final String CurCallScoreState = "CurCallScoreState";
	
	public static final String BeiShu = "beiShu";
	

	
	public static final String FinishCallScore = "finishCallScore";

	public static final String ZhuangJia_Idx = "zhuangJia_Idx";
	
	public static final String DiPaiList = "diPaiList";

	public MessageRobLandlord() {
		super(MsgCommand.COMMAND_Rob_Landlord);
		version = 1;
	}

	@Override
	public byte[] encode() {
		byte[] bytes = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			dos.writeInt(getAction());
			dos.writeInt(version);
			
			// Every int here except zhuangJia_Idx defaults to 0 when unset. The write order fixes
			// each value's offset, so adding or moving a field shifts every later field for the
			// reader.
			int jiaoPaiPlayerIdx = getParamInt(JiaoPaiPlayerIdx, 0);
			dos.writeInt(jiaoPaiPlayerIdx);

			int nextJiaoPaiPlayerIdx = getParamInt(NextJiaoPaiPlayerIdx, 0);
			dos.writeInt(nextJiaoPaiPlayerIdx);
			
			int robLandlord = getParamInt(RobLandlord, 0);
			dos.writeInt(robLandlord);
			
			int reCurCallScoreState = getParamInt(CurCallScoreState, 0);
			dos.writeInt(reCurCallScoreState);
			
			int beiShu = getParamInt(BeiShu, 0);
			dos.writeInt(beiShu);
			
			
			
			int finishCallScore = getParamInt(FinishCallScore, 0);
			dos.writeInt(finishCallScore);

			// This defaults to -1 rather than 0, so an unset value is distinct from index 0.
			int zhuangJia_Idx = getParamInt(ZhuangJia_Idx, -1);
			dos.writeInt(zhuangJia_Idx);
			
			
			// The DiPaiList value is written as one writeUTF string, with a 2-byte length prefix
			// and a 65535-byte encoded limit. An empty string writes just two zero bytes.
			String langlordNum = getParam(DiPaiList, "");
			dos.writeUTF(langlordNum);

			
			int m_id_n=getParamInt("m_id_n", -1);
			dos.writeInt(m_id_n);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				bytes = baos.toByteArray();
				dos.close();
			} catch (Exception e) {
			}
			try {
				baos.close();
			} catch (Exception e) {
			}
		}
		return bytes;
	}

	@Override
	public boolean decode(byte[] bytes) {
		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
		DataInputStream dis = new DataInputStream(bais);
		try {
			// The first four bytes are stored as a decimal string under RobLandlord. A shorter
			// array prints the error and returns false.
			int robLandlord = dis.readInt();
			addParam(RobLandlord, robLandlord + "");

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				dis.close();
			} catch (Exception e) {
			}
			try {
				bais.close();
			} catch (Exception e) {
			}
		}
		return true;

	}


}
