package com.velvetix.barcodereader.service;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Runs a server call; screens take it as a parameter so the caller chooses the runner.
 */
public interface IVelvetixServer {
    <T> void request(Call<T> call, Callback<T> callback);
}
