/*
 * Maps a command id from MsgCommand to a new instance of the matching message class, and builds a
 * fresh object on every call. Seventeen ids are handled: group, heartbeat, room, speed-dates and
 * user-info commands, plus the 600-range table commands from COMMAND_StartGame through
 * COMMAND_Double that have a class here. Any other id, including defined ones such as
 * COMMAND_Login, returns null, so callers must check the result before use.
 */
package single_server.protocol;

import single_server.protocol.impl.MessageCallLandlord;
import single_server.protocol.impl.MessageCallScore;
import single_server.protocol.impl.MessageChuPai;
import single_server.protocol.impl.MessageEnterRoom;
import single_server.protocol.impl.MessageGameDouble;
import single_server.protocol.impl.MessageGameInfo;
import single_server.protocol.impl.MessageGameLeave;
import single_server.protocol.impl.MessageGameReady;
import single_server.protocol.impl.MessageGroup;
import single_server.protocol.impl.MessageHeartbeat;
import single_server.protocol.impl.MessageMingPai;
import single_server.protocol.impl.MessageRobLandlord;
import single_server.protocol.impl.MessageRoomInfo;
import single_server.protocol.impl.MessageSpeedDates;
import single_server.protocol.impl.MessageStartGame;
import single_server.protocol.impl.MessageUpdateUserBaseInfo;
import single_server.protocol.impl.MessageUserInfo;

/**
 * 消息工厂,根据传入的type生成对应的消息
 *
 * @see Message
 */
public class MsgFactory {

    /**
     * Unhandled ids fall through to default and return null. 102 (COMMAND_Login) matches no case,
     * while 604 yields a MessageGameReady.
     */
    public static Message createMessage(int type) {
        Message msg = null;
        switch (type) {
            case MsgCommand.COMMAND_Group:
                msg = new MessageGroup();
                break;
            case MsgCommand.COMMAND_Heartbeat:
                msg = new MessageHeartbeat();
                break;
            case MsgCommand.COMMAND_RoomInfo:
                msg = new MessageRoomInfo();
                break;
            case MsgCommand.COMMAND_EnterRoom:
                msg = new MessageEnterRoom();
                break;
            case MsgCommand.COMMAND_SpeedDates:
                msg = new MessageSpeedDates();
                break;
            case MsgCommand.COMMAND_UpdateUserBaseInfo:
                msg = new MessageUpdateUserBaseInfo();
                break;
            // COMMAND_UserInfo is 131, outside the 100–110 run handled above.
            case MsgCommand.COMMAND_UserInfo:
                msg = new MessageUserInfo();
                break;
            case MsgCommand.COMMAND_Call_Score:
                msg = new MessageCallScore();
                break;
            case MsgCommand.COMMAND_Call_Landlord:
                msg = new MessageCallLandlord();
                break;
            case MsgCommand.COMMAND_Rob_Landlord:
                msg = new MessageRobLandlord();
                break;
            case MsgCommand.COMMAND_ChuPai:
                msg = new MessageChuPai();
                break;
            case MsgCommand.COMMAND_GameInfo:
                msg = new MessageGameInfo();
                break;
            case MsgCommand.COMMAND_StartGame:
                msg = new MessageStartGame();
                break;
            // Class names do not always mirror constant names: PlayerPrepare builds
            // MessageGameReady, Double builds MessageGameDouble, and PlayerLeave builds
            // MessageGameLeave.
            case MsgCommand.COMMAND_PlayerPrepare:
                msg = new MessageGameReady();
                break;
            case MsgCommand.COMMAND_MingPai:
                msg = new MessageMingPai();
                break;
            case MsgCommand.COMMAND_Double:
                msg = new MessageGameDouble();
                break;
            case MsgCommand.COMMAND_PlayerLeave:
                msg = new MessageGameLeave();
                break;
            default:
                break;
        }
        return msg;
    }
}
