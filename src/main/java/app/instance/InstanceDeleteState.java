/*
 * Holds the resume state for ComposeRepository.deleteInstance: o stores the incoming value, sets
 * the sign bit of resultState and calls deleteInstance again with this same object.
 */
package app.instance;

public final class InstanceDeleteState extends V5.c_2 {
    public Object resultValue;
    public int resultState;

    public final ComposeRepository owner2;
    public ComposeRepository owner;

    public InstanceDeleteState(final ComposeRepository owner2, final T5.e_2 continuation) {
        super(continuation);
        this.owner2 = owner2;
    }

    @Override public Object o(final Object resultValue) {
        this.resultValue = resultValue;
        this.resultState |= Integer.MIN_VALUE;
        return this.owner2.deleteInstance(this);
    }
}
