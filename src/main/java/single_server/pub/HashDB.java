/*
 * Keeps one process-wide key-value store in a static ConcurrentHashMap that every caller shares;
 * KeyFirstCharge is a ready-made key string. A null key or value makes put throw
 * NullPointerException.
 */
package single_server.pub;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 通过Map类来支持多线程安全的访问
 * 所有put获取用此类来进行
 *
 */
public class HashDB {
	public static String KeyFirstCharge = "fc";
	
	public static ConcurrentHashMap<String,Object> values = new ConcurrentHashMap<String,Object>();
	
	public static int getCount()
	{
		return values.size();
	}
	
	public static Object getValue(String key){		
		Object obj = values.get(key);
		return obj;
	}
	
	public static void putValue(String key, Object value)
	{
		values.put(key, value);
	}	
		
}
