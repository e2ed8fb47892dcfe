/*
 * Holds a user's profile as params. decode reads name, sex, head, money, play count and new-player
 * flag in that fixed order. encode writes only the action and version ints.
 */
package single_server.protocol.impl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import single_server.protocol.Message;
import single_server.protocol.MsgCommand;

/**
 * 
 * 描述: 用户信息
 */
public class MessageUserInfo extends Message{
	
	public MessageUserInfo()
	{
		super(MsgCommand.COMMAND_UserInfo);
		this.version = 1;
	}
	
	public static final String Name			  = "name";
	public static final String Sex	          = "";
	public static final String UserHead       = "userHead";	
	public static final String NewPlayer      = "newPlayer";	
	public static final String PlayNum        = "playNum";	
	public static final String Money    	  = "money";
	
	@Override
	public byte[] encode() 
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		byte[] body = null;
		try{
			// The sent body is 8 bytes: the action int and the version int, both big-endian.
			dos.writeInt(getAction());
			dos.writeInt(this.version);
		}
		catch(Exception e){
			e.printStackTrace();
		}
		finally{
			try{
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
	
	//convert byte[] to class
	@Override
	public boolean decode(byte[] body) 
	{
		ByteArrayInputStream bais = new ByteArrayInputStream(body);
		DataInputStream dis = new DataInputStream(bais);
		// The wire order here, with play count before the new-player flag, differs from the
		// constant order above and must match the sender byte for byte.
		try{
			String name = dis.readUTF();
			// Each value is stored as text; for readUTF the leading two-byte length decides how
			// many bytes are consumed.
			this.addParam("name", ""+name);
			int sex = dis.readInt();
			this.addParam("", ""+sex);
			String head = dis.readUTF();
			this.addParam("userHead", ""+head);
			int money = dis.readInt();
			this.addParam("money", ""+money);
			int play = dis.readInt();
			this.addParam("playNum", ""+play);
			int newplayer = dis.readInt();
			this.addParam("newPlayer", ""+newplayer);
		}
		catch(Exception e){
			// Short input raises EOFException and returns false, keeping any params already added.
			e.printStackTrace();
			return false;
		}
		finally{
			try{
				dis.close();
			}
			catch(Exception e){}
			try{
				bais.close();
			}
			catch(Exception e){}
		}
		return true;
	}
}
