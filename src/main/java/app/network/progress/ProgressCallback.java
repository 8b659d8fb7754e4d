/*
 * Retrofit callback that sends 2xx responses to onSuccess and turns any other status into
 * onFailure carrying the response message. onProgress is an empty hook that subclasses override to
 * receive upload progress.
 */
package app.network.progress;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 网络请求的回调
 */

public abstract class ProgressCallback<T> implements Callback<T> {
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if(response.isSuccessful())
            onSuccess(call,response);
        else{
            onFailure(call,new Throwable(response.message()));
        }
    }

    public abstract void onSuccess(Call<T> call,Response<T> response);

    public void onProgress(long total,long bytesWritten){}

}
