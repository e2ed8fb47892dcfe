/*
 * Queues messages from the client side and processes them on its own thread. onReceive parses text
 * shaped like "N&key=value&key=value" into a Message that MsgFactory builds from the leading
 * number N. It attaches the local player from GameClient and appends the result to a queue. run
 * polls that queue while GameServer.start is true and hands each entry to DoMessage. Replies go
 * out through sendMsg to the ServerOutPort remembered from the first onReceive call.
 */
package single_server;

import android.util.Log;

import java.util.Vector;

import single_server.module.client.Client;
import single_server.protocol.Message;
import single_server.protocol.MsgBag;
import single_server.protocol.MsgCommand;
import single_server.protocol.MsgFactory;
import single_server.protocol.impl.MessageGroup;

public class GameMessageThread extends Thread {

    private static GameMessageThread instance = null;

    /**
     * Vector's methods are synchronized, so onReceive can append from the caller's thread while
     * run removes entries on this thread.
     */
    private Vector<MsgBag> receiveMessage = new Vector<MsgBag>();

    private static ServerOutPort outPort;

    private GameMessageThread(){

    }

    public static GameMessageThread getInstance(){
        if(instance == null){
            instance = new GameMessageThread();
        }
        return instance;
    }


    @Override
    public void run(){
        Thread t = Thread.currentThread();
        Log.i("threadId",""+t.getId());
        // Loops without sleeping; setting GameServer.start to false is what ends this thread.
        while(GameServer.start){
            if(!receiveMessage.isEmpty()){
                MsgBag msgBag = receiveMessage.remove(0);
                DoMessage.doMessage(msgBag.message,msgBag.client);
            }
        }
    }

    public void sendMsg(Message message){
        // action 100 is a group of messages sent one by one
        if(message.getAction() == MsgCommand.COMMAND_Group){
            MessageGroup group = (MessageGroup)message;
            for(int i=0;i<group.vec.size();i++){
                if(outPort != null)
                    outPort.doSendMessage(group.vec.get(i).toString());
            }
        }else{
            if(outPort != null)
                outPort.doSendMessage(message.toString());
        }
    }

    public void onReceive(String msg,ServerOutPort callback){
        // Only the first callback is kept; later ones are ignored until clear resets outPort.
        if(outPort==null){
            outPort = callback;
        }
        if(msg != null){
            String [] msgs = msg.split("&");
            if(msgs!=null&&msgs.length!=0){
                int msgType = -1;
                try{
                    // A non-numeric first part leaves msgType at -1, and the whole message is
                    // discarded.
                    msgType = Integer.parseInt(msgs[0]);
                }catch(Exception e){

                }
                if(msgType != -1){
                    Message res = MsgFactory.createMessage(msgType);
                    if(res != null){
                        for(int i=1;i<msgs.length;i++){
                            String[] param = msgs[i].split("=");
                            // A part with no '=' or with several, such as "a=b=c", is dropped.
                            if(param.length==2){
                                String key = param[0];
                                String value = param[1];
                                res.addParam(key, value);
                            }
                        }
                        MsgBag msgBag = new MsgBag(res, GameClient.getInstance().client);
                        receiveMessage.add(msgBag);
                        Log.i("SingleGameMsg","收到客户端发来的消息："+res.toString());
                    }
                }
            }
        }


    }

    public void clear(){
        receiveMessage.clear();
        outPort = null;
        // Only the reference is dropped. The running thread stops through GameServer.start, and
        // the next getInstance builds a new, unstarted thread.
        instance = null;
    }

}
