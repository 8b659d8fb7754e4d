/*
 * Serializes any value to a JSON request body with fastjson, using whichever of a SerializeConfig
 * and feature list were supplied.
 */
package app.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

public final class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    /**
     * Every body is sent with this JSON content type and UTF-8 charset.
     */
    public static final MediaType MEDIA_TYPE = MediaType
            .parse("application/json; charset=UTF-8");
    public SerializeConfig serializeConfig;
    public SerializerFeature[] serializerFeatures;

    /**
     * When the factory passes a null features array, the varargs parameter stays null rather than
     * becoming empty, which convert checks.
     */
    public JsonRequestBodyConverter(SerializeConfig config, SerializerFeature... features) {
        this.serializeConfig = config;
        this.serializerFeatures = features;
    }

    @Override
    public RequestBody convert(T value) {
        byte[] bytes;
        // The four branches pick the toJSONBytes overload matching which settings are present. For
        // example, a config with null features uses the two-argument overload.
        if (this.serializeConfig != null) {
            if (this.serializerFeatures != null) {
                bytes = JSON.toJSONBytes(value, this.serializeConfig, this.serializerFeatures);
            } else {
                bytes = JSON.toJSONBytes(value, this.serializeConfig);
            }
        } else {
            if (this.serializerFeatures != null) {
                bytes = JSON.toJSONBytes(value, this.serializerFeatures);
            } else {
                bytes = JSON.toJSONBytes(value);
            }
        }
        // The bytes are wrapped as they are, with no copy or further encoding.
        return RequestBody.create(MEDIA_TYPE, bytes);
    }
}
