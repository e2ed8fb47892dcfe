/*
 * Keeps a lazily created singleton pool of computer-controlled players. init appends six fixed AI
 * clients, and getAIClient removes and returns the first one, running init again to refill the
 * pool whenever it is empty. addAIClient puts only AI players back for reuse. clear empties the
 * pool and drops the singleton, so the next getInstance builds a fresh one.
 */
package single_server;

import java.util.Vector;

import single_server.gameAI.AiClient;
import single_server.module.client.Client;

public class GameAIClient {

    public Vector<Client> clients = new Vector<Client>();
    private static GameAIClient instance = null;

    private GameAIClient(){

    }

    public static GameAIClient getInstance(){
        if(instance == null){
            instance = new GameAIClient();
        }
        return instance;
    }

    public void init(){
        clients.add(new AiClient("20140001", "黄三", 1, "2", 30));
        clients.add(new AiClient("20140002", "王五", 1, "3", 30));
        clients.add(new AiClient("20140003", "张龙", 1, "4", 30));
        clients.add(new AiClient("20140004", "赵虎", 0, "5", 30));
        clients.add(new AiClient("20140005", "金莲", 0, "6", 30));
        clients.add(new AiClient("20140006", "翠花", 1, "7", 30));
    }

    public Client getAIClient(){

        if(clients.size()>0)
            return clients.remove(0);
        else{
            init();
            return clients.remove(0);
        }
    }

    public void addAIClient(Client client){
        if(client.isAI){
            clients.add(client);
        }
    }

    public void clear(){
        clients.clear();
        instance = null;
    }


}
