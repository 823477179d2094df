package com.tortezo.qykf.model.net.base;

/**
 * The reply envelope of the other version's API: result is 1 when the call succeeded, sucess (the
 * wire's spelling) says the same, and resultDesc carries the server's message.
 */
public class BaseBean {

    private int result;
    private String resultDesc;
    private boolean sucess;

    public int getResult() {
        return result;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public boolean isSucess() {
        return sucess;
    }
}
