/*
 * Routes each incoming message by its action code. Entering a room, leaving and getting ready go
 * to their own DoGame methods. Calling or robbing the landlord and playing cards all go to
 * DoGame.doMessage, and user info updates the local player through GameClient. Any other action is
 * ignored.
 */
package single_server;

import single_server.game.DoGame;
import single_server.module.client.Client;
import single_server.protocol.Message;
import single_server.protocol.MsgCommand;

public class DoMessage {

    public static void doMessage(Message message,Client client){
        switch(message.getAction()){

            case MsgCommand.COMMAND_EnterRoom:
                DoGame.doEnterRoom(message,client);
                break;
            case MsgCommand.COMMAND_PlayerLeave:
                DoGame.doLeave(client);

                break;
            case MsgCommand.COMMAND_PlayerPrepare:
                DoGame.doReady(client);
                break;
            case MsgCommand.COMMAND_Call_Landlord:
                DoGame.doMessage(message,client);
                break;
            case MsgCommand.COMMAND_Rob_Landlord:
                DoGame.doMessage(message,client);
                break;
            case MsgCommand.COMMAND_ChuPai:
                DoGame.doMessage(message,client);
                break;
            case MsgCommand.COMMAND_UserInfo:
                GameClient.getInstance().updateUserInfo(message);
                break;
        }
    }

}
