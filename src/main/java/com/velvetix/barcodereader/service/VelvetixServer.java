/*
 * Runs each call asynchronously with enqueue, and Retrofit hands the reply or the failure to the
 * callback.
 */
package com.velvetix.barcodereader.service;

import retrofit2.Call;
import retrofit2.Callback;

public class VelvetixServer implements IVelvetixServer {

    @Override
    public <T> void request(Call<T> call, Callback<T> callback) {
        call.enqueue(callback);
    }
}
