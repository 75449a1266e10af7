/*
 * Holds the token data from a login. toString serializes every field to JSON with Gson, tokens
 * included.
 */
package org.zenvevex.belrotro.model;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

public class LoginUserModel {
    public String accessToken;
    public String refreshToken;
    public String tokenType;
    public long expiresIn;
    public String detail;
    public boolean isTempUser;

    /**
     * Every value is stored as given, with no checks, so null tokens stay null.
     */
    public LoginUserModel(String accessToken, String refreshToken, String tokenType, long expiresIn, String detail, boolean isTempUser){
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.tokenType = tokenType;
        this.expiresIn = expiresIn;
        this.detail = detail;
        this.isTempUser = isTempUser;
    }

    @NonNull
    @Override
    public String toString() {
        try {
            return new Gson().toJson(this);
        }catch (Exception e){
            return "Parameters of LoginUserModel is invalid";
        }
    }
}
