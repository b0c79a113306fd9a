package com.velvetix.barcodereader.model;

/**
 * The server's reply wrapper {success, message, data}; each reply model adds its own data.
 */
public class BaseModel {
    boolean success;
    String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
