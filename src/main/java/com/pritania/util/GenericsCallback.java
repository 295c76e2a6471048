/*
 * OkHttpUtils callback that reads the whole response body and converts it to the type argument
 * fixed by an anonymous subclass. It returns the raw text when that argument is String and
 * otherwise hands the text to the injected serializer.
 */
package com.pritania.util;

import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 把响应体转成 T：T 取自子类声明的泛型参数（如 new GenericsCallback<TypeBean>(...){}）
 */
public abstract class GenericsCallback<T> extends Callback<T> {
    private final IGenericsSerializator serializator;

    public GenericsCallback(IGenericsSerializator serializator) {
        this.serializator = serializator;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T parseNetworkResponse(Response response, int id) throws Exception {
        // string() reads the body to its end and closes it, so the body can be consumed only once
        // per response.
        String string = response.body().string();
        // Requires a direct subclass that fixes T to a plain class, as in new
        // GenericsCallback<Video>(s){}. A raw subclass fails the ParameterizedType cast, and an
        // argument like List<Video> fails the Class cast below.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        if (type == String.class) {
            return (T) string;
        }
        return serializator.transform(string, (Class<T>) type);
    }
}
