/*
 * Encodes the room-entry reply and decodes the entry request. encode writes action and version,
 * then an ok int. When ok is 0 it adds the room id and an error string; otherwise it adds the
 * group id, room id, room name, XoDiFen, XoMoneyBei and a message string. Both layouts end with
 * the serial number. decode reads the room id, the changeip int and the uid string, and reads the
 * pt string only when version is above 1; the constructor sets version to 2.
 */
package single_server.protocol.impl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import single_server.protocol.Message;
import single_server.protocol.MsgCommand;

public class MessageEnterRoom extends Message {

	public static final String RoomId = "roomid";
	public static final String ChangeIP = "changeip";
	public static final String Pt =  "pt";
	
	public static final String GroupID = "groupId";
	public static final String RoomName = "roomName";
	public static final String XoDiFen = "xoDiFen";
	public static final String XoMoneyBei = "xoMoneyBei";//筹码 倍数
	
	public MessageEnterRoom(){
		super(MsgCommand.COMMAND_EnterRoom);
		this.version=2;
	}
		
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
			int c= getParamInt("ok", 0);
			oDoS.writeInt(c);
			
			// Only exactly 0 takes the failure layout; any other value, such as 1 or -1, takes the
			// success layout.
			if(c==0)
			{
				// On the failure path an unset room id goes out as -1; on the success path it
				// defaults to 0.
				c= getParamInt(RoomId, -1);
				oDoS.writeInt(c);				
				// The default text is written only when no error parameter was set.
				String s=getParam("error","\ufffd\ufffd\ufffd\ufffd\u02a7\ufffd\u0723\ufffd");
				oDoS.writeUTF(s);
			}else
			{
				c= getParamInt(GroupID, 0);
				oDoS.writeInt(c);	
				c= getParamInt(RoomId, 0);
				oDoS.writeInt(c);	
				String s= getParam(RoomName, "");
				oDoS.writeUTF(s);	
				c= getParamInt(XoDiFen, 0);
				oDoS.writeInt(c);	
				// Defaults to 1 rather than 0, unlike the other ints in this branch.
				c=getParamInt(XoMoneyBei, 1);
				oDoS.writeInt(c);	
				
				s= getParam("msg", "\ufffd\ufffd\ufffd\ufffd\u0279\ufffd\ufffd\ufffd");
				oDoS.writeUTF(s);
			}
			//add Serial Num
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
		ByteArrayInputStream bais = new ByteArrayInputStream(b);
		DataInputStream input = new DataInputStream(bais);		
		try{			
			//add roomid
			int roomid_=input.readInt();
			addParam(RoomId, String.valueOf(roomid_));
			//add changeip
			int function_=input.readInt();
			addParam(ChangeIP, String.valueOf(function_));
			String uid_=input.readUTF();
			// readUTF never returns null, so String.valueOf leaves the text as it is.
			addParam("uid", String.valueOf(uid_));
			// The check uses this object's own version field, not any value read from b.
			if(version>1)
			{
				String client_=input.readUTF();
				addParam("pt", String.valueOf(client_));
			}
		
		}catch (Exception e) {
			e.printStackTrace();
			return false;
		}finally{
			try{
				input.close();
			}catch (Exception e) {}
			try{
				bais.close();
			}catch (Exception e) {}
		}
		// return
		return true;
	}
}
