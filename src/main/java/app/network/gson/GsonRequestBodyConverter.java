/*
 * Serializes one outgoing value to JSON through a Gson type adapter into an in-memory okio buffer,
 * then wraps the buffered bytes in an OkHttp request body marked as UTF-8 JSON.
 */
package app.network.gson;

import okio.Buffer;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import retrofit2.Converter;

/**
 * Writes a value as UTF-8 JSON with the given Gson adapter and wraps it in a request body.
 */
public final class GsonRequestBodyConverter<T> implements Converter {

    public static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object convert(Object value) throws IOException {
        Buffer buffer = new Buffer();
        // The writer encodes UTF-8 straight into the buffer's output stream, so no intermediate
        // String is built.
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, (T) value);
        // Closing flushes the writer's pending characters into the buffer; reading the buffer
        // before this could yield an incomplete body.
        jsonWriter.close();
        // readByteString drains the buffer into an immutable ByteString, which becomes the request
        // body's content.
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}
