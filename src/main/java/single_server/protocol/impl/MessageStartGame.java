/*
 * Builds the start-of-game packet. encode writes the action and version ints, then five int
 * settings, the hand and bottom-card strings, a player index and a trailing int, all big-endian.
 * Each value is read from the params held by the Message base.
 */
package single_server.protocol.impl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import single_server.protocol.Message;
import single_server.protocol.MsgCommand;

public class MessageStartGame extends Message{

	public MessageStartGame()
	{
		super(MsgCommand.COMMAND_StartGame);
		this.version = 1;
	}
	
	public static final String MyPos            = "myPos";
	public static final String ChuPaiMaxDelay   = "";
	public static final String JiaoPaiMaxDelay  = "";
	public static final String PassMaxDelay     = "passMaxDelay";
	public static final String XoMoneyBei  = "";
	public static final String PaiList  = "";
	public static final String DiPaiList  = "";
	public static final String JiaoPaiPlayerIdx = "";
	

	@Override
	public byte[] encode() 
	{
		// The finally block below takes the bytes even when a write throws, so a failed encode
		// returns the prefix written so far rather than null.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		byte[]body = null;
		try{
			//协议号
			dos.writeInt(this.getAction());
			//版本号
			dos.writeInt(this.version);
			// Each missing int param is requested with -1 as the default; with every param absent
			// and both strings empty the body is 4+4+20+2+2+4+4 = 40 bytes.
			int const_myPos = this.getParamInt(MyPos, -1);
			dos.writeInt(const_myPos);
			int const_chuPaiMaxDelay = this.getParamInt(ChuPaiMaxDelay, -1);
			dos.writeInt(const_chuPaiMaxDelay);
			int const_jiaoPaiMaxDelay = this.getParamInt(JiaoPaiMaxDelay, -1);
			dos.writeInt(const_jiaoPaiMaxDelay);
			int const_passMaxDelay = this.getParamInt(PassMaxDelay, -1);
			dos.writeInt(const_passMaxDelay);
			int const_mo_ney_bei = this.getParamInt(XoMoneyBei, -1);
			dos.writeInt(const_mo_ney_bei);
			
			// writeUTF writes a two-byte length before the modified UTF-8 bytes and throws
			// UTFDataFormatException past 65535 encoded bytes, which lands in the catch below.
			String paiList = this.getParam(PaiList, "");
			dos.writeUTF(paiList);
			String dipaiList = this.getParam(DiPaiList, "");
			dos.writeUTF(dipaiList);
			int const_jiaopaiPlayerIdx = this.getParamInt(JiaoPaiPlayerIdx, -1);
			dos.writeInt(const_jiaopaiPlayerIdx);
			int endMarker = this.getParamInt("", -1);
			dos.writeInt(endMarker);
		}
		catch(Exception e){
			e.printStackTrace();
		}
		finally{
			body = baos.toByteArray();
			try{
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
	
	@Override
	public boolean decode(byte[] body) 
	{
		ByteArrayInputStream bais = new ByteArrayInputStream(body);
		new DataInputStream(bais);
		return true;
	}
	
}
