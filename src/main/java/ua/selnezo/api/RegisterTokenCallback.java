package ua.selnezo.api;

import unnamed.Fy0;
import unnamed.Logger3;
import unnamed.gh;
import unnamed.lh;

public abstract class RegisterTokenCallback<T> implements lh<T> {

    RegisterTokenResponse registerTokenResponse;
    @Override
    public void onFailure(gh<T> call, Throwable t) {
        if (t != null) {
            Logger3.debug("called from: " + Logger3.getCaller() + " error: " + t);
        }
    }

    @Override
    public void onResponse(gh<T> call, Fy0<T> response) {
        Logger3.debug("called from: " + Logger3.getCaller());
        if(response.a() instanceof RegisterTokenResponse){
            registerTokenResponse = (RegisterTokenResponse)response.a();
            onSuccess(registerTokenResponse);
        }
    }

    public abstract void onSuccess(RegisterTokenResponse t);

}
