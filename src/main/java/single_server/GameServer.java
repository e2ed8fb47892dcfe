/*
 * Starts and stops the local single-player game server. The first getInstance, or any later call
 * while start is false, sets start and initialises the timer, players, AI pool and room before
 * starting the message thread. stop clears start, cancels the timer and discards every singleton,
 * so the next start rebuilds them.
 */
package single_server;

import android.util.Log;

public class GameServer {
	private static GameServer instance = null;
	public static boolean start = false;
	
	private GameServer(){
		initGameData();
	}
	
	public void initGameData(){
		Log.i("SingleGameMsg", "initGameData:"+start);
		if(!start){
			start = true;
			GameTimer.getInstance().init();
			GameClient.getInstance().init();
			GameAIClient.getInstance().init();
			GameRoomManager.getInstance().init();
			GameMessageThread.getInstance().start();
		}
	}
	
	public static GameServer getInstance(){
		
		if(instance == null){
			instance = new GameServer();
		}
		if(!start) instance.initGameData();
		return instance;
	}

	
	
	public void stop(){
		start = false;
		GameTimer.getInstance().aSecondTimer.cancel();
		GameTimer.getInstance().clear();
		GameClient.getInstance().clear();
		GameAIClient.getInstance().clear();
		GameRoomManager.getInstance().clear();
		GameMessageThread.getInstance().clear();
	}
}
