/*
 * Carries a single index counter in both directions. encode writes action, version, index and
 * m_id_n as four big-endian ints, always 16 bytes. decode expects only the index int at the very
 * start of the array it is given, with no action or version in front of it.
 */
package single_server.protocol.impl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import single_server.protocol.Message;
import single_server.protocol.MsgCommand;

public class MessageHeartbeat extends Message{
	public static final String Index = "index";
	public MessageHeartbeat() {
		super(MsgCommand.COMMAND_Heartbeat);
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

			// index defaults to 0 and m_id_n defaults to -1 when the parameter is absent.
			int index = getParamInt(Index, 0);
			dos.writeInt(index);

			int m_id_n = getParamInt("m_id_n", -1);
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
			// readInt needs four bytes. A shorter array throws, which prints the error and returns
			// false after the finally block closes both streams. On success the index is stored as
			// a decimal string under Index.
			int index = dis.readInt();
			addParam(Index, index + "");
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				dis.close();
			} catch (Exception e) {
			}
			try {
				bais.close();
			} catch (Exception e) {
			}
		}
		return true;
	}
}
