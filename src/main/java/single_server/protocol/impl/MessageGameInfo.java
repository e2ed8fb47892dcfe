/*
 * Serializes a player's game statistics for sending. encode writes action and version, then the
 * uid string and seven ints: the four CurGameTime values, CurWinningStreak, WinningStreak and
 * HighestMultiple. It ends with the serial number. Unset statistics go out as 0 and m_id_n as -1.
 * decode never reads the given bytes: it only wraps and closes the streams and returns true, so no
 * parameters come from incoming data.
 */
package single_server.protocol.impl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import single_server.protocol.Message;
import single_server.protocol.MsgCommand;

public class MessageGameInfo extends Message {

	public MessageGameInfo() {
		super(MsgCommand.COMMAND_GameInfo);
		this.version = 1;
	}
	
	public static final String CurGameTime_Total = "curGameTime_Total";
	public static final String CurGameTime_Win = "curGameTime_Win";
	public static final String CurGameTime_Break = "curGameTime_Break";
	public static final String CurGameTime_Ping = "curGameTime_Ping";
	
	public static final String CurWinningStreak = "curWinningStreak";
	public static final String WinningStreak = "winningStreak";
	public static final String HighestMultiple = "highestMultiple";
	
	
	@Override
	public byte[] encode() {
		
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream oDoS = new DataOutputStream(bytes);
		byte[] b = null;
		try {
			String tmp ; //当前正在使用的字符串
			oDoS.writeInt(getAction());//协议号
			oDoS.writeInt(version);//版本号
			//write body
			tmp= getParam("uid", "");
			// uid is the first body field and carries a two-byte length prefix, so an absent uid
			// still costs two bytes.
			oDoS.writeUTF(tmp);
			int v= getParamInt(CurGameTime_Total, 0);
			oDoS.writeInt(v);	
			v= getParamInt(CurGameTime_Win, 0);
			oDoS.writeInt(v);	
			
			v= getParamInt(CurGameTime_Break, 0);
			oDoS.writeInt(v);	
		
			v= getParamInt(CurGameTime_Ping, 0);
			oDoS.writeInt(v);	
			
			v= getParamInt(CurWinningStreak, 0);
			oDoS.writeInt(v);	
			
			v= getParamInt(WinningStreak, 0);
			oDoS.writeInt(v);	
			
			v= getParamInt(HighestMultiple, 0);
			oDoS.writeInt(v);	
			
			//序列号
			int m_id_n=getParamInt("m_id_n", -1);
			oDoS.writeInt(m_id_n);
				
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			// Taken in finally so whatever was written before an exception is still returned.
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
		//use stream to read
		ByteArrayInputStream bais = new ByteArrayInputStream(b);
		DataInputStream input = new DataInputStream(bais);		
		//这个协议是不解码的
		try{
			// Closing byte-array streams has no effect, so this decode leaves the parameter map as
			// it was.
			input.close();
		}catch (Exception e) {}
		try{
			bais.close();
		}catch (Exception e) {}
		// return
		return true;	
	}
}
