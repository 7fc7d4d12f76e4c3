/*
 * OkHttp interceptor that gives each outgoing request AppController.token as its Authorization
 * header when the request has none, then passes it on down the chain. Requests built with their
 * own header, such as changePassword and logout, keep theirs unchanged.
 */
package app.network;

import com.eldetec.forsat.API.AppController;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Puts AppController.token on every request that carries no Authorization header of its own.
 */
public class AuthInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.header("Authorization") == null)
            request = request.newBuilder().header("Authorization", AppController.token).build();
        return chain.proceed(request);
    }
}
