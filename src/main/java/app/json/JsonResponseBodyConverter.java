/*
 * Parses a Retrofit response body into the requested type with fastjson, using the parser config,
 * feature bitmask and extra features chosen by JsonConverterFactory.
 */
package app.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.ParserConfig;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    /**
     * Shared empty array used whenever no features were given, so fastjson never receives null.
     */
    public static final Feature[] EMPTY_FEATURES = new Feature[0];
    public Type type;
    public ParserConfig parserConfig;
    public int parserFeatures;
    public Feature[] features;

    public JsonResponseBodyConverter(Type type, ParserConfig config, int parserFeatures,
                                     Feature... features) {
        this.type = type;
        this.parserConfig = config;
        this.parserFeatures = parserFeatures;
        this.features = features;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            // string() reads the whole body into memory at once before parsing, so very large
            // responses are held entirely as one String.
            String json = value.string();
            return JSON.parseObject(json, this.type, this.parserConfig, this.parserFeatures,
                    this.features == null ? EMPTY_FEATURES : this.features);
        } finally {
            // Closing in finally releases the response even when parsing throws.
            value.close();
        }
    }
}
