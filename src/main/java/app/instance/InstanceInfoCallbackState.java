/*
 * Holds the resume state for ComposeRepository.loadInstanceInfo: o puts the incoming value in
 * callbackValue and sets the sign bit of callbackState. It then calls the static loadInstanceInfo
 * again with owner, null and this object.
 */
package app.instance;

// map fields for state machine to vars
public final class InstanceInfoCallbackState extends V5.c_2 {
    public Object callbackResult;
    public int callbackState;

    public final ComposeRepository owner;

    public Object callbackValue;

    public InstanceInfoCallbackState(final ComposeRepository owner, final V5.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override public Object o(final Object callbackResult) {
        this.callbackValue = callbackResult;
        this.callbackState |= Integer.MIN_VALUE;
        return ComposeRepository.loadInstanceInfo(this.owner, null, this);
    }
}
