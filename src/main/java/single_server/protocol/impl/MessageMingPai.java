/*
 * Serializes the state of an open-hand (MingPai) action. encode writes action and version, then
 * six ints (idx, uid, mingbei, curBei, jiaoFenPlayerIdx, mingSize), the mingList string and
 * m_id_n, in that fixed order. decode takes only the mingbei value from an incoming payload and
 * stores it as a parameter.
 */
package single_server.protocol.impl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import single_server.protocol.Message;
import single_server.protocol.MsgCommand;

/**
 * 明牌
 *
 */
public class MessageMingPai extends Message{
	
	public static final String MingBei = "mingbei";
	public static final String MingList = "mingList";
	public static final String CurBei = "curBei";
	public static final String JiaoFenPlayerIdx = "jiaoFenPlayerIdx";
	public static final String MingSize = "mingSize";
	public static final String Idx = "idx";
	
	public MessageMingPai() {
		super(MsgCommand.COMMAND_MingPai);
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
			
			// The literal "idx" has the same value as the Idx constant. uid is read with
			// getParamInt and written as an int, not as a string.
			int idx = getParamInt("idx", 0);
			dos.writeInt(idx);
			
			int uid = getParamInt("uid", 0);
			dos.writeInt(uid);

			// Both multipliers default to 1, while jiaoFenPlayerIdx defaults to -1.
			int mingbei = getParamInt(MingBei, 1);
			dos.writeInt(mingbei);
			
			int curBei = getParamInt(CurBei, 1);
			dos.writeInt(curBei);
			
			int jiaoFenPlayerIdx = getParamInt(JiaoFenPlayerIdx, -1);
			dos.writeInt(jiaoFenPlayerIdx);
			
			// mingSize and mingList are separate parameters. encode does not check that the count
			// matches the string's contents.
			int mingSize  = getParamInt(MingSize, 0);
			dos.writeInt(mingSize);

			String mingList  = getParam(MingList, "");
			// writeUTF writes a 2-byte length before modified UTF-8 text. It throws if the encoded
			// text exceeds 65535 bytes, which ends encoding at that point.
			dos.writeUTF(mingList);
			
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
			// Only the first int of the payload is read. Any trailing bytes are ignored, and fewer
			// than four bytes returns false.
			int mingbei = dis.readInt();
			addParam(MingBei, mingbei + "");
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
