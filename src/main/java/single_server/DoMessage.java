package single_server;

import single_server.game.DoGame;
import single_server.module.client.Client;
import single_server.protocol.Message;

public class DoMessage {

    /**
     * Dispatches on the action code, and codes not listed are ignored. 607, 608 and 609 share one
     * handler.
     */
    public static void doMessage(Message message,Client client){
        switch(message.getAction()){

            case 108:
                DoGame.doEnterRoom(message,client);
                break;
            case 603:
                DoGame.doLeave(client);

                break;
            case 604:
                DoGame.doReady(client);
                break;
            case 607:
                DoGame.doMessage(message,client);
                break;
            case 608:
                DoGame.doMessage(message,client);
                break;
            case 609:
                DoGame.doMessage(message,client);
                break;
            // Updates the local player's profile rather than room state.
            case 131:
                GameClient.getInstance().updateUserInfo(message);
                break;
        }
    }

}
