/*
 * Encodes a list of player entries. It writes action, version, pos0 and count, then for entries 1
 * to count-1 their pos, head, VIP flag, uid, name, sex and level name. After that comes m_id_n,
 * followed by one level int per entry taken through getExtParamInt.
 */
package single_server.protocol.impl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import single_server.protocol.Message;
import single_server.protocol.MsgCommand;

/**
 * 快熟注册的玩家
 */
public class MessageSpeedDates extends Message {
	public static final String Pos = "pos";
	public static final String UserHead = "userHead";
	public static final String IsVip = "isVip";
	public static final String Sex = "sex";
	public static final String Level = "level";
	public static final String Count = "count";
	public static final String Name = "name";
	public static final String LevelName = "levelName";
	public MessageSpeedDates() {
		super(MsgCommand.COMMAND_SpeedDates);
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
			
			// Entry 0 contributes only this position int. The loops below begin at suffix 1, so
			// for entry 0 no head, name or level is written.
			int pos0 = getParamInt("pos0", -1);
			dos.writeInt(pos0);
			
			int count = getParamInt(Count, 0);
			dos.writeInt(count);
			
			// Example: count=3 writes entries 1 and 2, using keys such as "pos1" and "name2". A
			// count of 0 or 1 writes no entries.
			for (int i = 1; i < count; ++i) {
				int pos = getParamInt(Pos + i, -1);
				dos.writeInt(pos);
				
				String userHead = getParam(UserHead + i, "");
				dos.writeUTF(userHead);
				
				int isVip = getParamInt(IsVip + i, 0);
				dos.writeInt(isVip);
				
				// uid is written as a string here, unlike the int uid in other messages.
				String uid = getParam("uid"+i, "");
				dos.writeUTF(uid);
				
				String name = getParam(Name+i, "");
				dos.writeUTF(name);
				
				int sex = getParamInt(Sex+i, 0);
				dos.writeInt(sex);
				
				String levelName = getParam(LevelName+i, "");
				dos.writeUTF(levelName);
			}
			int m_id_n=getParamInt("m_id_n", -1);
			dos.writeInt(m_id_n);
			// The levels come after m_id_n. A reader therefore gets the entry blocks, then m_id_n,
			// then count-1 level ints in the same 1-based order.
			for (int i = 1; i < count; ++i) {
				int level = getExtParamInt(Level + i, 0);
				dos.writeInt(level);
			}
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
			dis.close();
		} catch (Exception e) {
		}
		try {
			bais.close();
		} catch (Exception e) {
		}
		return true;
	}
}
