/*
 * Builds the wire bytes for the command passed to Message. It writes the action and version ints,
 * then an ok flag, then either an error string or a message string plus the idx int, and then
 * m_id_n. All values are read from the parameters held by Message.
 */
package single_server.protocol.impl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import single_server.protocol.Message;
import single_server.protocol.MsgCommand;

public class MessageGameReady extends Message {
	public static final String Idx = "idx";
	public MessageGameReady() {
		super(MsgCommand.COMMAND_PlayerPrepare);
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

			// ok picks the layout. A value of 0, which is also the default when unset, writes only
			// an error string. Any other value writes the msg string and the idx int, so a reader
			// must read ok before the rest.
			int ok = getParamInt("ok", 0);
			dos.writeInt(ok);

			// Example: with ok=1, msg "abc" and idx 2, the output is 12 header bytes, 5 for
			// writeUTF (a 2-byte length plus 3), 4 for idx and 4 for m_id_n, which makes 25 bytes.
			if (ok == 0) {
				String error = getParam("error", "\ufffd\ufffd\u02bc\u02a7\ufffd\ufffd");
				dos.writeUTF(error);
			}else{
				String msg = getParam("msg", "\ufffd\u0234\ufffd\ufffd");
				dos.writeUTF(msg);
				int idx = getParamInt(Idx, -1);
				dos.writeInt(idx);
			}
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
