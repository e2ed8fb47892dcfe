/*
 * Encodes a nested room list. It writes a group count, then for each group its id, icon URL and
 * room count, and then per room a fixed block of ints and strings, ending with m_id_n. Parameters
 * are looked up under keys built by appending 1-based group and room numbers to the base key
 * names, so callers must add them with the same numbering.
 */
package single_server.protocol.impl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import single_server.protocol.Message;
import single_server.protocol.MsgCommand;

/**
 * 房间信息
 */
public class MessageRoomInfo extends Message {
	
	public static final String GroupId = "groupId";
	public static final String GroupIconUrl = "groupIconUrl";
	public static final String RoomId = "roomId";
	public static final String XoDiFen = "xoDiFen";
	public static final String XoMoneyBei = "xoMoneyBei";
	public static final String MinMoney = "minMoney";
	public static final String MaxMoney = "maxMoney";
	public static final String TopWinLose = "topWinLose";
	public static final String IsCanMingPai = "isCanMingPai";
	public static final String BaseMingBei = "basemingBei";
	public static final String MingBeiList = "mingBeiList";
	public static final String IsNoteCard = "isNoteCard";
	public static final String GroupCount = "groupCount";
	public static final String RoomCount = "roomCount";
	public static final String IPType = "iPType";
	public static final String Memo = "memo";
	public static final String IP = "ip";
	public static final String Port = "port";
	public static final String IpUrl = "ipUrl";
	public static final String TaiFei = "taiFei";
	public MessageRoomInfo() {
		super(MsgCommand.COMMAND_RoomInfo);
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
			
			// The number of groups written comes only from groupCount. Groups numbered above it
			// are never read, and a count of 0 writes no group data at all.
			int groupCount = getParamInt(GroupCount, 0);
			dos.writeInt(groupCount);

			// i counts iterations while showGroupCount supplies the 1-based suffix. For the first
			// group the keys are "groupId1", "groupIconUrl1" and "roomCount1".
			for (int i = 0,showGroupCount=1; i < groupCount; ++i,++showGroupCount) {
				int groupId = getParamInt(GroupId+showGroupCount, 0);
				dos.writeInt(groupId);
				
				String groupIconUrl = getParam(GroupIconUrl+showGroupCount, "");
				dos.writeUTF(groupIconUrl);
				
				int roomCount = getParamInt(RoomCount+showGroupCount, 0);
				dos.writeInt(roomCount);
				
				// Room keys append the group number and then the room number as text. For group 1,
				// room 2, the key is "roomId" + "1" + "2", which gives "roomId12".
				for(int j=0,showRoomCount=1;j<roomCount;++j,++showRoomCount){
					int roomId = getParamInt(RoomId + showGroupCount+showRoomCount, 0);
					dos.writeInt(roomId);
					
					// diFen, moneyBei and basemingBei default to 1, while the other room ints
					// default to 0.
					int xoDiFen = getParamInt(XoDiFen + showGroupCount+showRoomCount, 1);
					dos.writeInt(xoDiFen);
					
					int xoMoneyBei = getParamInt(XoMoneyBei + showGroupCount+showRoomCount, 1);
					dos.writeInt(xoMoneyBei);
					
					//入场金币
					int minMoney = getParamInt(MinMoney + showGroupCount+showRoomCount, 0);
					dos.writeInt(minMoney);
					
					//最大金币
					int maxMoney = getParamInt(MaxMoney + showGroupCount+showRoomCount, 0);
					dos.writeInt(maxMoney);
					
					// The room block order is roomId, xoDiFen, xoMoneyBei, minMoney, maxMoney,
					// topWinLose, taiFei, isCanMingPai, mingBeiList, basemingBei, isNoteCard,
					// iPType, memo, ip and ipUrl. A reader must consume it in exactly this order.
					int topWinLose = getParamInt(TopWinLose + showGroupCount+showRoomCount, 0);
					dos.writeInt(topWinLose);
					
					int taiFei = getParamInt(TaiFei + showGroupCount+showRoomCount, 0);
					dos.writeInt(taiFei);
					
					int isCanMingPai = getParamInt(IsCanMingPai + showGroupCount+showRoomCount, 0);
					dos.writeInt(isCanMingPai);
					
					// Each string is written with writeUTF, which adds a 2-byte length and throws
					// once the encoded text exceeds 65535 bytes. That exception is caught below
					// and the partial output is returned.
					String mingBeiList = getParam(MingBeiList + showGroupCount+showRoomCount, "");
					dos.writeUTF(mingBeiList);
					
					int basemingBei = getParamInt(BaseMingBei + showGroupCount+showRoomCount, 1);
					dos.writeInt(basemingBei);
					
					int isNoteCard = getParamInt(IsNoteCard + showGroupCount+showRoomCount, 0);
					dos.writeInt(isNoteCard);
					
					int iPType = getParamInt(IPType + showGroupCount+showRoomCount, 0);
					dos.writeInt(iPType);
					
					String memo = getParam(Memo + showGroupCount+showRoomCount, "");
					dos.writeUTF(memo);
					
					String ip = getParam(IP + showGroupCount+showRoomCount, "");
					dos.writeUTF(ip);
					
					String ipUrl = getParam(IpUrl + showGroupCount+showRoomCount, "");
					dos.writeUTF(ipUrl);
				}
			}
			// m_id_n comes once, after all groups, not inside each group.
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
		new DataInputStream(bais);
		return true;
	}
}
