/*
 * Base for protocol messages: a numeric command id plus two string-keyed parameter maps, read
 * through typed getters that fall back to a caller default. Subclasses supply encode and decode.
 * encodeStr wraps encode's bytes in Base64, and toString renders the id and params as a query-like
 * string. Values are always stored as strings, so numbers are parsed again on each read.
 */
package single_server.protocol;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import single_server.pub.Base64;

public abstract class Message {
    // 参数扩展,Map存储
    Map<String, String> params = new HashMap<String, String>();
    public static final String Pt = "pt";// 平台标识
    public static final String Uid = "uid";// 用户ID
    public static final String Error = "error";
    public static final String Ok = "ok";
    public static final String M_id_n = "m_id_n";
    public static final String Msg = "msg";
    public int version = 1;
    /**
     * Kept apart from params: only the Ext getters read it, and both toString and MessageExt's
     * encode ignore it.
     */
    Map<String, String> paramsExt = new HashMap<String, String>();
    private int messageId;

    public Message(int messageId) {
        this.messageId = messageId;
    }

    public int getAction() {
        return messageId;
    }

    /**
     * Changes the id that getAction returns, and so the first int that MessageExt.encode writes.
     */
    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    public String getParam(String key, String def) {
        String param = params.get(key);
        if (param != null)
            return param;
        return def;
    }

    /**
     * Trims the text before parsing. A missing key or unparsable text returns def: " 12 " gives
     * 12, while "1.5" gives def.
     */
    public int getParamInt(String key, int def) {
        String param = params.get(key);
        try {
            if (param != null)
                def = Integer.parseInt(param.trim());
        } catch (Exception e) {}
        return def;
    }

    /**
     * Returns a boxed Float under the same fallback rule as getParamInt, so a stored "abc" yields
     * def.
     */
    public Float getParamFloat(String key, float def) {
        String param = params.get(key);
        Float v;
        try {
            if (param == null)
                v = Float.valueOf(def);
            else
                v = Float.valueOf(Float.parseFloat(param.trim()));
        } catch (Exception e) {
            v = Float.valueOf(def);
        }
        return v;
    }

    public void addExtParam(String key, String value) {
        paramsExt.put(key, value);
    }

    public String getExtParam(String key, String def) {
        String param = paramsExt.get(key);
        if (param != null)
            return param;
        return def;
    }

    public int getExtParamInt(String key, int def) {
        String param = paramsExt.get(key);
        try {
            if (param != null)
                def = Integer.parseInt(param.trim());
        } catch (Exception e) {}
        return def;
    }

    public Float getExtParamFloat(String key, float def) {
        String param = paramsExt.get(key);
        Float v;
        try {
            if (param == null)
                v = Float.valueOf(def);
            else
                v = Float.valueOf(Float.parseFloat(param.trim()));
        } catch (Exception e) {
            v = Float.valueOf(def);
        }
        return v;
    }

    public abstract byte[] encode();

    public abstract boolean decode(byte[] data);

    public void test() {
    }

    @Override
    public String toString() {
        // Output looks like 606&score=3&seat=1. Because params is a HashMap, the order of the
        // pairs is not fixed.
        StringBuffer sb = new StringBuffer();
        Set<Map.Entry<String, String>> entrys = params.entrySet();
        Iterator<Map.Entry<String, String>> it = entrys.iterator();
        sb.append(messageId);
        while (it.hasNext()) {
            sb.append("&");
            Map.Entry<String, String> entry = it.next();
            sb.append(entry.getKey());
            sb.append("=");
            sb.append(entry.getValue());
        }
        return sb.toString();
    }

    /**
     * Exceptions from encode or from the Base64 conversion are printed and swallowed, and re keeps
     * its initial value.
     */
    public String encodeStr() {
        String re = "";
        try {
            byte[] data = encode();
            re = Base64.byteArrayToBase64(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return re;

    }
}
