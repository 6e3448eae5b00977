/*
 * Carries one EventBus event: an int type code plus a generic data payload and three optional
 * extras. Each constructor fills a longer prefix of the fields and leaves the rest null. The
 * getters only read, so an event does not change after it is built.
 */
package com.hyphenate.easeui.config;

/**
 * EventBus 消息: type 为 HandlerCode 中的代码, data 为携带的数据;
 * content、pass、object 供个别代码使用(如 289: content 为对方 id, pass 为支付密码)。
 */
public class EventMessage<T> {

    private int type;
    private T data;
    private String content;
    private String pass;
    private Object object;

    public EventMessage(int type) {
        this.type = type;
    }

    public EventMessage(int type, T data) {
        this.type = type;
        this.data = data;
    }

    public EventMessage(int type, T data, String content, String pass) {
        this.type = type;
        this.data = data;
        this.content = content;
        this.pass = pass;
    }

    public EventMessage(int type, T data, String content, String pass, Object object) {
        this.type = type;
        this.data = data;
        this.content = content;
        this.pass = pass;
        this.object = object;
    }

    public int getType() {
        return type;
    }

    public T getData() {
        return data;
    }

    public String getContent() {
        return content;
    }

    public String getPass() {
        return pass;
    }

    public Object getObject() {
        return object;
    }

    @Override
    public String toString() {
        // pass and object are left out, so printing an event shows only type, data and content.
        return "EventMessage{type=" + type + ", data=" + data + ", content=" + content + "}";
    }
}
