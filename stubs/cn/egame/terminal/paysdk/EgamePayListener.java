/*
 * Stand-in for the China Telecom Egame billing SDK's listener (cn.egame.terminal.paysdk).
 */
package cn.egame.terminal.paysdk;

import java.util.Map;

public interface EgamePayListener {
	void payCancel(Map map);

	void payFailed(Map map, int errorCode);

	void paySuccess(Map map);
}
