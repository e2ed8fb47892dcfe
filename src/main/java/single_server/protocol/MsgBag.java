/*
 * Pairs a Message with the Client it belongs to, both set by the constructor.
 */
package single_server.protocol;

import single_server.module.client.Client;

/**
 * @Description: 自己封装的消息包
 */
public class MsgBag {
    public Message message;
    public Client client;

    public MsgBag(Message message, Client client) {
        this.message = message;
        this.client = client;
    }
}
