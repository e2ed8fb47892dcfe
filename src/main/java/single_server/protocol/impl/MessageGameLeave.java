/*
 * Serializes the reply to a player leaving. encode writes action and version, then an ok int. ok 0
 * adds only an error string, while any other value adds a message string, Idx, IsGaming and Type.
 * Both layouts end with the serial number. decode reads nothing and returns true.
 */
package single_server.protocol.impl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import single_server.protocol.Message;
import single_server.protocol.MsgCommand;

public class MessageGameLeave extends Message {
	
	public MessageGameLeave() {
		super(MsgCommand.COMMAND_PlayerLeave);
		this.version=1;
	}
	public static final String Idx	=	 "idx";
	public static final String Type = "type";
	public static final String IsGaming = "isGaming";//是否正在进行牌局
	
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
			// Example: ok 0 gives a body of ok, error string and serial; ok 1 gives ok, msg
			// string, three ints and serial.
			if(c==0)
			{
				String s=getParam("error","\ufffd\ubfea\u02a7\ufffd\ufffd");
				oDoS.writeUTF(s);
			}
			else
			{
				String s= getParam("msg", "\ufffd\ufffd\ufffd\u0634\ufffd\ufffd\ufffd");
				oDoS.writeUTF(s);
				// Unset Idx and Type go out as -1, and IsGaming as 0.
				c= getParamInt(Idx, -1);
				oDoS.writeInt(c);	
				c= getParamInt(IsGaming, 0);
				oDoS.writeInt(c);	
				c= getParamInt(Type, -1);
				oDoS.writeInt(c);	
			}
			
			//序列号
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
		// 这个协议是不解码的
		try{
			// The bytes are never read; closing byte-array streams has no effect.
			input.close();
		}catch (Exception e) {}
		try{
			bais.close();
		}catch (Exception e) {}
		// return
		return true;	
	}

}
