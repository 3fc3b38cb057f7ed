package com.belbevio.muse.desktop;

import java.util.LinkedHashMap;

/**
 * The parameters of a cloud request (model, channel, versions, signature…) before JsonParser
 * turns them into the JSON that PayloadEncoder encodes into the request's data field. Keys keep
 * the order they were put in, so the JSON lists them in that order.
 */
public class ParamMap extends LinkedHashMap<String, Object> {
}
