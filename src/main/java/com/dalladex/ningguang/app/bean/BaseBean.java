/*
 * Generic response envelope with a status code, message, time string and typed payload; toString
 * prints each on its own line.
 */
package com.dalladex.ningguang.app.bean;

public class BaseBean<T> {

    public int code;
    public String time;
    public String msg;
    public T data;

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "code: " + code + "\n" +
                "msg: " + msg + "\n" +
                "time: " + time + "\n" +
                "data: " + data;
    }
}
