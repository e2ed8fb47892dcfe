package single_server.ai_manager.data;

import java.util.Vector;

/**
 * 斗者集合
 * 
 *
 */
public class AssemblyData {
	/**
	 * One grouping of a hand into HandData entries, with its hand count.
	 */
	public Vector<HandData> cards; //手中的牌
	public int hands; //手数
	public int cost; //价值（有多少顺或者三个带牌）
}
