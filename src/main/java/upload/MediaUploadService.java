/*
 * Retrofit interface for a multipart POST to api/v2/media carrying the file, description and focus
 * parts; as a suspend function it delivers a Response of MediaUploadResult through the
 * continuation.
 */
package upload;

import com.fenbevex.tusky.entity.MediaUploadResult;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import okhttp3.MultipartBody;

public interface MediaUploadService {
    @Multipart
    @POST("api/v2/media")
    Object uploadMedia(@Part MultipartBody.Part file,
                       @Part MultipartBody.Part description,
                       @Part MultipartBody.Part focus,
                       Continuation<? super Response<MediaUploadResult>> $completion);
}
