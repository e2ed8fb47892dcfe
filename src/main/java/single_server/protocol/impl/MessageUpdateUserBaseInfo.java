/*
 * Carries a change to one field of a user's profile. encode writes action and version, then a
 * status int: 0 is followed by an error string, and anything else by the uid, a type code, that
 * type's value and a message string, with a trailing int last. decode reads a type code and the
 * matching value back into params for head, name and sex.
 */
package single_server.protocol.impl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import single_server.protocol.Message;
import single_server.protocol.MsgCommand;

public class MessageUpdateUserBaseInfo extends Message{
	
	public MessageUpdateUserBaseInfo()
	{
		super(MsgCommand.COMMAND_UpdateUserBaseInfo);
		this.version = 1;
	}
	
	public static final String Name			  = "name";
	public static final String Sex	          = "";
	public static final String Gold	          = "gold";
	public static final String UserHead       = "userHead";	
	public static final String LevelName      = "levelName";	
	public static final String Level	      = "level";
	public static final String Type           = "type";
	public static final String Diamond        = "diamond";
	public static final String Ticket         = "ticket";
	public static final String Score          = "score";
	public static final String TempTicket     = "tempTicket";
	public static final String MatchTicket    = "matchTicket";
	
	/**
	 * Type codes select which single value follows the type int on the wire; they match the case
	 * labels in both encode and decode.
	 */
	public static final int Type_Head     = 0;
	public static final int Type_Name     = 1;
	public static final int Type_Sex      = 2;
	public static final int Type_LevelName      = 3;
	public static final int Type_Gold     = 4;
	public static final int Type_Diamond     = 5;
	public static final int Type_Ticket = 6;
	public static final int Type_Score = 7;
	public static final int Type_TempTicket = 8;
	public static final int Type_MatchTicket = 9;
	
	@Override
	public byte[] encode() 
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		byte[] body = null;
		try{
			dos.writeInt(getAction());
			dos.writeInt(this.version);
			// A status of 0 selects the error layout, so a reader must branch on this int before
			// it knows what follows.
			int ok = getParamInt("", 0);
			dos.writeInt(ok);
			if (ok==0)
			{
				String error = getParam("error", "");
				dos.writeUTF(error);
			}
			else
			{
				String uid = getParam("uid", "");
				dos.writeUTF(uid);
				int type = getParamInt("type", 0);
				dos.writeInt(type);
				// Type 3 is the only case writing two values, the level name string then the level
				// int; a type with no case, such as 12, writes nothing between the type and the
				// msg string.
				switch(type)
				{
				case Type_Head:
					{
						String userHead = getParam("userHead", "");
						dos.writeUTF(userHead);
						break;
					}
				case Type_Name:
					{
						String name = getParam("name", "");
						dos.writeUTF(name);
						break;
					}
				case Type_Sex:
					{
						int sex = getParamInt("", 0);
						dos.writeInt(sex);
						break;
					}
				case Type_LevelName:
					{
						String levelName = getParam("levelName", "");
						dos.writeUTF(levelName);
						int level = getParamInt("level", 0);
						dos.writeInt(level);
						break;
					}
				case Type_Gold:
					{
						// For Type_Gold the full success body is action, version, status, uid UTF,
						// the int 4, gold, msg UTF, trailing int.
						int gold = getParamInt("gold", 0);
						dos.writeInt(gold);
						break;
					}
				case Type_Diamond:
					{
						int diamond = getParamInt("diamond", 0);
						dos.writeInt(diamond);
						break;
					}
				case Type_Ticket:
					{
						int ticket = getParamInt("ticket", 0);
						dos.writeInt(ticket);
						break;
					}
				case Type_Score:
					{
						int score = getParamInt("score", 0);
						dos.writeInt(score);
						break;
					}
				case Type_TempTicket:
					{
						int tempticket = getParamInt("tempTicket", 0);
						dos.writeInt(tempticket);
						break;
					}
				case Type_MatchTicket:
					{
						int matchticket = getParamInt("matchTicket", 0);
						dos.writeInt(matchticket);
						break;
					}
				}
				
				String msg = getParam("msg", "");
				dos.writeUTF(msg);
			}
			int endMarker = this.getParamInt("", -1);
			dos.writeInt(endMarker);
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
		// A null body throws from the ByteArrayInputStream constructor before the try, so it
		// escapes rather than returning false.
		ByteArrayInputStream bais = new ByteArrayInputStream(body);
		DataInputStream dis = new DataInputStream(bais);
		try{
			// Reading starts at the type int: this decoder expects no action, version or status in
			// front of it.
			int type = dis.readInt();
			// Values go into params as strings, the int turned to text by concatenation.
			this.addParam("type", ""+type);
			switch(type)
			{
			case Type_Head:
				{
					String userHead = dis.readUTF();
					this.addParam("userHead", userHead);
					break;
				}
			case Type_Name:
				{
					String name = dis.readUTF();
					this.addParam("name", name);
					break;
				}
			case Type_Sex:
				{
					int sex = dis.readInt();
					this.addParam("", ""+sex);
					break;
				}
			}
		}
		catch(Exception e){
			// A truncated body ends in EOFException here; params added before the failure stay
			// set.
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
