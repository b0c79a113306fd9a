package com.velvetix.barcodereader.model;

/**
 * The login reply; stored whole in Hawk under "USER". data is null in an empty Login.
 */
public class Login extends BaseModel {
    Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        int id;
        String name;
        String access_token;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAccess_token() {
            return access_token;
        }
    }
}
