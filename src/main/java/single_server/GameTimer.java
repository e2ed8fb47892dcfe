/*
 * GameTimer is a singleton whose init starts a daemon Timer. Each tick reads the room from
 * GameRoomManager afresh, so a room that is set or cleared later is picked up.
 */
package single_server;

import java.util.Timer;
import java.util.TimerTask;

import single_server.module.room.GameRoom;

/**
 * The server's clock: while the server runs, aSecondTimer ticks once a second and drives the
 * room's timer event (timeouts and the delayed AI answers).
 */
public class GameTimer {

    public Timer aSecondTimer;
    private static GameTimer instance = null;

    private GameTimer(){

    }

    public static GameTimer getInstance(){
        if(instance == null){
            instance = new GameTimer();
        }
        return instance;
    }

    public void init(){
        // A daemon thread does not keep the JVM alive. Calling init again starts a second timer.
        aSecondTimer = new Timer("aSecondTimer", true);
        // The first tick comes after 1000 ms, then every 1000 ms with fixed delay, so a slow tick
        // pushes back the ticks after it.
        aSecondTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                GameRoom room = GameRoomManager.getInstance().room;
                // An exception would end the Timer's thread, so it is printed and the clock goes on.
                try {
                    if(room != null)
                        room.doTimerEvent();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1000, 1000);
    }

    public void clear(){
        // Only the singleton reference is dropped; aSecondTimer is left as it is.
        instance = null;
    }
}
