/*
 * Retrofit converter factory that routes request and response bodies through fastjson. Its public
 * settings are read each time a converter is made, so they must be set before Retrofit asks for
 * converters. Requests go through JsonRequestBodyConverter and responses through
 * JsonResponseBodyConverter.
 */
package app.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class JsonConverterFactory extends Converter.Factory {
    /**
     * serializeConfig and serializerFeatures stay null unless set, and the request converter then
     * falls back to fastjson's defaults.
     */
    public SerializeConfig serializeConfig;
    public SerializerFeature[] serializerFeatures;
    public ParserConfig parserConfig;
    public int parserFeature;
    public Feature[] features;

    public JsonConverterFactory() {
        // Parsing starts from fastjson's global ParserConfig and default feature bitmask; features
        // stays null, which the response converter treats as no extra features.
        this.parserConfig = ParserConfig.getGlobalInstance();
        this.parserFeature = JSON.DEFAULT_PARSER_FEATURE;
    }

    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(
            Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {
        return new JsonRequestBodyConverter<>(serializeConfig, serializerFeatures);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        return new JsonResponseBodyConverter<>(type, parserConfig, parserFeature, features);
    }
}
