package upload;

import com.fenbevex.tusky.entity.MediaUploadResult;

import T5.Continuation;

import l8.P_2;

import n8.Multipart;
import n8.POST;
import n8.Part;

import w6.y_2;

public interface MediaUploadService {
    /**
     * Each part is a separate form field; the call suspends until the server answers.
     */
    @Multipart
    @POST("api/v2/media")
    Object uploadMedia(@Part y_2 file,
                       @Part y_2 description,
                       @Part y_2 focus,
                       Continuation<? super P_2<MediaUploadResult>> $completion);
}
