/*
 * Holds one message, the client it concerns and a delivery rule, and sends it only after delayTime
 * milliseconds have passed since addTime. sendDelayMessage is meant to be polled: it returns false
 * while the message is not yet due, and true once the due branch runs, even if no branch could
 * deliver because client is null.
 */
package single_server.protocol;

import com.jallatro.Log;

import single_server.module.client.Client;

public class DelayMessage {

    public Client client;
    public Message message;
    public long addTime;
    public boolean isSendClient;// 是否发送给client
    public boolean isSendTable;// 是否广播至table
    /**
     * Default wait of 500 ms, kept by the five-argument constructor; the six-argument constructor
     * replaces it.
     */
    public long delayTime = 500;

    public DelayMessage(Client client, Message message, long addTime, boolean isSendClient, boolean isSendTable) {
        this.client = client;
        this.message = message;
        this.addTime = addTime;
        this.isSendClient = isSendClient;
        this.isSendTable = isSendTable;

    }

    public DelayMessage(Client client, Message message, long addTime, boolean isSendClient, boolean isSendTable, long delayTime) {
        this.client = client;
        this.message = message;
        this.addTime = addTime;
        this.isSendClient = isSendClient;
        this.isSendTable = isSendTable;
        this.delayTime = delayTime;
    }

    public boolean sendDelayMessage() {
        boolean isSend = true;
        Log.i("AIMessage", "\ufffd\ufffd\ufffd\ufffd" + (client == null ? null : client.name) + "\ufffd\ufffd\ufffd\ufffd\u02b1\ufffd\ufffd\u03e2");
        // Elapsed-time check: addTime 1000 and a current time of 1499 give 499, which is less than
        // 500, so nothing is sent and the call returns false.
        if (System.currentTimeMillis() - addTime >= delayTime) {
            //发送消息给某个人不用广播给桌上其他玩家
            if (client != null && isSendClient) {
                client.sendMessage(message);
            } else if (client != null && client.gameTable != null) {
                // Reached only when isSendClient is false. Then isSendTable picks between
                // broadcasting through the table and passing client and message to the table's
                // process.
                if (isSendTable) {
                    client.gameTable.addMessageToListAll(message);
                } else {
                    client.gameTable.process(client, message);
                }
            }
        } else
            isSend = false;
        return isSend;
    }
}
