/*
 * A Message whose wire layout follows a table of {name, type code, default} rows. encode writes
 * the command id as a 4-byte int, then one field per row in table order; decode reads the fields
 * back into params in the same order. Only Type_Int, Type_Float and Type_String rows produce or
 * consume bytes, and every other type code is skipped on both sides. Sender and receiver must
 * therefore use the same table.
 */
package single_server.protocol;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * 消息扩展
 */
public class MessageExt extends Message {

    public static final int Type_Byte = 0;

    public static final int Type_Short = 1;

    public static final int Type_Int = 2;

    public static final int Type_Long = 3;

    public static final int Type_Float = 4;

    public static final int Type_Double = 5;

    public static final int Type_Char = 6;

    public static final int Type_Boolean = 7;

    public static final int Type_String = 8;

    /**
     * Each row is {param name, type code as decimal text, default as text}. MsgCommand.Active is
     * one such table: {"index","2","0"} declares an int that defaults to 0.
     */
    public String[][] paramCfgs;

    /**
     * @param messageId
     * @param paramCfgs [0]参数名+[1]参数类型+[2]默认值
     */
    public MessageExt(int messageId, String[][] paramCfgs) {
        super(messageId);
        this.paramCfgs = paramCfgs;
    }

    /**
     * 目前只支持 Int、Float、String 类型参数
     */
    @Override
    public byte[] encode() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            // The id is written first, but decode starts at the first parameter, so the bytes
            // given to decode must begin after the id.
            dos.writeInt(this.getAction());
            for (String[] cfg : paramCfgs) {
                String param = cfg[0];
                String paramType = cfg[1];
                String deValue = cfg[2];
                switch (Integer.parseInt(paramType)) {
                    case Type_Byte:
                        break;
                    case Type_Short:
                        break;
                    case Type_Int:
                        // A missing or unparsable value falls back to the row default. An unset
                        // index with default "0" encodes as four zero bytes.
                        dos.writeInt(getParamInt(param, Integer.parseInt(deValue)));
                        break;
                    case Type_Long:
                        break;
                    case Type_Float:
                        dos.writeFloat(getParamFloat(param, Float.parseFloat(deValue)));
                        break;
                    case Type_Double:
                        break;
                    case Type_Char:
                        break;
                    case Type_Boolean:
                        break;
                    case Type_String:
                        // writeUTF writes a 2-byte length followed by modified UTF-8, which limits
                        // a value to 65535 encoded bytes.
                        dos.writeUTF(this.getParam(param, deValue));
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] data = baos.toByteArray();
        try {
            dos.close();
        } catch (Exception e) {
        }
        try {
            baos.close();
        } catch (Exception e) {
        }
        return data;
    }

    @Override
    public boolean decode(byte[] data) {
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);

        try {
            for (String[] cfg : paramCfgs) {
                String param = cfg[0];
                String paramType = cfg[1];
                switch (Integer.parseInt(paramType)) {
                    case Type_Byte:
                        break;
                    case Type_Short:
                        break;
                    case Type_Int:
                        // Numbers are stored back in their string form; a float read as 1.5
                        // becomes "1.5".
                        addParam(param, dis.readInt() + "");
                        break;
                    case Type_Long:
                        break;
                    case Type_Float:
                        addParam(param, dis.readFloat() + "");
                        break;
                    case Type_Double:
                        break;
                    case Type_Char:
                        break;
                    case Type_Boolean:
                        break;
                    case Type_String:
                        addParam(param, dis.readUTF());
                        break;
                    default:
                        break;
                }
            }
            // Returns true only when every row was read. Running out of bytes throws EOFException,
            // which leads to false.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            try {
                dis.close();
            } catch (Exception ex) {
            }
            try {
                bais.close();
            } catch (Exception ex) {
            }
            return false;
        }
    }

}
