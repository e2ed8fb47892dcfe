/*
 * Holds the local human player in a lazily created singleton. init replaces the player with a
 * fresh Client. updateUserInfo creates the player if missing, then overwrites money, name, sex,
 * head image, play count and the new-player flag from the message. clear drops both the player and
 * the singleton.
 */
package single_server;

import single_server.module.client.Client;
import single_server.protocol.Message;

public class GameClient {

    public Client client;
    private static GameClient instance = null;

    private GameClient(){

    }

    public static GameClient getInstance(){
        if(instance == null){
            instance = new GameClient();
        }
        return instance;
    }

    public void init(){
        client = new Client("20140000","自己",1,"1");
    }

    public void updateUserInfo(Message msg){
        if(client == null)
            init();
        int money = msg.getParamInt("money",0);
        String name = msg.getParam("name","");
        int newPlayer = msg.getParamInt("newPlayer",0);
        int matchNum = msg.getParamInt("playNum",0);
        int sex = msg.getParamInt("sex",0);
        String logoUrl = msg.getParam("userHead","");
        client.gold = money;
        client.name = name;
        client.sex = sex;
        client.userHead = logoUrl;
        // Only the value 1 marks a new player; any other value gives false.
        client.isNewPlayer = newPlayer==1?true:false;
        client.playNum = matchNum;
    }

    public void clear(){
        client = null;
        instance = null;
    }


}
