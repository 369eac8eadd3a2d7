/*
 * Builds the player's renderers. Each call to createRenderers returns a new video renderer and a
 * new audio renderer; both choose decoders with the default codec selector and report events
 * through the player's handler and listeners. Every audio renderer writes to the one audioSink
 * passed to the constructor.
 */
package renderers;

import android.content.Context;
import android.os.Handler;

import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.MediaCodecAudioRenderer;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.metadata.MetadataOutput;
import androidx.media3.exoplayer.text.TextOutput;
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

/**
 * The player's renderers (kind 2): a video renderer and an audio renderer that plays into the
 * given audio sink.
 */
public final class RendererSource implements RenderersFactory {
    public final Context context;
    public final int kind;
    public final AudioSink audioSink;

    public RendererSource(Context context, int kind, AudioSink audioSink) {
        this.context = context;
        this.kind = kind;
        this.audioSink = audioSink;
    }

    @Override
    public final Renderer[] createRenderers(Handler eventHandler, VideoRendererEventListener videoRendererEventListener,
            AudioRendererEventListener audioRendererEventListener, TextOutput textRendererOutput,
            MetadataOutput metadataRendererOutput) {
        // Only video and audio renderers are made, so the text and metadata outputs get nothing
        // from them. The video renderer gets 5000 ms of joining time and reports dropped frames at
        // most 50 at a time.
        return new Renderer[] {
            new MediaCodecVideoRenderer(this.context, MediaCodecSelector.DEFAULT, 5000L, eventHandler, videoRendererEventListener, 50),
            new MediaCodecAudioRenderer(this.context, MediaCodecSelector.DEFAULT, eventHandler, audioRendererEventListener, this.audioSink)
        };
    }
}
