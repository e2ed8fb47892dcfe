/*
 * Serializes a doubling message and parses the choice sent in. encode writes action and version,
 * then Idx, IsDouble and Finish, each defaulting to 0, and the serial number, defaulting to -1.
 * decode reads one int from the start of the bytes and stores it as IsDouble. That is the key
 * encode reads, so a decoded choice is echoed in the second body slot when the object is encoded.
 */
package single_server.protocol.impl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import single_server.protocol.Message;
import single_server.protocol.MsgCommand;

public class MessageGameDouble extends Message {

	public MessageGameDouble() {
		super(MsgCommand.COMMAND_Double);
		this.version = 1;
	}
	
	public static final String Idx = "idx";
	public static final String IsDouble = "isDouble";
	public static final String Finish = "finish";
	
	@Override
	public byte[] encode() {
		
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream oDoS = new DataOutputStream(bytes);
		byte[] b = null;
		try {
			oDoS.writeInt(getAction());//协议号
			oDoS.writeInt(version);//版本号
			int idx = getParamInt(Idx, 0);
			oDoS.writeInt(idx);

			int isDouble = getParamInt(IsDouble, 0);
			oDoS.writeInt(isDouble);

			int finish = getParamInt(Finish, 0);
			oDoS.writeInt(finish);
			
			//序列号
			int m_id_n=getParamInt("m_id_n", -1);
			oDoS.writeInt(m_id_n);
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			// Captured in finally so a partial buffer is still returned after a write failure.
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
		boolean bok = true;
		//use stream to read		
		ByteArrayInputStream bais = new ByteArrayInputStream(b);
		DataInputStream input = new DataInputStream(bais);		
		try{			
			//read body
			int cbStr_=input.readInt();
			addParam(IsDouble, String.valueOf(cbStr_));
			
		}catch (Exception e) {
			// Fewer than four bytes in b makes readInt throw, so this path reports false and no
			// parameter is added.
			bok = false;
			e.printStackTrace();
		}finally{
			try{
				input.close();
			}catch (Exception e) {}
			try{
				bais.close();
			}catch (Exception e) {}
		}
		// return
		return bok;	
	}

}
