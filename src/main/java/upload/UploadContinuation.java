/*
 * Keeps state for re-entering Uploader.upload: o stores the incoming result, sets the top bit of
 * stateLabel while keeping its low bits, and calls upload on the owner again.
 */
package upload;

import V5.ContinuationImpl;

import media.MediaItem;

public final class UploadContinuation extends ContinuationImpl {
    public Uploader pending;
    public MediaItem delegate;
    public Object result;
    public int stateLabel;
    public final Uploader owner;

    public UploadContinuation(Uploader owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object o(Object result) {
        this.result = result;
        this.stateLabel |= 1 << 31;
        return this.owner.upload(null, this);
    }
}
