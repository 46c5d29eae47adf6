// Stand-in for DataFixerUpper's DynamicOps (library not available here): only what the stand-in codecs need.
package com.mojang.serialization;

import java.util.List;
import java.util.Map;

/** Builds and reads one serialized form T (e.g. JSON). */
public interface DynamicOps<T> {
    T createString(String value);
    T createInt(int value);
    T createBoolean(boolean value);
    T createList(List<T> items);
    T createMap(Map<String, T> entries);
    DataResult<String> getStringValue(T input);
    DataResult<Number> getNumberValue(T input);
    DataResult<Boolean> getBooleanValue(T input);
    DataResult<List<T>> getList(T input);
    DataResult<Map<String, T>> getMap(T input);
}
