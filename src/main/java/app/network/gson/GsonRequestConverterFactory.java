/*
 * Builds Retrofit converters for each declared type from one shared Gson instance: request bodies
 * are written by GsonRequestBodyConverter and response bodies are read by
 * GsonResponseBodyConverter, each using the adapter Gson resolves for that type.
 */
package app.network.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter factory that reads and writes bodies through Gson type adapters.
 */
public final class GsonRequestConverterFactory extends Converter.Factory {

    public final Gson gson;

    public GsonRequestConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The adapter is looked up for the full declared type with its generic arguments, so a
        // List<Foo> parameter gets a list adapter; the annotations are not consulted.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        //noinspection Unchecked
        return (Converter<Object, RequestBody>) new GsonRequestBodyConverter<>(gson, (TypeAdapter<Object>) adapter);
    }
    
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Uses the same adapter lookup as requests, so a given type is read and written under the
        // same Gson configuration.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }
}
