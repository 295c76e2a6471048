/*
 * Gson-backed IGenericsSerializator that GenericsCallback can use to turn response text into the
 * requested class.
 */
package com.pritania.util;

import com.google.gson.Gson;

/**
 * 用 Gson 解析响应
 */
public class JsonGenericsSerializator implements IGenericsSerializator {
    private final Gson gson = new Gson();

    @Override
    public <T> T transform(String response, Class<T> classOfT) {
        return gson.fromJson(response, classOfT);
    }
}
