package com.pritania.util;

/**
 * 把响应文本转成指定类型的对象
 */
public interface IGenericsSerializator {
    <T> T transform(String response, Class<T> classOfT);
}
