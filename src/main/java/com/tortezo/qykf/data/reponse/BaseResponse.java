/*
 * Gson-mapped envelope of a server reply, with tokens, status code, score and message, and a
 * payload whose type is set by D.
 */
package com.tortezo.qykf.data.reponse;

import com.google.gson.annotations.SerializedName;

public class BaseResponse<D> {

    @SerializedName("access_token")
    public String accessToken;

    @SerializedName("refresh_token")
    public String refreshToken;

    @SerializedName("code")
    public int code;

    @SerializedName("score")
    public String score;

    /**
     * Boxed, so it stays null when the reply omits the "sucess" key.
     */
    @SerializedName("sucess")
    public Boolean success;

    @SerializedName("resultDesc")
    public String msg;

    @SerializedName("paramBody")
    public D paramBody;
}
