/*
 * Packs several Message objects into one payload. Callers add messages with addMessage, and encode
 * writes the group's action and version followed by each child's own encode output.
 */
package single_server.protocol.impl;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import single_server.protocol.Message;
import single_server.protocol.MsgCommand;

public class MessageGroup extends Message{
	/**
	 * This is a public, mutable list with insertion order kept. getMsgVec returns this same
	 * object, not a copy.
	 */
	public Vector<Message> vec=new Vector<Message>();
	public MessageGroup()
	{
		super(MsgCommand.COMMAND_Group);
	}
	/**
	 * 添加一个消息到集合中
	 */
	public void  addMessage(Message msg)
	{
		vec.add(msg);
	}
	@Override
	public byte[] encode() {
		byte[] bytes = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			dos.writeInt(getAction());
			dos.writeInt(version);
			// No count is written. Each child is framed only by a 4-byte length, so a reader keeps
			// reading frames until the bytes run out. Example: children of 12 and 16 bytes give
			// 8+4+12+4+16 = 44 bytes.
			for(int i=0;i<vec.size();++i)
			{
				byte[] tmp=vec.elementAt(i).encode();
				dos.writeInt(tmp.length);
				dos.write(tmp);
			}
			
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
		
		return false;
	}
	/**
	 * 得到消息的list
	 */
	public Vector<Message> getMsgVec()
	{
		return vec;
	}

}
