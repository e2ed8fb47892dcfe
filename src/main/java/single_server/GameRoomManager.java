/*
 * Lazily created singleton that owns the single game room. The room is built along with the
 * manager, init rebuilds it only after a clear, and clear drops both the room and the singleton.
 */
package single_server;

import single_server.module.room.GameRoom;

public class GameRoomManager {

    public GameRoom room = new GameRoom();
    private static GameRoomManager instance = null;

    private GameRoomManager(){

    }

    public static GameRoomManager getInstance(){
        if(instance == null){
            instance = new GameRoomManager();
        }
        return instance;
    }


    public void init(){
        if(room == null){
            room = new GameRoom();
        }
    }


    public void clear(){
        room = null;
        instance = null;
    }
}
