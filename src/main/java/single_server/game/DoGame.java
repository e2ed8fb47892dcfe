/*
 * Static handlers shared by games for entering the room, getting ready, leaving and routing game
 * messages. Each reads the client's gameRoom, its gameTable and that table's gameInstance state,
 * then replies with protocol messages whose ok, idx, type and isGaming params carry the outcome.
 * doReady starts play: once three clients at a finished table report hasPrepared, it calls
 * newGame.
 */
package single_server.game;

import single_server.GameRoomManager;
import single_server.module.client.Client;
import single_server.module.room.GameRoom;
import single_server.module.table.Chair;
import single_server.protocol.Message;
import single_server.protocol.impl.MessageEnterRoom;
import single_server.protocol.impl.MessageGameLeave;
import single_server.protocol.impl.MessageGameReady;

/**
 * Game中相同代码抽出
 */
public class DoGame {
    // 离开类型：0系统离开，1玩家自主离开
    public static final int LeaveType_Sys = 0;
    public static final int LeaveType_Man = 1;

    // 游戏状态: 0 小局结束，1 游戏中
    public static final int GameEnd = 0;
    public static final int Gaming = 1;

    /**
     * 进入房间
     */
    public static void doEnterRoom(Message message, Client client) {
        MessageEnterRoom msg = new MessageEnterRoom();

        // When GameRoomManager has no room, the client only gets ok 0 and roomid -1.
        GameRoom room = GameRoomManager.getInstance().room;
        if (room == null) {// 游戏房间为null
            msg.addParam("ok", "0");
            msg.addParam("error", "\ufffd\u02f7\ufffd\ufffd\ufffd\ufffd\ucce3\ufffd\ufffd");
            msg.addParam("roomid", "-1");
            client.sendMessage(msg);
            return;
        }

        room.enterClient(client);
        room.speedDatesAI(client);
    }

    /**
     * 准备按钮
     *
     * @param client
     */
    public static void doReady(Client client) {
        // Returns without any reply when there is no client or no room.
        if (client == null || client.gameRoom == null) {
            return;
        }
        MessageGameReady msg = new MessageGameReady();
        // 游戏桌为null
        if (client.gameTable == null) {
            msg.addParam("ok", "1");
            msg.addParam("msg", "\ufffd\u0234\ufffd\ufffd");
            client.sendMessage(msg);
            client.gameRoom.speedDatesAI(client);
            return;
        }

        // 请求准备时是在结算桌面上，可请求
        if (client.gameTable.gameInstance.CurGameState == AbstractGame.STAGE_END) {
            int idex = client.gameTable.getClientIdx(client);
            Chair chair = client.gameTable.getChairByClient(client);

            msg.addParam("ok", "1");
            msg.addParam("msg", "\ufffd\u0234\ufffd\ufffd");
            msg.addParam("idx", idex+"");
            // 开始游戏
            if (client.gameTable != null && client.gameTable.getClientCount() == 3) {
                chair.prepare();
                client.gameTable.addMessageToListAll(msg);

                int count = 0;
                for (int i = 0; i < client.gameTable.clientList.length; i++) {
                    if (client.gameTable.clientList[i].hasPrepared) {
                        count ++;
                    }
                }
                // newGame runs only when exactly three clientList entries report hasPrepared, so
                // the last one to get ready triggers it.
                if (count == 3) {
                    client.gameTable.gameInstance.newGame();
                }
                return;
            } else {
                client.sendMessage(msg);
                client.gameRoom.speedDatesAI(client);
            }
        }
    }

    /**
     * 离开房间，退出游戏
     *
     * @param client
     */
    public static void doLeave(Client client) {
        if (client == null) {
            return;
        }

        // Without a table the reply carries idx -1 and isGaming 0.
        if (client.gameTable == null) { //无桌子，直接离开
            MessageGameLeave msg = new MessageGameLeave();
            msg.addParam("ok", "1");
            msg.addParam("msg", "\ufffd\ufffd\ufffd\u0634\ufffd\ufffd\ufffd\u0279\ufffd");
            msg.addParam("idx", "-1");
            msg.addParam("isGaming", "0");
            msg.addParam("type", LeaveType_Man+"");
            client.sendMessage(msg);
            return;
        }

        // isGaming is GameEnd only at STAGE_END; every other state, score calling included, counts
        // as Gaming.
        if (client.gameTable.gameInstance.CurGameState == AbstractGame.STAGE_END) {// 游戏已经结束
            client.sendMessage(sendLeaveMsg(client, LeaveType_Man, GameEnd));
        } else {// 游戏没有结束
            client.sendMessage(sendLeaveMsg(client, LeaveType_Man, Gaming));
        }

    }

    /**
     * 装填离开消息
     *
     * @param client
     * @param type
     *            离开类型
     * @param isGaming
     *            是否游戏中
     * @return 离开消息
     */
    public static Message sendLeaveMsg(Client client, int type, int isGaming) {
        // Builds the leave message without sending it; idx, the seat index, is left out when the
        // client has no table.
        MessageGameLeave msg = new MessageGameLeave();
        msg.addParam("ok", "1");
        msg.addParam("msg", "\ufffd\ufffd\ufffd\u0633\u0279\ufffd");

        msg.addParam("type", type + "");

        if (client.gameTable != null)
            msg.addParam("idx", client.gameTable.getClientIdx(client) + "");

        msg.addParam("isGaming", isGaming + "");

        return msg;
    }

    /**
     * *************** 通用游戏代码
     */

    /**
     * 根据消息处理数据
     *
     * @param message
     * @param client
     */
    public static void doMessage(Message message, Client client) {
        // Messages from a client without a table are dropped.
        if (client.gameTable != null)
            client.gameTable.process(client, message);
    }

}
