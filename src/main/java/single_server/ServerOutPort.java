/*
 * Base class for the channel carrying text to and from the local server. Constructing one starts
 * the server, incoming text goes to GameMessageThread, and subclasses implement the sending.
 */
package single_server;

public abstract class ServerOutPort {

    public ServerOutPort(){
        init();
    }

    public abstract void doSendMessage(String msg);

    public void init(){
        GameServer.getInstance();
    }

    public void doReceiveMessage(String msg,ServerOutPort callback){
        GameMessageThread.getInstance().onReceive(msg, callback);
    }

    public void closeServer(){
        GameServer.getInstance().stop();
    }

}
